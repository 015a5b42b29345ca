/*
 * Fetches the first page of friend dynamics in the background while a loading dialog is shown,
 * starting from the moment the task is constructed. On success it either opens a new BaseActivity
 * carrying the page and the action's parameters, or adds a WeShopFriendDynamicView to the given
 * container. launchMode chooses the outcome: 0 starts the activity, 1 starts it for a result, and
 * a negative value adds the view in place. Failures are shown through ActionHandler.showError, and
 * onPostExecute closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.component.LayoutRelative;
import cn.zhui.client2316424.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask<Object, Object, FriendDynamicPage>
{


    @Override
    protected final FriendDynamicPage doInBackground(final Object... params)
    {
        return this.loadFriendDynamic();
    }

    @Override
    protected final void onPostExecute(final FriendDynamicPage result)
    {
        // Reads the field set in doInBackground, which is the same object as the result argument.
        // A null result, for example after the request threw, shows the generic load_failed
        // message.
        if (this.result != null)
        {
            if (this.result.status.success)
            {
                if (this.launchMode >= 0)
                {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("FriendDynamicList", this.result);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", actionItem.zid);
                    this.intent.putExtra("ActionID", actionItem.actionId);
                    this.intent.putExtra("SourceID", actionItem.sourceId);
                    this.intent.putExtra("ActionParam", actionItem.actionParam);
                    this.intent.putExtra("InnerItem", innerItem);
                    // Unless the action asks to keep history, the new activity is flagged so it is
                    // not kept on the back stack once the user leaves it.
                    if (!this.actionItem.keepHistory)
                    {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Mode 0 starts the activity plainly. Mode 1 casts the context to Activity and
                    // starts it for a result under request code 60234.
                    if (this.launchMode == 0)
                    {
                        this.context.startActivity(this.intent);
                    }
                    else if (this.launchMode == 1)
                    {
                        ((Activity)this.context).startActivityForResult(intent, 60234);
                    }
                }
                else
                {
                    // Negative launchMode builds the view in place, sized by itemParams, and
                    // appends it to the container. The context must be a BaseActivity for setData.
                    final WeShopFriendDynamicView dynamicView = new WeShopFriendDynamicView(this.context);
                    dynamicView.setLayoutParams(this.itemParams);
                    dynamicView.setData((BaseActivity)this.context, this.result);
                    this.container.addView(dynamicView);
                }
            }
            else
            {
                // A reply the server marks as failed shows the message from its own status.
                ActionHandler.showError((Activity)this.context, this.result.status.message, this.result.status);
            }
        }
        else
        {
            ActionHandler.showError((Activity)this.context, this.context.getString(R.string.load_failed), null);
        }
        // Reached on every outcome, including a request that threw, where loadFriendDynamic has
        // already dismissed the dialog.
        this.loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    /**
     * 构造函数
     */
    public FriendDynamicLoadTask(final Context context, final ActionItem actionItem, final int launchMode, final InnerItem innerItem, final LayoutRelative container, final RelativeLayout.LayoutParams itemParams)
    {
        this.context = context;
        this.actionItem = actionItem;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.itemParams = itemParams;
        this.loadingDialog = LoadingDialog.create(context);
        this.loadingDialog.show();
    }

    private FriendDynamicPage loadFriendDynamic()
    {
        try
        {
            // Requests page 1 with 20 entries. On any exception the stack trace is printed, the
            // dialog is closed, and the field keeps what it held before, which is null for a fresh
            // task.
            this.result = ApiClient.getFriendDynamics(this.context, 1, 20);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            this.loadingDialog.dismiss();
        }
        return this.result;
    }

    private LayoutRelative container;
    private RelativeLayout.LayoutParams itemParams;
    private Context context;
    private ActionItem actionItem;
    private FriendDynamicPage result;
    private LoadingDialog loadingDialog;
    private Intent intent;
    private int launchMode;
    private InnerItem innerItem;
}
