package cn.zhui.client2316424;

import android.app.Activity;
import android.os.Bundle;

import unnamed.RegFormView;

/**
 * Registration of a new user.
 */
public class RegActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new RegFormView(this, this));
    }

    /** Shows the title, and the subtitle after it when there is one. */
    public void setTopTitle(String title, String subtitle) {
        setTitle(subtitle == null ? title : title + " " + subtitle);
    }
}
