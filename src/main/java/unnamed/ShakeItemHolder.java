package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.view.CShakeView;

/**
 * The row that shows what a shake found; a tap on it runs the find's first action.
 */
public final class ShakeItemHolder {
    final CShakeView view;
    public final ImageView image;
    public final TextView title;

    public ShakeItemHolder(CShakeView view, View row, ImageView image, TextView title) {
        this.view = view;
        this.image = image;
        this.title = title;
        row.setOnClickListener(new ShakeItemClickListener(this));
    }
}
