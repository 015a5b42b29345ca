/*
 * Posted to the UI handler by AdvertRunnable, it loads the main view of the PhoneGap activity.
 */
package unnamed;

import cn.zhui.client2316424.PhoneGap;

final class AdvertFinishRunnable implements Runnable {
	private AdvertRunnable owner;

	AdvertFinishRunnable(AdvertRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		PhoneGap.loadMainView(this.owner.phoneGap);
	}
}
