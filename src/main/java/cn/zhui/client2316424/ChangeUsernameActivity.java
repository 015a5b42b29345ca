/*
 * Gives the account screen a ChangeUsernameFormView, passing this activity as both its arguments.
 */
package cn.zhui.client2316424;

import android.view.View;

import unnamed.ChangeUsernameFormView;

/**
 * Change of the user name.
 */
public class ChangeUsernameActivity extends AccountActivity {
    @Override
    protected View createForm() {
        return new ChangeUsernameFormView(this, this);
    }
}
