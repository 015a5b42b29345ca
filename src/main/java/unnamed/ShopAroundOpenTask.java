/*
 * Loads a page of shops in the background, then either opens an activity with the results or adds
 * a list view of them to a given container. The constructor shows a loading dialog at once.
 * doInBackground runs loadShops off the UI thread. onPostExecute then runs on the UI thread,
 * branches on the result and mode, and closes the dialog.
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
import cn.zhui.client2316424.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopAroundOpenTask extends AsyncTask {
	private ShopResult shopResult;
	
	private Intent intent;
	
	private LayoutRelative container;
	
	private RelativeLayout.LayoutParams layoutParams;
	
	private LoadingDialog progressDialog;
	
	private Context context;
	
	/**
	 * Mode 0 starts the activity and 1 starts it for a result. Any negative value adds the view to
	 * container instead. Other positive values build the intent but start nothing.
	 */
	private int mode;
	
	private ArrayList districts = new ArrayList();
	
	private ActionItem actionItem;
	
	private int page;
	
	public ShopAroundOpenTask(Context context, ActionItem actionItem, int mode, ArrayList districts, 
			int page, InnerItem innerItem, LayoutRelative container, android.widget.RelativeLayout.LayoutParams layoutParams) {
		this.actionItem = actionItem;
		this.context = context;
		this.mode = mode;
		this.container = container;
		this.layoutParams = layoutParams;
		this.districts = districts;
		this.page = page;		
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	/**
	 * Returns null when the network is unavailable or the search throws, because shopResult is
	 * never set in those cases.
	 */
	private ShopResult loadShops() {
		try {
			if(DensityUtil.isNetworkAvailable(context)) {
				// The first district's id narrows the search, and with no districts the id 0 is
				// sent. Both calls ask for the given page with a page size of 10.
				if(districts.size() > 0){
					String actionParam = actionItem.actionParam;
					shopResult = ApiClient.searchShops(context, 
						((CityItem)districts.get(0)).id, "", page, 10);
				} else {
					String actionParam = actionItem.actionParam;
					shopResult = ApiClient.searchShops(context, 0, "", page, 10);
				}
			} else {
				ActionHandler.showError((Activity)context, context.getString(R.string.common_error_network), null);
			}
		} 
		catch(Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}
		return shopResult;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		return loadShops();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ShopResult shop = (ShopResult) result;
		if(shop != null) {
			if (shop.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ShopList", shop);
					intent.putExtra("DistrictList", districts);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					if(mode == 0) {
						context.startActivity(intent);
					} else if(mode == 1) {
						((Activity) context).startActivityForResult(intent, 60234);
					}
				} else {
					WeShopAroundView shopAroundView = new WeShopAroundView(context);
					shopAroundView.setLayoutParams(layoutParams);						
					shopAroundView.bind((BaseActivity)context, districts, actionItem, shop);
					container.addView(shopAroundView);
				}
			} else {
			    ActionHandler.showError((Activity)context, shop.status.message, shop.status);
			}
		} else {
			// A null result, from a failed or skipped load, is reported as a server error.
			ActionHandler.showError((Activity)context, context.getString(R.string.common_error_server), null);
		}
		// Every branch reaches this dismissal, after any activity start or view insertion.
		progressDialog.dismiss();
		super.onPostExecute(shop);
	}
}
