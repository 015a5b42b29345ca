package cn.zhui.client2316424;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * A screen of the account pages: it shows one form, with a title, and lets the form's worker
 * threads post back to it.
 */
public abstract class AccountActivity extends Activity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        setContentView(createForm());
    }

    /** The form this screen shows. */
    protected abstract View createForm();

    public static Handler getHandler(AccountActivity activity) {
        return activity.handler;
    }

    /** Shows the title, and the subtitle after it when there is one. */
    public void setTitleText(String title, String subtitle) {
        setTitle(subtitle == null ? title : title + " " + subtitle);
    }
}
