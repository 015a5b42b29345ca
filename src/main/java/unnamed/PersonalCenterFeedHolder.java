package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.component.LayoutImageView;
import cn.zhui.client2316424.component.RoundImageView;
import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Holds the personal-centre feed row views: avatar, photo, name, phone, level and address. The
 * constructor argument is ignored.
 */
public final class PersonalCenterFeedHolder {

	ImageView arrowImage;
	RoundImageView avatarImage;
	LayoutImageView photoImage;
	TextView nameText;
	TextView phoneText;
	TextView levelText;
	TextView addressText;
	LinearLayout contentLayout;
	View divider;

	PersonalCenterFeedHolder(WeShopPersonalCenterView view) {
	}
}
