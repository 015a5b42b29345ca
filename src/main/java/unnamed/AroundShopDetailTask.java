/*
 * Loads one nearby shop's details in the background and then shows them. The constructor shows a
 * loading dialog at once, and doInBackground fetches wslocdetails for locId. Depending on
 * launchMode, onPostExecute either launches BaseActivity with the detail and action extras or adds
 * a detail view to the given container. The dialog is dismissed in onPostExecute whatever the
 * outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.LayoutRelative;
import cn.zhui.client2316424.view.WeShopAroundDetailView;

public final class AroundShopDetailTask extends AsyncTask {
	private ActionItem actionItem;
	private Context context;
	private InnerItem innerItem;
	private Intent intent;
	private int launchMode;
	private int locId;
	private LoadingDialog progressDialog;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private AroundShopDetailResult result;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadShopDetail();
	}

	@Override
	protected final void onPostExecute(Object object) {
		AroundShopDetailResult result = (AroundShopDetailResult) object;
		if ((result != null) && (result.shopDetail != null)) {
			// A launchMode of 0 starts the activity, and 1 starts it for a result with request
			// code 60234. Any other non-negative value builds the intent but starts nothing, and a
			// negative value shows the detail inline.
			if (this.launchMode >= 0) {
				ApiClient.debug("ZhuiDebug", "ActionHandle  shopDetail...."
						+ this.actionItem.actionType);
				ApiClient.debug("ZhuiDebug", "ActionHandle  shopDetail...." + result);
				this.intent = new Intent(this.context, BaseActivity.class);
				this.intent.putExtra("AroundShopDetail", result.shopDetail);
				this.intent.putExtra("ActionItem", this.actionItem);
				this.intent.putExtra("ZID", this.actionItem.zid);
				this.intent.putExtra("ActionID", this.actionItem.actionId);
				this.intent.putExtra("SourceID", this.actionItem.sourceId);
				this.intent.putExtra("ActionParam", this.actionItem.actionParam);
				this.intent.putExtra("InnerItem", this.innerItem);
				// When keepHistory is false, FLAG_ACTIVITY_NO_HISTORY is set, so the detail
				// activity is not kept in the back stack once the user leaves it.
				if (!this.actionItem.keepHistory)
					this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				if (launchMode == 0) {
					context.startActivity(intent);
				} else if (launchMode == 1) {
					((Activity) context).startActivityForResult(intent,
							60234);
				}
			} else {
				// show the detail inline in the container
				WeShopAroundDetailView detailView = new WeShopAroundDetailView(
						context);
				// The caller's layout params decide how the inline view is placed inside the
				// container.
				detailView.setLayoutParams(layoutParams);
				detailView.setData((BaseActivity) context, result.shopDetail);
				container.addView(detailView);
			}

		} else {
			// A null result, or one without shopDetail, shows the load-failed error instead of any
			// detail.
			ActionHandler
					.showError((Activity) this.context, this.context
							.getString(R.string.load_failed),
							null);
		}

		this.progressDialog.dismiss();
		super.onPostExecute(result);
	}

	public AroundShopDetailTask(Context ctx, ActionItem actionItem,
			int launchMode, int locId, InnerItem innerItem,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.actionItem = actionItem;
		this.context = ctx;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.locId = locId;
		this.progressDialog = LoadingDialog.create(ctx);
		this.progressDialog.show();
	}

	/**
	 * Returns the result field, which stays null when the network is unavailable or when the
	 * request throws before the assignment.
	 */
	private AroundShopDetailResult loadShopDetail() {
		try {
			if (DensityUtil.isNetworkAvailable(context)) {
				String url = AppConfig.getServerUrl(context, "") + "/weshop/shoploc/wslocdetails."
						+ AppConfig.pageExtension + "?locId=" + locId + AppConfig.getCommonParams(context);
				result = new AroundShopDetailResult(HttpClient.request(context, url, 0, true, false));
			} else {
				ActionHandler
						.showError((Activity) context, context
								.getString(R.string.common_error_network),
								null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}
		return result;
	}

}
