/*
 * Keeps the edited shop message in the view's seller comment list. After each change to the field,
 * each comment whose shopId equals the row's promotionGroupId gets the field's full current text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps what the user writes in a shop's header row as the message to that seller.
 */
final class CartCommentTextWatcher implements TextWatcher {
    private CartListAdapter adapter;
    private CartItem item;

    CartCommentTextWatcher(CartListAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable s) {
        for (Object comment : adapter.view.sellerComments) {
            // Every matching comment is updated, not just the first; with no match, the text is
            // kept nowhere.
            if (((SellerCommentItem) comment).shopId == item.promotionGroupId) {
                ((SellerCommentItem) comment).text = s.toString();
            }
        }
    }
}
