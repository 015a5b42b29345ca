/*
 * Loads an item's details in the background, then either opens a detail screen or adds a detail
 * view inline. The constructor shows a loading dialog at once. doInBackground fetches and parses
 * the detail into itemDetail, and onPostExecute reads that field on the UI thread, acts on the
 * open mode, reports errors and dismisses the dialog. The error paths cast the context to Activity
 * and the inline path casts it to BaseActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.LayoutRelative;
import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class ItemDetailTask extends AsyncTask
{
    @Override
    protected final Object doInBackground(Object[] params)
    {
        return loadItemDetail();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // itemDetail stays null when the request or the parsing throws, and that case is reported
        // as a load failure.
        if (itemDetail != null)
        {
            if (itemDetail.status.success)
            {
                // A negative open mode shows the detail inline in the container
                if (openMode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("WeShopItemInfo", itemDetail);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);

                    if (!actionItem.keepHistory)
                    {
                        // With no history, the detail screen is left out of the back stack once
                        // the user navigates away from it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    // Mode 0 starts the screen plainly and mode 1 starts it for a result with
                    // request code 60234. Other positive modes build the intent but start nothing.
                    if (openMode == 0)
                    {
                        context.startActivity(intent);
                    } else if (openMode == 1)
                    {
                        ((Activity) (context)).startActivityForResult(intent, 60234);
                    }
                } else
                {
                    WeShopDetailPageView detailView = new WeShopDetailPageView(context);

                    detailView.setLayoutParams(layoutParams);
                    detailView.bindData((BaseActivity) context, actionItem, itemDetail);

                    container.addView(detailView);
                }
            } else
            {
                // A reply that parsed but reports failure shows the server's own message and
                // status.
                ActionHandler.showError((Activity) (context), itemDetail.status.message, itemDetail.status);
            }
        } else
        {
            ActionHandler.showError((Activity) (context), context.getString(R.string.load_failed), null);
        }

        // The loading dialog is dismissed on every path, after any screen start, inline view or
        // error display.
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    private ItemDetail loadItemDetail()
    {
        try
        {
            Context context = this.context;

            // The URL joins the server base, the item detail page with the configured extension,
            // the action's own query string and then the common parameters.
            String url = AppConfig.getServerUrl(context, "") + "/weshop/item/WsItemDetails." + AppConfig.pageExtension + "?" + actionItem.actionParam + AppConfig.getCommonParams(context);

            // Any exception is printed and swallowed, which leaves itemDetail as it was.
            itemDetail = new ItemDetail(HttpClient.getContent(context, url, 0, true, false));
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return itemDetail;
    }

    public ItemDetailTask(Context context, ActionItem actionItem, int openMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.actionItem = actionItem;
        this.openMode = openMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;

        // Constructing the task shows the dialog immediately, before execute is called.
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private Intent intent;
    private Context context;
    private ActionItem actionItem;
    private InnerItem innerItem;
    private int openMode;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private ItemDetail itemDetail;
    private LoadingDialog progressDialog;
}
