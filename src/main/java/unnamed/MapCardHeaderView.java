/*
 * Inflates the map card header and registers its image, title, subtitle, address, phone and
 * phone-row views with MapCardActivity, then calls loadCard. The views are registered first
 * because MapCardUpdater reads them back through those getters to fill them.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2316424.MapCardActivity;

public final class MapCardHeaderView extends LinearLayout
{
	public MapCardHeaderView(MapCardActivity activity, Context context)
	{
		super(context);
		this.inflate(context, R.layout.map_card_header, this);
		MapCardActivity.setImageView(activity, (ImageView) this.findViewById(R.id.card_image));
		MapCardActivity.setTitleView(activity, (TextView) this.findViewById(R.id.map_title));
		MapCardActivity.setSubtitleView(activity, (TextView) this.findViewById(R.id.card_subtitle));
		MapCardActivity.setAddressView(activity, (TextView) this.findViewById(R.id.card_address));
		MapCardActivity.setPhoneView(activity, (TextView) this.findViewById(R.id.card_phone));
		MapCardActivity.setPhoneLayout(activity, (RelativeLayout) this.findViewById(R.id.card_phone_layout));
		MapCardActivity.loadCard(activity);
	}
}
