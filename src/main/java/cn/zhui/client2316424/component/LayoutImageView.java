package cn.zhui.client2316424.component;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A row of a post's pictures.
 */
public class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context) {
        super(context);
    }
}
