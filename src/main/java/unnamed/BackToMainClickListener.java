package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.main;
import cn.zhui.client2316424.view.WeShopFinishView;

public final class BackToMainClickListener implements View.OnClickListener {
	private WeShopFinishView view;

	public BackToMainClickListener(WeShopFinishView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(WeShopFinishView.getActivity(this.view), main.class);
		// setFlags replaces any flags the intent already had, then addFlags adds the second one,
		// so both end up set.
		intent.setFlags(67108864);
		intent.addFlags(536870912);
		WeShopFinishView.getActivity(this.view).startActivity(intent);
	}
}
