/*
 * Opens the shop info's profileAction through ActionHandler, but only when DensityUtil reports a
 * network; offline taps are dropped with no message.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class NetworkGuardedDetailClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public NetworkGuardedDetailClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		if (DensityUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(this.view))) {
			ActionHandler.handle(WeShopDetailPageView.getActivity(this.view),
					WeShopDetailPageView.getItemDetail(this.view).shopInfo.profileAction, null);
		}

	}
}
