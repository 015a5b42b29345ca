package unnamed;

import cn.zhui.client2316424.view.WeShopOrderCartView;

/**
 * The keyword starts as an empty string, not null. The constructor ignores the view.
 */
public final class CartFilterState {
    public int count;

    String keyword = "";

    public CartFilterState(WeShopOrderCartView view) {
    }
}
