/*
 * Drags the attached view vertically and turns a tap into showing the toolbar panel. It shares the
 * last Y, touching and moved flags on the activity with the drag listener, and the exit button
 * moves along while dragging. A tap only acts when the panel is hidden; it then shows the panel
 * and hides the exit button and toggle.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2316424.HtmlModeActivity;

final class HtmlToolbarTouchListener
  implements View.OnTouchListener
{
  private HtmlModeInitTask holder;

  HtmlToolbarTouchListener(HtmlModeInitTask holder)
  {
    this.holder = holder;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {

      case MotionEvent.ACTION_DOWN:
            HtmlModeActivity.setLastTouchY(this.holder.holder.activity, (int)event.getRawY());
            HtmlModeActivity.setMoved(this.holder.holder.activity, false);
            HtmlModeActivity.setTouching(this.holder.holder.activity, true);
            break;

        case MotionEvent.ACTION_UP:
            // a tap brings the toolbar back and hides the floating buttons
            if ((!HtmlModeActivity.isMoved(this.holder.holder.activity)) && (HtmlModeActivity.getToolbarPanel(this.holder.holder.activity).getVisibility() != 0))
            {
            HtmlModeActivity.getToolbarPanel(this.holder.holder.activity).setVisibility(View.VISIBLE);
            HtmlModeActivity.getExitButton(this.holder.holder.activity).setVisibility(View.GONE);
            HtmlModeActivity.getToolbarToggle(this.holder.holder.activity).setVisibility(View.GONE);
            }
            // Touching is cleared on every up, whether or not a drag happened.
            HtmlModeActivity.setTouching(this.holder.holder.activity, false);
            break;

        case MotionEvent.ACTION_MOVE:
            int dy = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.holder.holder.activity);
            // The exit button keeps its horizontal bounds and follows the dragged view's new top
            // and bottom.
            int exitLeft = HtmlModeActivity.getExitButton(this.holder.holder.activity).getLeft();
            int newL = view.getLeft();
            int newT = view.getTop() + dy;
            int exitRight = HtmlModeActivity.getExitButton(this.holder.holder.activity).getRight();
            int newR = view.getRight();
            int newB = dy + view.getBottom();
            if (!HtmlModeActivity.isTouching(this.holder.holder.activity))
            {
                break;
            }
            // Changes of up to five pixels on both edges are skipped without updating the last Y,
            // so slow drags build up until they pass the threshold.
            if ((Math.abs(newT - view.getTop()) <= 5) && (Math.abs(newB - view.getBottom()) <= 5))
            {
                break;
            }
            // Clamps like the drag listener: a negative top pins the view at 0 with its height
            // kept, and a bottom past the max bottom pins it there. For example, max bottom 800,
            // height 80 and new bottom 830 give top 720, bottom 800.
            if (newT < 0)
            {
                newT = 0;
                newB = view.getHeight() + newT;
            }
            if (newB > HtmlModeActivity.getMaxBottom(this.holder.holder.activity))
            {
                newB = HtmlModeActivity.getMaxBottom(this.holder.holder.activity);
                newT = newB - view.getHeight();
            }
            view.layout(newL, newT, newR, newB);
            HtmlModeActivity.getExitButton(this.holder.holder.activity).layout(exitLeft, newT, exitRight, newB);
            HtmlModeActivity.setLastTouchY(this.holder.holder.activity, (int)event.getRawY());
            HtmlModeActivity.setMoved(this.holder.holder.activity, true);
            break;

        default:

            break;

    }

    // Always false, so the view's own handling, including any click listener, still receives the
    // events.
    return false;
  }
}
