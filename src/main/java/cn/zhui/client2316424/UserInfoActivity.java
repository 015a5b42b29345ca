package cn.zhui.client2316424;

import android.view.View;

import unnamed.UserInfoFormView;

/**
 * Account info: offers to clear the login, or to log in or register when there is none.
 */
public class UserInfoActivity extends AccountActivity {
    @Override
    protected View createForm() {
        return new UserInfoFormView(this);
    }
}
