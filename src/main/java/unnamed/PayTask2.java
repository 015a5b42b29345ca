/*
 * Sends a payment request in the background. doInBackground sends the order id, order ids and pay
 * type to the server's order-pay page and stores the parsed reply on the activity. onPostExecute
 * then acts on that reply by pay type on the UI thread. Type 1 hands the data to PayStarter; type
 * 2 checks the status and may show a dialog; types 3 and 4 open the returned URL through
 * ActionHandler; type 5 launches the Initialize activity with the reply. A failed request, or any
 * exception while acting, shows a short error toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client2316424.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class PayTask2 extends AsyncTask {
	final WeShopPayActivity activity;
	private long orderId;
	private String orderIds;
	private Context context;
	private int payType;

	@Override
	protected final Object doInBackground(final Object[] args) {
		return requestOrder();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		// The cast is safe from null because requestOrder always returns a Boolean.
		boolean flag = (Boolean) result;
		if (flag) {
			try {
				ActionItem actionItem = new ActionItem();
				switch (payType) {
				case 1:
					PayStarter pc = new PayStarter();
					if (pc.startPay(WeShopPayActivity.getOrderResponse(activity).data, WeShopPayActivity.getConfirmHandler(activity),
							1,
							activity)) {
						activity.dismissWaitDialog();
						// Once PayStarter accepts the data, the first wait dialog is replaced by
						// one from ApiClient.showProgress.
						WeShopPayActivity.setWaitDialog(activity, ApiClient.showProgress(activity, null, activity.getString(2131165265), false));
					}
					break;
				case 2:
					activity.dismissWaitDialog();
					String url = WeShopPayActivity.getOrderResponse(activity).data;
					// Any non-zero result from PayStatusChecker.check shows a dialog whose buttons
					// go to PayRetryListener and AlertNegativeClickListener.
					if (PayStatusChecker.check(activity, null, null, url, "00") != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(2130837672).setTitle(2131165224)
								.setMessage(2131165522)
								.setPositiveButton(2131165445, new PayRetryListener(this))
								.setNegativeButton(2131165436, new AlertNegativeClickListener(this));
						final AlertDialog dialog = builder.create();
						dialog.show();
					}
					break;
				case 3:
					activity.dismissWaitDialog();
					// Types 3 and 4 both build action type 10 with the reply data as its URL, and
					// set the redirected flag before ActionHandler runs the action.
					actionItem.actionType = 10;
					actionItem.url = WeShopPayActivity.getOrderResponse(activity).data;
					WeShopPayActivity.setRedirected(activity, true);
					ActionHandler.handle(context, actionItem, null);
					break;
				case 4:
					activity.dismissWaitDialog();
					actionItem.actionType = 10;
					actionItem.url = WeShopPayActivity.getOrderResponse(activity).data;
					WeShopPayActivity.setRedirected(activity, true);
					ActionHandler.handle(context, actionItem, null);
					break;
				case 5:
					activity.dismissWaitDialog();
					if(WeShopPayActivity.getOrderResponse(activity).data != null){
						// The reply is pipe-separated. The -1 limit keeps trailing empty fields,
						// so "a|b|" gives three fields with an empty third, which the check below
						// turns into a toast. A reply with fewer than three fields throws and ends
						// in the generic error toast.
						String[] rp = WeShopPayActivity.getOrderResponse(activity).data.split("\\|", -1);
						if(rp[2].equals("") || rp[2] == null)
							Toast.makeText(activity, activity.getResources().getString(2131165698), Toast.LENGTH_LONG).show();
						else{
							Intent intent = new Intent(activity, Initialize.class);
							intent.putExtra("xml", WeShopPayActivity.getOrderResponse(activity).data);
							intent.putExtra("istest", "0");
							WeShopPayActivity.setRedirected(activity, true);
							// The whole reply, not just one field, goes as the "xml" extra.
							// Request code 0 brings the result back to the activity's
							// onActivityResult.
							activity.startActivityForResult(intent,0);
						}
					}
					else
						Toast.makeText(activity, activity.getResources().getString(2131165526), Toast.LENGTH_LONG).show();
					break;
				}
			} catch (Exception e) {
				Toast.makeText(activity, 2131165418, Toast.LENGTH_SHORT).show();	
			}
		} else {
			activity.dismissWaitDialog();
			Toast.makeText(activity, 2131165418, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(flag);
	}

	public PayTask2(WeShopPayActivity activity, String orderIds, long orderId, final Context context, int payType) {
		this.activity = activity;
		this.orderId = orderId;
		this.orderIds = orderIds;
		this.context = context;
		this.payType = payType;
	}

	/**
	 * Returns false when the HTTP call throws or when the parsed reply's status is not success. A
	 * parsed reply is stored on the activity before its status is checked, so onPostExecute reads
	 * it from there.
	 */
	private Boolean requestOrder() {
		boolean flag = true;

		try {
			// The URL is the server base plus /weshop/order/WsOrderPay.<pageExtension>, then TID,
			// TIDs and PayType, then the common parameters. For example, order 12 with type 3
			// gives ...?TID=12&TIDs=<ids>&PayType=3.
			WeShopPayActivity.setOrderResponse(activity, new OrderResponse(HttpClient.request(this.context, 
					AppConfig.getServerUrl(this.context, "") + "/weshop/order/WsOrderPay." + AppConfig.pageExtension +
							"?TID=" + orderId + "&TIDs=" + orderIds + "&PayType=" + payType +
							AppConfig.getCommonParams(context), 0, true, false)));
			if (!WeShopPayActivity.getOrderResponse(activity).status.success)
				flag = false;
		} catch (final Exception e) {
			e.printStackTrace();
			flag = false;
		}

		return flag;
	}
}
