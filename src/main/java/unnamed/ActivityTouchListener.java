/*
 * Forwards every touch on the attached view to the activity's handleTouch and returns false, so
 * the view's own touch handling still runs afterwards.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2316424.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener
{
	private BaseActivity activity;
	
	public ActivityTouchListener(BaseActivity activity)
	{
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent event)
	{
		this.activity.handleTouch();
		return false;
	}
}
