/*
 * Updates the detail page after a comment is sent: resets the comment input, puts the returned
 * comment at the front of the item's history records, and switches to tab 0. A history with
 * entries is edited in place and the existing adapter is notified, while a null or empty one is
 * replaced with a new list and adapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

import java.util.ArrayList;

final class HistoryAddRunnable implements Runnable {
	private DetailCommentSendTask owner;
	private SendResult item;

	HistoryAddRunnable(DetailCommentSendTask owner, SendResult item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void run() {
		// Returns the input to its idle look: empty text, keyboard hidden, default background and
		// no focus.
		WeShopDetailPageView.getCommentInput(this.owner.parent.view).setText("");
		WeShopDetailPageView.getInputMethodManager(this.owner.parent.view).hideSoftInputFromWindow(
				WeShopDetailPageView.getCommentInput(this.owner.parent.view).getWindowToken(), 0);
		WeShopDetailPageView.getCommentInput(this.owner.parent.view).setBackgroundResource(R.drawable.commentinputbg);
		WeShopDetailPageView.getCommentInput(this.owner.parent.view).clearFocus();
		// The newest entry goes first; once more than two are held, the third is dropped to make room.
		if (WeShopDetailPageView.getItemDetail(this.owner.parent.view).history.records != null
				&& WeShopDetailPageView.getItemDetail(this.owner.parent.view).history.records.size() > 0) {
			// The size > 0 test repeats the outer check, so this branch is taken for 1 or 2
			// records, which then become 2 or 3.
			if (WeShopDetailPageView.getItemDetail(this.owner.parent.view).history.records.size() > 0 && WeShopDetailPageView
					.getItemDetail(this.owner.parent.view).history.records
					.size() <= 2) {
				WeShopDetailPageView.getItemDetail(this.owner.parent.view).history.records.add(0, this.item.comment);
				WeShopDetailPageView.getCommentAdapter(this.owner.parent.view).notifyDataSetChanged();
			} else {
				// With 3 records, index 2 goes and the new comment becomes index 0, so 3 remain;
				// with 4, 4 remain, since this branch drops only one.
				WeShopDetailPageView.getItemDetail(this.owner.parent.view).history.records.remove(2);
				WeShopDetailPageView.getItemDetail(this.owner.parent.view).history.records.add(0, this.item.comment);
				WeShopDetailPageView.getCommentAdapter(this.owner.parent.view).notifyDataSetChanged();
			}
		} else {
			// A null or empty history gets a fresh list and a new adapter built over it, and the
			// history view is made visible in place of the empty text.
			WeShopDetailPageView.getItemDetail(this.owner.parent.view).history.records = new ArrayList();
			WeShopDetailPageView.getCommentListView(this.owner.parent.view).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getEmptyLayout(this.owner.parent.view).setVisibility(View.GONE);
			WeShopDetailPageView.getItemDetail(this.owner.parent.view).history.records.add(this.item.comment);
			WeShopDetailPageView.setCommentAdapter(this.owner.parent.view, new CommentAdapter(this.owner.parent.view,
					WeShopDetailPageView.getItemDetail(this.owner.parent.view).history.records));
			WeShopDetailPageView.getCommentListView(this.owner.parent.view)
					.setAdapter(WeShopDetailPageView.getCommentAdapter(this.owner.parent.view));
		}

		this.owner.parent.view.setTab(0);
	}
}
