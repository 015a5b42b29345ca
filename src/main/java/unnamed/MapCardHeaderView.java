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
		this.inflate(context, 2130903109, this);
		MapCardActivity.setImageView(activity, (ImageView) this.findViewById(2131362080));
		MapCardActivity.setTitleView(activity, (TextView) this.findViewById(2131362008));
		MapCardActivity.setSubtitleView(activity, (TextView) this.findViewById(2131362085));
		MapCardActivity.setAddressView(activity, (TextView) this.findViewById(2131362083));
		MapCardActivity.setPhoneView(activity, (TextView) this.findViewById(2131362089));
		MapCardActivity.setPhoneLayout(activity, (RelativeLayout) this.findViewById(2131362087));
		MapCardActivity.loadCard(activity);
	}
}
