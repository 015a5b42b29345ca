/*
 * Posted to the UI handler once the advert is shown, it schedules the hide runnable to run after
 * the advert's display time.
 */
package unnamed;

import cn.zhui.client2316424.PhoneGap;

final class AdvertDelayRunnable implements Runnable {
	private AdvertRunnable owner;

	AdvertDelayRunnable(AdvertRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.phoneGap.handler.postDelayed(PhoneGap.getHideRunnable(owner.phoneGap), owner.phoneGap.advert.displayTime);
	}
}
