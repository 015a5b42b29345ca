/*
 * Fetches the current user's info on a background thread while a loading dialog is up, then acts
 * on the result on the UI thread. The constructor shows the dialog. doInBackground stores the
 * fetched info in userInfo and returns it, and onPostExecute reads both that return value and the
 * field. On success, mode chooses between launching BaseActivity with the action's details and
 * adding a user-info view into the given layout. On failure, a "0" flag runs action type 200008
 * and any other flag shows the server message; the dialog is dismissed after whichever branch
 * runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.LayoutRelative;
import cn.zhui.client2316424.view.WeShopUserInfoView;

public final class ActivityLaunchTask extends AsyncTask {

    /**
     * Written by loadUserInfo off the UI thread; it stays null when the fetch throws.
     */
    private UserInfoResult userInfo;
    private Intent intent;
    private InnerItem innerItem;
    private Context context;
    /**
     * Below 0 embeds a view into layout; 0 starts the activity; 1 starts it for a result with
     * request code 60234; any other value builds the intent and starts nothing.
     */
    private int mode;
    private ActionItem item;
    /**
     * layout and params are used only when mode is below 0.
     */
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams params;
    private String plusParams;
    private LoadingDialog dialog;

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.loadUserInfo();
    }

    @Override
    protected final void onPostExecute(Object resultObject) {
        UserInfoResult result = (UserInfoResult) resultObject;
        if(result != null) {

            if(result.loadResult.success) {
                if(this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("UserInfo", this.userInfo);
                    this.intent.putExtra("PlusParams", this.plusParams);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", this.item.zid);
                    this.intent.putExtra("ActionID", this.item.actionId);
                    this.intent.putExtra("SourceID", this.item.sourceId);
                    this.intent.putExtra("ActionParam", this.item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without keepHistory, the launched screen is not kept in the back stack.
                    if(!this.item.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    if(this.mode == 0) {
                        this.context.startActivity(this.intent);
                    } else if(this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    WeShopUserInfoView userInfoView = new WeShopUserInfoView(this.context);
                    userInfoView.setLayoutParams(this.params);
                    // The embed path needs context to be a BaseActivity, or the cast fails.
                    userInfoView.setUserInfo((BaseActivity) this.context, this.userInfo, this.plusParams);
                    this.layout.addView(userInfoView);
                }

            } else if ("0".equals(this.plusParams)) {
                // Opened as not logged in (flag "0") and the server agrees: the log-in screen.
                ActionItem login = new ActionItem();
                login.actionType = 200008;
                ActionHandler.handle(this.context, login, null);
            } else {
                ActionHandler.showError((Activity) this.context, result.loadResult.message, result.loadResult);
            }
        } else {
            // A null result means the fetch threw or returned nothing, so a generic load-failed
            // message is shown.
            ActionHandler.showError((Activity) this.context, this.context.getString(R.string.load_failed), null);
        }

        this.dialog.dismiss();
        super.onPostExecute(result);
    }

    public ActivityLaunchTask(Context context, ActionItem item, String plusParams, int mode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams params) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.layout = layout;
        this.params = params;
        this.plusParams = plusParams;
        // The dialog is shown as soon as the task is built, before execute, and only onPostExecute
        // dismisses it.
        this.dialog = LoadingDialog.create(context);
        this.dialog.show();
    }

    private UserInfoResult loadUserInfo() {
        try {
            this.userInfo = ApiClient.fetchUserInfo(this.context);
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return this.userInfo;
    }
}
