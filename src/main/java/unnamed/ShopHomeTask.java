/*
 * Loads a shop home page in the background, then shows it. The constructor shows a loading dialog
 * right away. doInBackground builds the wsindex URL from the action item's actionParam, requests
 * it and keeps the parsed response in mShopHomeModule. onPostExecute reads that field, and then
 * either launches BaseActivity with the response and action details, embeds a WeShopShopHomeView
 * in the container, or shows an error. Last, it dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.LayoutRelative;
import cn.zhui.client2316424.view.WeShopShopHomeView;

public final class ShopHomeTask extends AsyncTask {

    private Context mContext;

    private ActionItem mActionItem;

    // 0: startActivity, 1: startActivityForResult, negative: show the view inside mContainerView
    private int mLaunchType;

    private InnerItem mInnerItem;

    /**
     * Written by loadShopHome and read in onPostExecute; it stays null when the request throws,
     * which leads to the load_failed error.
     */
    private ShopHomeResponse mShopHomeModule;

    private Intent intent;

    private LoadingDialog mProgressDialog;

    private LayoutRelative mContainerView;

    private RelativeLayout.LayoutParams mLayoutParams;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadShopHome();
    }

    public ShopHomeTask(Context context, ActionItem actionItem, int launchType, InnerItem innerItem,
                        LayoutRelative view, RelativeLayout.LayoutParams layoutParams) {
        this.mContext = context;
        this.mActionItem = actionItem;
        this.mLaunchType = launchType;
        this.mInnerItem = innerItem;
        this.mContainerView = view;
        this.mLayoutParams = layoutParams;

        // The dialog appears as soon as the task is constructed, before execute is called.
        mProgressDialog = LoadingDialog.create(context);
        mProgressDialog.show();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ShopHomeResponse module = (ShopHomeResponse) result;
        if (mShopHomeModule != null) {
            if (mShopHomeModule.status.success) {
                if (mLaunchType >= 0) {
                    // The intent carries the whole response, the action item together with its
                    // separate fields, and the inner item.
                    intent = new Intent(mContext, BaseActivity.class);
                    intent.putExtra("ShopHomeIndex", mShopHomeModule);
                    intent.putExtra("ActionItem", mActionItem);
                    intent.putExtra("ZID", mActionItem.zid);
                    intent.putExtra("ActionID", mActionItem.actionId);
                    intent.putExtra("SourceID", mActionItem.sourceId);
                    intent.putExtra("ActionParam", mActionItem.actionParam);
                    intent.putExtra("InnerItem", mInnerItem);
                    // Without keepHistory, the new activity gets FLAG_ACTIVITY_NO_HISTORY, so it
                    // leaves the back stack once the user moves away from it.
                    if (!mActionItem.keepHistory)
                    	intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    if (mLaunchType == 0) {
                        mContext.startActivity(intent);
                    } else if (mLaunchType == 1) {
                        ((Activity) mContext).startActivityForResult(intent, 60234);
                    }
                } else {
                    WeShopShopHomeView shopHomeView = new WeShopShopHomeView(mContext);
                    shopHomeView.setLayoutParams(mLayoutParams);

                    // Embedding casts the context to BaseActivity, so this path needs a
                    // BaseActivity as the context.
                    BaseActivity baseActivity = (BaseActivity) this.mContext;
                    shopHomeView.bindData(baseActivity, mActionItem, mShopHomeModule);

                    mContainerView.addView(shopHomeView);
                }
            } else {
                // Server failures pass their status message and status to ActionHandler.showError;
                // a null response uses the load_failed string and no status instead.
                ActionHandler.showError((Activity) mContext, mShopHomeModule.status.message, mShopHomeModule.status);
            }
        } else {
            ActionHandler.showError((Activity) mContext, mContext.getString(R.string.load_failed), null);
        }
        // Dismissed on every outcome reached in onPostExecute.
        mProgressDialog.dismiss();
        super.onPostExecute(module);
    }

    private ShopHomeResponse loadShopHome() {
        try {
            Context context = this.mContext;

            String actionParam = mActionItem.actionParam;

            // actionParam is placed directly after "?"; for example, "shopid=5" gives
            // ".../wsindex.<ext>?shopid=5", followed by the common params.
            String homeUrl = AppConfig.getServerUrl(context, "") + "/weshop/shop/wsindex."
                    + AppConfig.pageExtension + "?" + actionParam + AppConfig.getCommonParams(context);

            mShopHomeModule = new ShopHomeResponse(HttpClient.request(context, homeUrl, 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
            mProgressDialog.dismiss();
        }

        return mShopHomeModule;
    }
}
