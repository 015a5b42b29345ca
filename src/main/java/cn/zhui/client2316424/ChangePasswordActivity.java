/*
 * Gives the account screen a ChangePasswordFormView, passing this activity as both its arguments.
 */
package cn.zhui.client2316424;

import android.view.View;

import unnamed.ChangePasswordFormView;

/**
 * Change of the password.
 */
public class ChangePasswordActivity extends AccountActivity {
    @Override
    protected View createForm() {
        return new ChangePasswordFormView(this, this);
    }
}
