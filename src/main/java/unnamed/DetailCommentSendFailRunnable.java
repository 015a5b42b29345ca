/*
 * Posted to the item page's UI handler when the server refuses a comment, it shows the reply's
 * status message on that page.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopDetailPageView;

final class DetailCommentSendFailRunnable implements Runnable {
	private DetailCommentSendTask owner;
	/**
	 * The refused reply; only its status message is read.
	 */
	private SendResult item;

	DetailCommentSendFailRunnable(DetailCommentSendTask owner, SendResult item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(this.owner.parent.view,
				WeShopDetailPageView.getActivity(this.owner.parent.view), this.item.status.message);
	}
}
