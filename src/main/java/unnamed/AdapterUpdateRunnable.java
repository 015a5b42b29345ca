package unnamed;

import cn.zhui.client2316424.view.WeShopDetailPageView;

/**
 * Shows the send result's status message, using the page's activity as the context.
 */
final class AdapterUpdateRunnable implements Runnable {
	private DetailTaskHolder owner;
	private SendResult item;

	AdapterUpdateRunnable(DetailTaskHolder owner, SendResult item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(this.owner.detail.view,
				WeShopDetailPageView.getActivity(this.owner.detail.view), this.item.status.message);
	}
}
