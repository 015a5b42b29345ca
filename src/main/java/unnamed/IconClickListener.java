/*
 * On a click, runs the first action item through the action handler, cancels the pending
 * splash-hide callback and hides the splash image at once; with an empty list it does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.HtmlModeActivity;

final class IconClickListener
  implements View.OnClickListener
{
  private IconLoadTask task;

  IconClickListener(IconLoadTask task)
  {
    this.task = task;
  }

  public final void onClick(View v)
  {
    if (this.task.items.size() > 0)
    {
      ActionHandler.handle(this.task.activity, (ActionItem)this.task.items.get(0), null);
      this.task.activity.handler.removeCallbacks(HtmlModeActivity.getHideSplashRunnable(this.task.activity));
      HtmlModeActivity.getSplashImage(this.task.activity).setVisibility(View.GONE);
    }
  }
}
