package cn.zhui.client2316424;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.view.ContentShowView;
import unnamed.ActionItem;
import unnamed.ContentMenuHolder;
import unnamed.ContentShowInfo;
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
    /** The content page this screen shows, when it shows one. */
    public ContentShowView contentShowView;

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
        if (getIntent().getBooleanExtra("ContentShow", false)) {
            contentShowView = new ContentShowView(this, actionItem);
            contentLayout.addView(contentShowView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /** The content's info screen: its title and what the server tells of it. */
    public void showContentInfo(ContentShowInfo info) {
        new AlertDialog.Builder(this).setTitle(info.title).setMessage(info.info).setPositiveButton(R.string.Okay, null).show();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (contentShowView != null) {
            new ContentMenuHolder(contentShowView).prepareMenu(menu);
            return true;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (contentShowView != null && requestCode == 1) {
            contentShowView.onUploadResult(resultCode == RESULT_OK ? data : null);
        } else if (contentShowView != null && requestCode == 60234) {
            contentShowView.reloadAction.reload();
        }
    }
}
