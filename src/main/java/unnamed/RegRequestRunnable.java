/*
 * Sends a registration request built from name, password, mobile and email, then parses the reply.
 * On success it stores the returned login string in AppConfig and in the "login" preferences, then
 * closes the registration screen with RESULT_OK. In every case one toast, posted to the UI thread,
 * shows either the server's message or the load-failure text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.net.URLEncoder;

import cn.zhui.client2316424.RegActivity;

/**
 * Registers a user; on success the new login is kept, as a password login keeps it, and the
 * screen closes. The server's message is shown either way.
 */
final class RegRequestRunnable implements Runnable {
    private final RegSubmitListener listener;
    private final String name, password, mobile, email;

    RegRequestRunnable(RegSubmitListener listener, String name, String password, String mobile, String email) {
        this.listener = listener;
        this.name = name;
        this.password = password;
        this.mobile = mobile;
        this.email = email;
    }

    public void run() {
        final RegActivity activity = listener.owner.activity;
        String message;
        try {
            // Each user field is URL-encoded as UTF-8, so a space or "&" in a value cannot split
            // the query string; the common parameters go last.
            String url = AppConfig.getServerUrl(activity, "") + "/passport/UserReg." + AppConfig.pageExtension
                    + "?u=" + URLEncoder.encode(name, "UTF-8") + "&p=" + URLEncoder.encode(password, "UTF-8")
                    + "&mobile=" + URLEncoder.encode(mobile, "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8")
                    + AppConfig.getCommonParams(activity);
            RegisterResponse response = new RegisterResponse(HttpClient.getContent(activity, url, 0, false, true));
            message = response.status.message;
            if (response.status.success) {
                AppConfig.loginStr = response.loginStr;
                // An empty password is stored next to the login string and user name, which
                // overwrites any password saved earlier.
                activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", response.loginStr)
                        .putString("username", response.userName).putString("password", "").commit();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } catch (Exception e) {
            // Any exception, whether from the network or the JSON parsing, replaces the server
            // message with the generic load-failure text.
            message = activity.getString(R.string.load_failed);
        }
        final String shown = message;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
