package cn.zhui.client2316424;

import android.view.View;

import unnamed.LoginFormView;

/**
 * Login by user name and password.
 */
public class LoginActivity extends AccountActivity {
    @Override
    protected View createForm() {
        return new LoginFormView(this, this);
    }
}
