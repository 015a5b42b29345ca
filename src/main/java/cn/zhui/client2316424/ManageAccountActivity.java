package cn.zhui.client2316424;

import android.view.View;
import android.widget.ListView;

import unnamed.ManageAccountListView;

/**
 * Account management: change the user name or password, switch account, account info.
 */
public class ManageAccountActivity extends AccountActivity {
    public ListView accountList;

    @Override
    protected View createForm() {
        return new ManageAccountListView(this, this);
    }
}
