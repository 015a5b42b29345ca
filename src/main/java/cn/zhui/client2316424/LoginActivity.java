package cn.zhui.client2316424;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginFormView;

/**
 * Login by user name and password.
 */
public class LoginActivity extends Activity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        setContentView(new LoginFormView(this, this));
    }

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }

    /** Shows the title, and the subtitle after it when there is one. */
    public void setTitleText(String title, String subtitle) {
        setTitle(subtitle == null ? title : title + " " + subtitle);
    }
}
