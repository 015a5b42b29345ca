/*
 * Intercepts WebView downloads and asks for confirmation in a dialog on
 * MyApplication.currentActivity before anything is fetched; the page view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.view.ModulePageView;

//模块下载确认  
public final class ModuleDownloadListener
  implements DownloadListener
{
  public ModuleDownloadListener(ModulePageView modulePageView)
  {
  }

  public final void onDownloadStart(final String downFile, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
    // Yes hands the download URL to DownloadConfirmListener, and no goes to
    // AlertNegativeClickListener; the other download details are not passed on.
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.icon_alert).setTitle(R.string.Prompt).setMessage(R.string.DownloadConfirm).setPositiveButton(R.string.yes, new DownloadConfirmListener(this, downFile)).setNegativeButton(R.string.no, new AlertNegativeClickListener(this)).show();
  }
}
