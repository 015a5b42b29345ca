/*
 * Plain holder for an amount string and a code string.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

public final class OrderPriceInfo {
    public String amount;

    public String code;

    public OrderPriceInfo(WeShopOrderSubmitView view) {
    }
}
