/*
 * Fades the advert layout out over one second and hides it. It then counts down the advert latch
 * so whatever waits on the advert can go on.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client2316424.PhoneGap;

public final class AdvertFadeOutRunnable implements Runnable {

	private PhoneGap phoneGap;

	public AdvertFadeOutRunnable(final PhoneGap phoneGap) {
		this.phoneGap = phoneGap;
	}

	@Override
	public final void run() {
		AlphaAnimation fadeOut = new AlphaAnimation(1F, 0F);
		fadeOut.setDuration(1000L);
		phoneGap.advertLayout.startAnimation(fadeOut);
		phoneGap.advertLayout.setVisibility(View.GONE);
		PhoneGap.getAdvertLatch().countDown();
	}
}
