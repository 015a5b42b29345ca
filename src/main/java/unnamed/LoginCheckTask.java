/*
 * Checks the login on a background thread. doInBackground requests the login-check URL and wraps
 * the reply in a LoginResponse. onPostExecute, on the UI thread, copies the user id, name and key
 * into MyApplication when the status reports success.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.R;

public class LoginCheckTask extends AsyncTask{

	private Context context;

	public LoginCheckTask(Context context){
		this.context = context;
	}
	private LoginResponse result;
	private LoginResponse requestLogin(){

		try{
			String url = AppConfig.getServerUrl(context, "") + "/weshop/login/WsUserLoginCheck." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context);	
			result = new LoginResponse(HttpClient.request(context, url, 0, true, false));
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return requestLogin();
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		LoginResponse response = (LoginResponse)result;
		if(response != null){
			if (response.status.success){
				MyApplication.userId = this.result.userId;
				MyApplication.userName = this.result.userName;
				MyApplication.userKey = this.result.userKey;
			}
		}else{
			// The context must be an Activity here, or the cast throws.
			ActionHandler.showError((Activity)context, context.getString(R.string.network_failure), null);
		}
		super.onPostExecute(result);
	}
}
