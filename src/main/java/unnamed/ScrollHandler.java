/*
 * Drives a stepwise scroll of a MyScrollViewTo back toward y 0. Each message moves y by one step,
 * scrolls there and schedules the next message 5 ms later. The messages stop once y is 0 or
 * auto-scrolling is off.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2316424.component.MyScrollViewTo;

public final class ScrollHandler extends Handler {
	private MyScrollViewTo scrollView;

	public ScrollHandler(MyScrollViewTo scrollView) {
		super();
		this.scrollView = scrollView;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (MyScrollViewTo.getCurrentY(scrollView) == 0 || !MyScrollViewTo.isAutoScrolling(scrollView))
			return;

		MyScrollViewTo.offsetCurrentY(scrollView, MyScrollViewTo.getStep(scrollView));
		// Overshooting 0 clamps y to 0; for example, y -12 with step 5 goes to -7, then -2, then
		// 0.
		if ((MyScrollViewTo.getStep(scrollView) < 0 && MyScrollViewTo.getCurrentY(scrollView) < 0)
				|| (MyScrollViewTo.getStep(scrollView) > 0 && MyScrollViewTo.getCurrentY(scrollView) > 0)) {
			MyScrollViewTo.setCurrentY(scrollView, 0);
		}
		MyScrollViewTo.getScrollView(scrollView).scrollTo(0, MyScrollViewTo.getCurrentY(scrollView));
		sendEmptyMessageDelayed(0, 5);
	}
}
