package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Drives a pull-down header from the offset in getPull(view).offset and never consumes the event.
 */
public final class PersonalCenterTouchListener
  implements View.OnTouchListener
{
  private WeShopPersonalCenterView view;
  
  public PersonalCenterTouchListener(WeShopPersonalCenterView view)
  {
    this.view = view;
  }
  
  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    // ACTION_UP past -100 calls hideHintAndReload(view); a shorter pull only hides getHint(view).
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (WeShopPersonalCenterView.getPull(this.view).offset < -100) {
        WeShopPersonalCenterView.hideHintAndReload(this.view);
      } else {
        WeShopPersonalCenterView.getHint(this.view).setVisibility(View.GONE);
      }
    }
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)WeShopPersonalCenterView.getPanel(this.view).getLayoutParams();
    // On ACTION_MOVE with a negative offset the header margin follows the pull.
    if ((WeShopPersonalCenterView.getPull(this.view).offset < 0) && (event.getAction() == MotionEvent.ACTION_MOVE))
    {
      // getHint(view) becomes visible once the pull passes -100, the same point at which release calls
      // hideHintAndReload(view).
      if (WeShopPersonalCenterView.getPull(this.view).offset < -100) {
        WeShopPersonalCenterView.getHint(this.view).setVisibility(View.VISIBLE);
      }
      // Pull the header down by half of the drag distance
      params.setMargins(0, -(DensityUtil.dipToPx(WeShopPersonalCenterView.getHostActivity(this.view), 150.0F) + WeShopPersonalCenterView.getPull(this.view).offset / 2), 0, 0);
      WeShopPersonalCenterView.getPanel(this.view).setLayoutParams(params);
    }
    else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_OUTSIDE))
    {
      // On ACTION_UP or ACTION_OUTSIDE, the slide distance is the 150 value less the current
      // margin; 300 less 270 gives 30.
      int i = DensityUtil.dipToPx(WeShopPersonalCenterView.getHostActivity(this.view), 150.0F) - Math.abs(((LinearLayout.LayoutParams)WeShopPersonalCenterView.getPanel(this.view).getLayoutParams()).topMargin);
      // The task receives the remaining distance and a step of -10.
      new PersonalCenterSlideTask(this.view).execute(new Integer[] { i, -10 });
    }
    // Returning false lets the list keep handling the same touch.
    return false;
  }
}
