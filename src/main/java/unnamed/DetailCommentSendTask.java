package unnamed;

import cn.zhui.client2316424.view.WeShopDetailPageView;

/**
 * Runs on a worker thread: posts the item page's comment, as a reply while the input still
 * starts with the reply prefix, and hands the result to the page.
 */
final class DetailCommentSendTask implements Runnable {
    final CommentSendClickListener parent;

    DetailCommentSendTask(CommentSendClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WeShopDetailPageView view = parent.view;
        try {
            String text = WeShopDetailPageView.getCommentInput(view).getText().toString();
            String prefix = WeShopDetailPageView.getReplyPrefix(view);
            boolean reply = prefix != null && text.startsWith(prefix);
            SendResult result = ApiClient.postComment(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getItemId(view), text,
                    reply ? WeShopDetailPageView.getReplyCommentId(view) : 0, reply ? WeShopDetailPageView.getReplyUserId(view) : 0, 0, "", "");
            if (result.status.success) {
                WeShopDetailPageView.getUiHandler(view).post(new HistoryAddRunnable(this, result));
            } else {
                WeShopDetailPageView.getUiHandler(view).post(new DetailCommentSendFailRunnable(this, result));
            }
        } catch (Exception e) {
            ApiClient.error("DetailCommentSendTask", "post comment", e);
        }
    }
}
