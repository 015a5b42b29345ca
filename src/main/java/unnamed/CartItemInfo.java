/*
 * Plain data holder for an item's name, quantity and title.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopOrderCartView;

public final class CartItemInfo {
    public String name;

    public int quantity;

    public String title;

    public CartItemInfo(WeShopOrderCartView view) {
    }
}
