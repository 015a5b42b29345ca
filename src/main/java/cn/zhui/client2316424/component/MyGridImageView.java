package cn.zhui.client2316424.component;

import android.widget.ImageView;

import cn.zhui.client2316424.BaseActivity;

/**
 * A grid cell's picture; a square one is as high as it is wide.
 */
public class MyGridImageView extends ImageView {
    private final boolean square;

    public MyGridImageView(BaseActivity activity, boolean square) {
        super(activity);
        this.square = square;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
    }
}
