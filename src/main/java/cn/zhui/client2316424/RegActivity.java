/*
 * Gives the shared account screen its form: a registration view built with this activity.
 */
package cn.zhui.client2316424;

import android.view.View;

import unnamed.RegFormView;

/**
 * Registration of a new user.
 */
public class RegActivity extends AccountActivity {
    @Override
    protected View createForm() {
        return new RegFormView(this, this);
    }
}
