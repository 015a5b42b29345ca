package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2316424.MyApplication;

final class ExitConfirmListener
  implements DialogInterface.OnClickListener
{
  private HtmlDragTouchListener parent;

  ExitConfirmListener(HtmlDragTouchListener parent)
  {
    this.parent = parent;
  }

  /**
   * Sets RESULT_OK, closes every open activity, then ends the process with System.exit(0).
   */
  public final void onClick(DialogInterface dialog, int which)
  {
    this.parent.holder.holder.activity.setResult(Activity.RESULT_OK);
    MyApplication.instance.closeAllActivities();
    System.exit(0);
  }
}
