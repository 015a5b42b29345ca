package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.main;
import cn.zhui.client2316424.view.WeShopFinishView;

public final class BackToMainClickListener implements View.OnClickListener {
	private WeShopFinishView view;

	public BackToMainClickListener(WeShopFinishView paramWeShopFinishView) {
		this.view = paramWeShopFinishView;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(WeShopFinishView.getActivity(this.view), main.class);
		// setFlags replaces any flags the intent already had, then addFlags adds the second one,
		// so both end up set.
		localIntent.setFlags(67108864);
		localIntent.addFlags(536870912);
		WeShopFinishView.getActivity(this.view).startActivity(localIntent);
	}
}
