/*
 * Handles payment results delivered as messages. A message with what 1 carries a result string:
 * the handler closes the progress dialog, checks the string against the stored response's verify
 * key, then either finishes the payment screen or shows an alert. Other codes only reach the base
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2316424.PaylistActivity;
import cn.zhui.client2316424.R;

public final class PayResultHandler extends Handler
{
    private PaylistActivity activity;
    public PayResultHandler(PaylistActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public final  void handleMessage(Message msg)
	{
		try
		{
			String ret = (String)msg.obj;
			
			switch (msg.what)
			{
				case 1:
					this.activity.dismissProgress();
					try
					{
						String strStart = "resultStatus=";
						// The status is cut from just after resultStatus= through the next closing
						// brace, so "resultStatus={1234};memo={}" yields "{1234}".
						int cutStart = ret.indexOf(strStart) + strStart.length();
						String part = ret.substring(cutStart, ret.indexOf("}", cutStart) + 1);
						PayResultParser prp = new PayResultParser(ret);
						// A verify result of 1 shows the verification-failure alert and skips the
						// status check.
						int done = prp.verify(PaylistActivity.getPayResponse(this.activity).verifyKey);
						if (done == 1)
							ApiClient.showAlert(this.activity, this.activity.getString(R.string.label_pay), this.activity.getResources().getString(R.string.message_pay_verify_failure), android.R.drawable.ic_dialog_alert);
						else
						{
							//{9000}为支付成功，其它状态码按资源名alpay_error_xxxx显示
							if (part.equals("{9000}"))
							{
								this.activity.setResult(this.activity.action.uiControl);
								this.activity.finish();
							}
							else
							{
								// The braces are stripped to build a string resource name, e.g.
								// {1234} looks up alpay_error_1234 in this package.
								int pid = this.activity.getResources().getIdentifier("alpay_error_" + part.substring(1, part.length() - 1), "string", this.activity.getPackageName());
								String s = this.activity.getString(pid);
								ApiClient.showAlert(this.activity, this.activity.getString(R.string.label_pay), s, R.drawable.ic_error);
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						// Any parsing or lookup failure, including a missing resource, shows the
						// raw result string instead.
						ApiClient.showAlert(this.activity, this.activity.getString(R.string.label_pay), ret, R.drawable.ic_error);
					}
					break;
			}
			super.handleMessage(msg);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }
}
