package cn.zhui.client2316424;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.view.WeShopDetailPageView;
import unnamed.ActionItem;
import unnamed.ItemDetail;
import unnamed.ImageLoader;

/**
 * The generic screen that most actions open; it shows the action item it was given.
 */
public class BaseActivity extends Activity {
    public ImageLoader imageLoader = new ImageLoader();
    /** Shown in an image view until its image comes. */
    public int defaultImage = R.drawable.default_image;
    public int screenWidth;
    public ActionItem actionItem;
    public LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(actionItem == null ? "" : actionItem.name);
        contentLayout.addView(title);
        setTitle(title.getText());
        setContentView(contentLayout);
        if (getIntent().hasExtra("WeShopItemInfo")) {
            WeShopDetailPageView view = new WeShopDetailPageView(this);
            view.bindData(this, actionItem, (ItemDetail) getIntent().getSerializableExtra("WeShopItemInfo"));
            contentLayout.addView(view, new LinearLayout.LayoutParams(-1, -1));
        }
    }
}
