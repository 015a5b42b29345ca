/*
 * Builds the account screen in setUserInfo: a row with name and mobile, a button that slides an
 * order-filter panel open or shut, four filter buttons inside that panel, and three more buttons.
 * The panel starts at height 0. UserInfoSlideTask gets a 200 dp target in pixels and a step of +10
 * or -10, and resizeOrderPanel changes the panel height by one step at a time. Listeners reach the
 * activity and plusParams through the static accessors and can record lastAction.
 */
package cn.zhui.client2316424.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.DensityUtil;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.ManageAccountDialogListener;
import unnamed.UserInfoSlideTask;
import unnamed.RequestClickListener;
import unnamed.UserInfoOptionsListener;
import unnamed.UserInfoResult;

/**
 * My account: the user's name, the order filters in a panel that slides open, the profile request
 * and the settings.
 */
public class WeShopUserInfoView extends LinearLayout {
    /**
     * Set only by setUserInfo; button() and the accessors depend on it being set.
     */
    public BaseActivity activity;
    private String plusParams;
    /** The action code of the last button used. */
    private int lastAction;
    private LinearLayout orderPanel;
    /**
     * Flips on every tap, before the slide ends, and picks the sign of the step.
     */
    private boolean ordersOpen;

    public WeShopUserInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setUserInfo(BaseActivity activity, UserInfoResult info, String plusParams) {
        this.activity = activity;
        this.plusParams = plusParams;
        TextView name = new TextView(activity);
        name.setText(info.userName + " " + info.mobile);
        addView(name);
        Button orders = button(R.string.my_orders, new OnClickListener() {
            public void onClick(View v) {
                // At a density of 2, 200 dp gives 400 px; the step is -10 while open and +10 while
                // closed.
                new UserInfoSlideTask(WeShopUserInfoView.this).execute(DensityUtil.dipToPx(getContext(), 200), ordersOpen ? -10 : 10);
                ordersOpen = !ordersOpen;
            }
        });
        addView(orders);
        orderPanel = new LinearLayout(activity);
        orderPanel.setOrientation(VERTICAL);
        orderPanel.addView(button(R.string.filter_type_3, new FilterType3ClickListener(this)));
        orderPanel.addView(button(R.string.filter_type_4, new FilterType4ClickListener(this)));
        orderPanel.addView(button(R.string.filter_type_5, new FilterType5ClickListener(this)));
        orderPanel.addView(button(R.string.filter_type_8, new FilterType8ClickListener(this)));
        // Height 0 keeps the panel hidden until resizeOrderPanel grows it.
        addView(orderPanel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(button(R.string.my_profile, new RequestClickListener(this)));
        addView(button(R.string.settings, new UserInfoOptionsListener(this)));
        addView(button(R.string.manage_account, new ManageAccountDialogListener(this)));
    }

    /**
     * Uses activity as the context, so it needs setUserInfo to have set activity first.
     */
    private Button button(int text, OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    public static BaseActivity getActivity(WeShopUserInfoView view) {
        return view.activity;
    }

    public static void setLastAction(WeShopUserInfoView view, int action) {
        // Only stored here; nothing in this view reads it.
        view.lastAction = action;
    }

    /** Opens (step above 0) or closes the order panel by one step. */
    public static void resizeOrderPanel(WeShopUserInfoView view, int step) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.orderPanel.getLayoutParams();
        // No bound is applied here; from 0, a step of 10 gives 10, so stopping at the target is up
        // to the caller.
        params.height += step;
        view.orderPanel.setLayoutParams(params);
    }

    public static String getPlusParams(WeShopUserInfoView view) {
        return view.plusParams;
    }
}
