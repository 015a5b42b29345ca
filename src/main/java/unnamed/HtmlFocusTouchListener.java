/*
 * When float buttons are in use, any touch on the page hides a visible toolbar panel and shows the
 * exit button and toolbar toggle in its place.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2316424.HtmlModeActivity;

final class HtmlFocusTouchListener
  implements View.OnTouchListener
{
  private HtmlModeInitTask holder;

  HtmlFocusTouchListener(HtmlModeInitTask holder)
  {
    this.holder = holder;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    if ((this.holder.holder.activity.pageInfo.useFloatButtons) && (HtmlModeActivity.getToolbarPanel(this.holder.holder.activity).getVisibility() == 0))
    {
      HtmlModeActivity.getToolbarPanel(this.holder.holder.activity).setVisibility(View.GONE);
      HtmlModeActivity.getExitButton(this.holder.holder.activity).setVisibility(View.VISIBLE);
      HtmlModeActivity.getToolbarToggle(this.holder.holder.activity).setVisibility(View.VISIBLE);
    }
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_UP:
      // Down and up both give the view focus if it lacks it; returning false leaves the event to
      // the view itself.
      if (!view.hasFocus())
        view.requestFocus();
    }
    return false;
  }
}
