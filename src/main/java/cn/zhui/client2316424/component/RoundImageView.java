package cn.zhui.client2316424.component;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image view for avatars.
 */
public class RoundImageView extends ImageView {
    public RoundImageView(Context context) {
        super(context);
    }
}
