/*
 * Lets the user drag the attached view vertically and treats a tap as a back action for the HTML
 * page. Down records the raw Y and resets the moved flag. Each move shifts the view and the
 * toolbar toggle by the change in Y. Up either ends a drag or, if nothing moved, goes back in
 * history or asks to exit. The last Y, touching and moved flags live on the activity and are
 * shared with the toolbar listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2316424.HtmlModeActivity;

final class HtmlDragTouchListener
  implements View.OnTouchListener
{
  final HtmlModeInitTask holder;

  HtmlDragTouchListener(HtmlModeInitTask holder)
  {
    this.holder = holder;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    // Only a tap that goes back returns true; every other event returns false, so the view's own
    // touch handling still runs.
    boolean handled = false;
    switch (event.getAction())
    {
        case MotionEvent.ACTION_DOWN:
            HtmlModeActivity.setLastTouchY(this.holder.holder.activity, (int)event.getRawY());
            HtmlModeActivity.setTouching(this.holder.holder.activity, true);
            HtmlModeActivity.setMoved(this.holder.holder.activity, false);
            break;
        case MotionEvent.ACTION_UP:
            // A finished drag ends here without navigating, clearing only the touching flag.
            if (HtmlModeActivity.isMoved(this.holder.holder.activity)) {
            HtmlModeActivity.setTouching(this.holder.holder.activity, false);
            break;
            }
            // a tap without dragging navigates back, or asks to exit when there is no history
            if (this.holder.holder.activity.webView.canGoBack())
            {
            this.holder.holder.activity.webView.goBack();
            handled = true;

            break;
            }
            // With no history, a dialog asks whether to exit; yes uses the exit listener and no
            // uses the shared negative listener.
            new AlertDialog.Builder(this.holder.holder.activity)
            .setIcon(R.drawable.icon_alert)
            .setTitle(R.string.Prompt)
            .setMessage(R.string.html_exit_ask)
            .setPositiveButton(R.string.yes, new ExitConfirmListener(this))
            .setNegativeButton(R.string.no, new AlertNegativeClickListener(this)).show();
            break;

        // ACTION_MOVE: dy is the raw Y change since the last recorded position.
        case MotionEvent.ACTION_MOVE:

            int dy = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.holder.holder.activity);

            int newL = view.getLeft();
            // The toggle keeps its own left and right but takes the dragged view's new top and
            // bottom, so the two move together.
            int toggleLeft = HtmlModeActivity.getToolbarToggle(this.holder.holder.activity).getLeft();
            int newT = view.getTop() + dy;
            int newR = view.getRight();
            int toggleRight = HtmlModeActivity.getToolbarToggle(this.holder.holder.activity).getRight();
            int newB = dy + view.getBottom();
            if (!HtmlModeActivity.isTouching(this.holder.holder.activity))
            {
                break;
            }
            // Moves of five pixels or less are ignored and the last Y is not updated, so small
            // changes add up until they pass the threshold.
            if ((Math.abs(newT - view.getTop()) <= 5) && (Math.abs(newB - view.getBottom()) <= 5))
            {
                break;
            }
            // Clamps to the top, then to the max bottom, keeping the height. For example, top 10,
            // height 80 and dy = -30 give top 0, bottom 80.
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
            HtmlModeActivity.getToolbarToggle(this.holder.holder.activity).layout(toggleLeft, newT, toggleRight, newB);
            HtmlModeActivity.setLastTouchY(this.holder.holder.activity, (int)event.getRawY());
            HtmlModeActivity.setMoved(this.holder.holder.activity, true);
            break;

        default:

            break;
    }

    return handled;
  }
}
