/*
 * Runs on the UI thread to build the full-screen, centred advert layout with the advert's
 * background colour. For types 0 and 1 it attaches the layout to the advert container and starts
 * loading the image. Any other type shows no advert and counts down the image latch at once, so
 * the background thread waiting in AdvertRunnable can go on.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client2316424.PhoneGap;

final class AdvertLayoutRunnable implements Runnable {
	final AdvertRunnable owner;

	AdvertLayoutRunnable(AdvertRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.phoneGap.setContentView(PhoneGap.getRootView(owner.phoneGap));
		owner.phoneGap.advertLayout = new LinearLayout(owner.phoneGap);
		owner.phoneGap.advertLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
					owner.phoneGap.advertLayout.setGravity(Gravity.CENTER);
		owner.phoneGap.advertLayout.setOrientation(LinearLayout.VERTICAL);
					owner.phoneGap.advertLayout.setBackgroundColor(owner.phoneGap.advert.backgroundColor);

		// When touch-to-close is set, any touch on the layout hides the advert and releases the
		// advert latch.
		if (owner.phoneGap.advert.touchToClose)
			owner.phoneGap.advertLayout.setOnTouchListener(new AdvertTouchListener(this));

		switch (owner.phoneGap.advert.type) {
			case 0:
			case 1:
				owner.phoneGap.advertImage = new ImageView(owner.phoneGap);
				owner.phoneGap.advertImage.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				owner.phoneGap.advertLayout.addView(owner.phoneGap.advertImage);
				PhoneGap.getAdvertContainer(owner.phoneGap).addView(owner.phoneGap.advertLayout
				);

				// The image URL is loaded off the UI thread, and the advert's actions go with it
				// so that a click on the image can run the first one.
				new AdvertImageLoadTask(owner.phoneGap, owner.phoneGap, owner.phoneGap.advertImage, owner.phoneGap.advert.actions).execute(new String[]{owner.phoneGap.advert.imageUrl});
				break;
			default:
				PhoneGap.getImageLatch().countDown();
		}
	}
}
