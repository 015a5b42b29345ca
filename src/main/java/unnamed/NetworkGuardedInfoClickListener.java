/*
 * Runs the shop info's profileAction with the page's activity when DensityUtil reports a network;
 * offline, the tap does nothing and shows no message.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class NetworkGuardedInfoClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public NetworkGuardedInfoClickListener(WeShopDetailPageView view) {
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
