/*
 * Click handler for the advert image. It runs the first loaded action, cancels the scheduled hide,
 * hides the advert layout and releases the advert latch.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.PhoneGap;

final class AdvertClickListener implements View.OnClickListener {
	private AdvertImageLoadTask owner;

	AdvertClickListener(AdvertImageLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		// With no loaded actions a click does nothing, and the advert stays until it is hidden
		// some other way.
		if (owner.results.size() > 0) {
			ActionHandler.handle(owner.phoneGap, (ActionItem) owner.results.get(0), null);
			owner.phoneGap.handler.removeCallbacks(PhoneGap.getHideRunnable(owner.phoneGap));
			owner.phoneGap.advertLayout.setVisibility(View.GONE);
			PhoneGap.getAdvertLatch().countDown();
		}
	}
}
