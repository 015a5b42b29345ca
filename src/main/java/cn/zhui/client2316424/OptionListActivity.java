package cn.zhui.client2316424;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import unnamed.LogoutHolder;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;
import unnamed.UpdateCheckHolder;

/**
 * The "More" options list, opened from the menu grid's last cell or from the account page: my
 * orders, my coupons, the car pages, GPS and settings, then the update check and the logout.
 * With HideAccount the account's coupons row and the logout are left out.
 */
public class OptionListActivity extends Activity {
    public ListView listView;
    /** Set when the account rows are hidden, so the rows after the first take the next icon. */
    public boolean shiftMenuIcons;
    public boolean isFromUserInfo;
    public Handler handler = new Handler();
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shiftMenuIcons = getIntent().getBooleanExtra("HideAccount", false);
        isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        loadingDialog = LoadingDialog.create(this);
        setContentView(new OptionListLayout(this, this));
    }

    /** Lists the rows and joins the update and logout buttons to the list's adapter. */
    public static void initList(OptionListActivity activity) {
        int[] texts = {R.string.my_orders, R.string.option_my_coupons, R.string.option_car_info, R.string.option_comment_on_car,
                R.string.option_seek_car, R.string.option_gps, R.string.settings};
        ArrayList items = new ArrayList();
        for (int i = 0; i < texts.length; i++) {
            if (!(activity.shiftMenuIcons && i == 1)) {
                items.add(new OptionItem(activity, activity.getString(texts[i]), i + 1));
            }
        }
        OptionListAdapter adapter = new OptionListAdapter(activity, activity, items);
        activity.listView.setAdapter(adapter);
        View layout = activity.listView.getRootView();
        layout.findViewById(R.id.option_update).setOnClickListener(new UpdateCheckHolder(adapter));
        View logout = layout.findViewById(R.id.option_logout);
        logout.setOnClickListener(new LogoutHolder(adapter));
        logout.setVisibility(activity.shiftMenuIcons ? View.GONE : View.VISIBLE);
    }

    public static Dialog getLoadingDialog(OptionListActivity activity) {
        return activity.loadingDialog;
    }
}
