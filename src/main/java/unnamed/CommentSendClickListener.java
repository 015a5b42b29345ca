/*
 * Starts a DetailCommentSendTask on a new thread when the item page's comment input holds text
 * other than spaces.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

/**
 * The item page's send button: posts what the comment input holds.
 */
public final class CommentSendClickListener implements View.OnClickListener {
    final WeShopDetailPageView view;

    public CommentSendClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        // An input that is empty or holds only spaces starts no thread and shows nothing.
        if (WeShopDetailPageView.getCommentInput(view).getText().toString().trim().length() > 0) {
            new Thread(new DetailCommentSendTask(this)).start();
        }
    }
}
