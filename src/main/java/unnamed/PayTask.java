/*
 * Fetches payment details for an action in the background and, once back on the main thread, acts
 * on them by pay type. executePay stores the server reply on the activity so onPostExecute can
 * read it back; type 1 starts the payment through PayStarter with the activity's pay handler, type
 * 2 checks the order's payment status and may ask the user to continue or cancel. Other types and
 * failed requests trigger nothing after the request.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client2316424.PaylistActivity;
import cn.zhui.client2316424.R;

//后台请求支付信息，成功后按支付方式发起支付或检查支付结果
public final class PayTask extends AsyncTask
{
	@Override
	protected final Object doInBackground(Object[] p1)
	{
		Object result = executePay();
		return result;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		// A false result from executePay skips every branch below.
		Boolean success = (Boolean)result;
		if (success)
		{
		    try
		    {
			    switch (this.payType)
			    {
					case 1:
						PayStarter ps = new PayStarter();
						boolean state = ps.startPay(PaylistActivity.getPayResponse(this.activity).orderInfo, PaylistActivity.getPayHandler(this.activity), 1, this.activity);
					    // Only when the start call returns true is the progress dialog replaced by
					    // a 'verifying' dialog kept on the activity.
					    if (state)
					    { 
					    	this.activity.dismissProgress();
					    	PaylistActivity.setWaitDialog(this.activity, ApiClient.showProgress(this.activity, null, this.activity.getString(R.string.message_pay_verifying), false));
					    }
					    break;
					case 2:
					    this.activity.dismissProgress();
					    String orderNo = PaylistActivity.getPayResponse(this.activity).orderInfo;
					    // A non-zero check result asks the user whether to continue or cancel
					    // through two listeners built with this task.
					    int paymentResult = PayStatusChecker.check(this.activity, null, null, orderNo, "00");
						if (paymentResult != 0)
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        			        builder.setIcon(R.drawable.ic_info).setTitle(R.string.label_pay).setMessage(R.string.message_check_payment_result)
							    .setPositiveButton(R.string.btn_continue, new PayPositiveListener(this))
							    .setNegativeButton(R.string.btn_cancel, new PayNegativeListener(this));
							AlertDialog ad = builder.create();
						    ad.show();
						}
					    break;
			    }
		    }
		    catch (Exception ex)
		    {
		    	// Any exception in either branch ends in a short payment-failure toast.
		    	Toast.makeText(this.activity, R.string.message_pay_failure, Toast.LENGTH_SHORT).show();
		    }
		}
		super.onPostExecute(success);
	}
	
	final PaylistActivity activity;
	private ActionItem params;
	private Context context;
	private int payType;
	
	public PayTask(PaylistActivity activity, ActionItem action, Context context, int payType)
	{
		this.activity = activity;
		this.params = action;
		this.context = context;
		this.payType = payType;
	}
	
	//后台请求支付信息并保存返回结果
	private Boolean executePay()
	{
		boolean success = true;
		try
		{
			PaylistActivity activity = this.activity;
			Context context = this.context;
			ActionItem action = this.params;
			int payType =  this.payType;
			// The query carries the action's ids, its extra parameter string, the pay type and
			// uiControl; actionParam is appended as it is, with no separator of its own.
			String u = AppConfig.getServerUrl(context, action.serverHost) + "/pay/PayGet." + AppConfig.pageExtension + "?ActionID=" + action.actionId + "&SourceID=" + action.sourceId
			+ "&ZID=" + action.zid + action.actionParam + "&PayType=" + payType + "&UIControl=" + action.uiControl + AppConfig.getCommonParams(context);
			// The action's cacheTime is passed through, and the fourth argument is true only when
			// cacheTime is zero or more, e.g. -1 gives false.
			PayResponse result = new PayResponse(HttpClient.request(context, u, action.cacheTime, action.cacheTime >= 0, false));
			// Stored before the status check so the response stays readable on the activity even
			// when success turns out false.
			PaylistActivity.setPayResponse(activity, result);
			if (!PaylistActivity.getPayResponse(this.activity).status.success)
				success = false;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			success = false;
		}
		
		return success;
	}
}
