/*
 * Touch handler for the advert layout. Any touch cancels the pending hide, hides the advert,
 * releases the advert latch and consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2316424.PhoneGap;

final class AdvertTouchListener implements View.OnTouchListener {
	private AdvertLayoutRunnable owner;

	AdvertTouchListener(AdvertLayoutRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		owner.owner.phoneGap.handler.removeCallbacks(PhoneGap.getHideRunnable(owner.owner.phoneGap));
		owner.owner.phoneGap.advertLayout.setVisibility(View.GONE);
		PhoneGap.getAdvertLatch().countDown();
		return true;
	}
}
