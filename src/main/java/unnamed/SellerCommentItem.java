package unnamed;

import cn.zhui.client2316424.view.WeShopOrderCartView;

/**
 * The text starts as an empty string, not null. The constructor ignores the view.
 */
public final class SellerCommentItem {
    public int shopId;

    String text = "";

    public SellerCommentItem(WeShopOrderCartView view) {
    }
}
