package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client2316424.UserInfoActivity;

/**
 * Account info: a button that offers to clear the login, or to log in or register when there is
 * no login.
 */
public final class UserInfoFormView extends LinearLayout {
    final UserInfoActivity activity;

    public UserInfoFormView(UserInfoActivity activity) {
        super(activity);
        this.activity = activity;
        Button button = new Button(activity);
        button.setText(R.string.account_info);
        button.setOnClickListener(new UserInfoDialogListener(this, activity, AppConfig.loginStr));
        addView(button);
    }
}
