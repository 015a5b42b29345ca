/*
 * Loads the start page with the launching intent's "url" extra, which is null when that extra is
 * absent.
 */
package unnamed;

import cn.zhui.client2316424.PhoneGap;

final class LaunchUrlRunnable implements Runnable {
	private AdvertRunnable owner;

	LaunchUrlRunnable(AdvertRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		String url = owner.phoneGap.getIntent().getStringExtra("url");
		PhoneGap.loadStartUrl(owner.phoneGap, url);
	}
}
