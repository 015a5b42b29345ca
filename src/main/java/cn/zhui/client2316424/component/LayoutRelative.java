package cn.zhui.client2316424.component;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The area a screen gives to a view that a load task embeds in it.
 */
public class LayoutRelative extends RelativeLayout {
    public LayoutRelative(Context context) {
        super(context);
    }
}
