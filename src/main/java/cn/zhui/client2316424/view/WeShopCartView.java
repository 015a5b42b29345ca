package cn.zhui.client2316424.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A list of product rows (see CartItemHolder).
 */
public class WeShopCartView extends LinearLayout {
    public WeShopCartView(Context context) {
        super(context);
    }
}
