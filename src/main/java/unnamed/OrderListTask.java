package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.LayoutRelative;

/**
 * Opens the screen of its action (mode 0 starts it, mode 1 starts it for result 60234).
 */
public class OrderListTask extends AsyncTask<Object, Object, Object> {
    private Context context;
    private ActionItem actionItem;
    private int mode;
    private InnerItem innerItem;

    public OrderListTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("ActionItem", actionItem);
        intent.putExtra("InnerItem", innerItem);
        if (mode == 1) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else if (mode == 0) {
            context.startActivity(intent);
        }
    }
}
