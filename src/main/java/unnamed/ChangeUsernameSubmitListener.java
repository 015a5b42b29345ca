/*
 * On a click, reads the two fields on the UI thread, then a new thread builds the change request,
 * sends it and parses the reply's StatusInfo. The message that results is posted to the activity's
 * handler so the toast appears on the UI thread. On success the worker thread saves the new name
 * under "username" in the "login" preferences and finishes the activity before the toast is
 * posted.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import cn.zhui.client2316424.ChangeUsernameActivity;

/**
 * Sends a new user name with the password on a worker thread; on success the saved name changes
 * and the screen closes. The server's message is shown either way.
 */
final class ChangeUsernameSubmitListener implements View.OnClickListener {
    private final ChangeUsernameActivity activity;
    private final EditText usernameField;
    private final EditText passwordField;

    /**
     * The form argument is not kept.
     */
    ChangeUsernameSubmitListener(ChangeUsernameFormView form, ChangeUsernameActivity activity, EditText usernameField, EditText passwordField) {
        this.activity = activity;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    public void onClick(View view) {
        // The name is trimmed but the password is sent exactly as typed.
        final String name = usernameField.getText().toString().trim();
        final String password = passwordField.getText().toString();
        new Thread(new Runnable() {
            public void run() {
                String message;
                try {
                    // Both values are URL-encoded as UTF-8, so a name holding spaces or "&" cannot
                    // split the query.
                    String url = AppConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + AppConfig.pageExtension
                            + "?NewUserName=" + URLEncoder.encode(name, "UTF-8") + "&PassWord=" + URLEncoder.encode(password, "UTF-8")
                            + AppConfig.getCommonParams(activity);
                    LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, false, true).getObject("StatusInfo"));
                    message = result.message;
                    if (result.success) {
                        activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", name).commit();
                        activity.finish();
                    }
                } catch (Exception e) {
                    // Any failure, whether encoding, network or parsing, replaces the server's
                    // message with the load_failed text.
                    message = activity.getString(R.string.load_failed);
                }
                // A final copy is needed because message is assigned in two branches, and the
                // inner Runnable can capture only a final local.
                final String shown = message;
                ChangeUsernameActivity.getHandler(activity).post(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
