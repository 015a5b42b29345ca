/*
 * Registers the device with the server in the background and handles the outcome on the UI thread.
 * The request URL joins the server URL, the registration page, the URL-encoded device name and the
 * device query. The reply is parsed into a RegisterResponse whose status sets success and title.
 * On success, the login string goes into AppConfig, the login string, user name and password go
 * into the login preferences, and main is notified. A reply without success schedules
 * RegisterRetryRunnable.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.main;

public final class RegisterTask extends AsyncTask<Object, Object, Object> {

    RegisterResponse result;
    /**
     * Stays false unless a reply was parsed with a successful status; when the request or the
     * parsing throws, result is left null.
     */
    private boolean success = false;
    private String title;
    Context context;

    public RegisterTask(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            String url = AppConfig.getServerUrl(context, "") + "/passport/UserRegAuto." + AppConfig.pageExtension + "?DevName=" + java.net.URLEncoder.encode(context.getString(R.string.device_name_txt), "UTF-8") + AppConfig.getDeviceQuery(context);
            result = new RegisterResponse(HttpClient.getContent(context, url, 0, false, true));
            success = result.status.success;
            title = result.status.message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (success) {
            AppConfig.loginStr = this.result.loginStr;
            String password = this.result.password;
            // The welcome dialog showing the new account and password appears only when the
            // welcome_flag string resource is empty.
            if (context.getString(R.string.welcome_flag).equals("")) {
                new AlertDialog.Builder(context)
                        .setIcon(R.drawable.icon)
                        .setTitle(title)
                        .setMessage(context.getString(R.string.welcome_txt) + "：\n\n" + context.getString(R.string.your_account) + "：" + this.result.userName + context.getString(R.string.your_password) + "：" + password + "\n\n" + context.getString(R.string.welcome_txt2))
                        .show();
            }
            // Credentials are committed to the login preferences before main.registered is set and
            // onRegistered runs.
            SharedPreferences preferences = context.getSharedPreferences("login", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("loginstr", this.result.loginStr);
            editor.putString("username", this.result.userName);
            editor.putString("password", password);
            editor.commit();
            main.registered = true;
            ApiClient.log("reg success");
            main.onRegistered(context);
            // Counted down on success, and below when the request failed before a reply came.
            main.getLatch().countDown();
            ApiClient.debug("AcmeDebug", "latch.countDown()");
        } else if (this.result != null) {
            main.getHandler().post(new RegisterRetryRunnable(this));
        } else {
            main.getLatch().countDown();
        }
        super.onPostExecute(result);
    }
}
