/*
 * Fills the map card header from the activity's card info. It builds an image URL sized to the
 * header image's dimensions and loads it into the image view, with a default image. It sets the
 * title, subtitle, address and phone texts, makes the phone row open the dialer, and uses the card
 * title as the activity title. It touches views, so it must run on the main thread.
 */
package unnamed;

import cn.zhui.client2316424.MapCardActivity;

public final class MapCardUpdater implements Runnable
{

	final MapCardActivity activity;

	public MapCardUpdater(MapCardActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		String imageUrl = ApiClient.getImageUrl(this.activity, MapCardActivity.getCardInfo(this.activity).image,
				MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity));
		this.activity.imageLoader.loadImage(this.activity, imageUrl,
				MapCardActivity.getImageView(this.activity), this.activity.defaultImage,
				MapCardActivity.getImageWidth(this.activity),
				MapCardActivity.getImageHeight(this.activity), null, 0);
		MapCardActivity.getTitleView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).title);
		MapCardActivity.getSubtitleView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).subtitle);
		MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).address);
		MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).phone);
		MapCardActivity.getPhoneLayout(this.activity).setOnClickListener(new CallPhoneClickListener(this));
		this.activity.setTitleText(MapCardActivity.getCardInfo(this.activity).title, null);
	}
}
