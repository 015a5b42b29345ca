package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.view.ModulePageView;

//模块下载确认  
public final class DownloadConfirmListener2
  implements DownloadListener
{
  public DownloadConfirmListener2(ModulePageView modulePageView)
  {
  }

  /**
   * Starts nothing itself but asks first. Only the URL reaches the OK listener; MIME type, user
   * agent and length are dropped.
   */
  public final void onDownloadStart(final String downFile, String paramString2, String paramString3, String paramString4, long paramLong)
  {
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener(this, downFile)).setNegativeButton(2131165222, new AlertNegativeClickListener(this)).show();
  }
}
