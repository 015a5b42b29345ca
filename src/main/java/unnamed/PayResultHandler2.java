/*
 * Handler that receives a payment result string as message 1 and turns it into an alert or a
 * successful exit from the payment screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.WeShopPayActivity;

public final class PayResultHandler2 extends Handler {
	private WeShopPayActivity activity;

	public PayResultHandler2(WeShopPayActivity weShopPayActivity) {
		super();
		activity = weShopPayActivity;
	}

	public final void handleMessage(Message message) {
		try {
			String alipayresult = (String) message.obj;
			switch (message.what) {
			case 1:
				activity.dismissWaitDialog();
				try {
				// The status is cut out along with its braces. For "resultStatus={9000};memo=..."
				// the substring starts just after the equals sign and ends after the first closing
				// brace, giving "{9000}".
				int i = alipayresult.indexOf("resultStatus=");
				int j = "resultStatus=".length() + i;
				String s1 = alipayresult.substring(j, alipayresult.indexOf("}", j) + 1);
				// A verify result of 1 against the order's key shows the pay_confirm alert and
				// takes precedence over the status.
				if (new PayResultParser(alipayresult).verify(WeShopPayActivity.getOrderResponse(activity).verifyKey) == 1) {
					ApiClient.showAlert(
							activity,
							activity.getString(R.string.alert_dailog_title_tipinfo),
							activity.getResources().getString(R.string.pay_confirm), 17301543);
				} else if (s1.equals("{9000}")) {
					// {9000} is the status of a completed payment
					if (WeShopPayActivity.getRequestCode(activity) != 60235)
						activity.setResult(1);
					else
						activity.setResult(60235);
					// The caller gets 60235 back only when it opened this screen with that request
					// code, and 1 otherwise. BaseActivity is then launched with buyok set to true.
					activity.finish();
					Intent intent1 = new Intent(activity.getBaseContext(),
							BaseActivity.class);
					ActionItem actionitem = new ActionItem();
					actionitem.actionType = 200003;
					intent1.putExtra("buyok", true);
					intent1.putExtra("toUID", WeShopPayActivity.getToUid(activity));
					intent1.putExtra("ActionItem", actionitem);
					activity.startActivityForResult(intent1, 60234);
				} else {
					// Other statuses map to a string resource named alpay_error_ plus the digits
					// inside the braces; for example, "{4000}" looks up alpay_error_4000. A
					// missing resource makes getString throw, which lands in the catch.
					int k = activity.getResources().getIdentifier("alpay_error_" + s1.substring(1, s1.length() - 1),
							"string", activity.getPackageName());
					ApiClient.showAlert(
							activity,
							activity.getString(R.string.alert_dailog_title_tipinfo),
							activity.getString(k), R.drawable.exclamation);
			}
			} catch (Exception e) {
				// Any parsing or lookup failure shows the raw result string as the alert text.
				e.printStackTrace();
				ApiClient.showAlert(
							activity,
							activity.getString(R.string.alert_dailog_title_tipinfo),
							alipayresult, R.drawable.exclamation);
			}
				
			}
			// Every message, including those whose what is not 1, is also passed to the base
			// Handler.
			super.handleMessage(message);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
