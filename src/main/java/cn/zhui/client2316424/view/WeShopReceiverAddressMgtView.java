package cn.zhui.client2316424.view;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.AddressList;
import unnamed.AddressMgtInitializer;
import unnamed.AddressMgtLoader;
import unnamed.AddressMgtResultListener;
import unnamed.LoadingDialog;

/**
 * The user's receiver addresses (type 210) and a button that adds one. Opened with a
 * "ReceiverInfo" list (from the cart or the order confirmation) it shows that list, and a tapped
 * address is chosen for the order.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout {
    private final BaseActivity activity;
    private final Handler handler = new Handler();
    private final LoadingDialog dialog;
    private final Button addButton;
    private final ListView list;
    private AddressList addresses;

    public WeShopReceiverAddressMgtView(Context context) {
        super(context);
        activity = (BaseActivity) context;
        setOrientation(VERTICAL);
        dialog = LoadingDialog.create(context);
        addButton = new Button(context);
        addButton.setText(R.string.add_address);
        addView(addButton);
        list = new ListView(context);
        addView(list);
        activity.addActivityResultListener(new AddressMgtResultListener(this));
        if (activity.getIntent().getSerializableExtra("ReceiverInfo") instanceof AddressList) {
            setAddresses(this, (AddressList) activity.getIntent().getSerializableExtra("ReceiverInfo"));
            showAddresses(this);
        } else {
            loadAddresses(this);
        }
    }

    /** Whether a tapped address is chosen for an order rather than opened. */
    public static boolean isChoosing(WeShopReceiverAddressMgtView view) {
        return view.activity.getIntent().hasExtra("ReceiverInfo");
    }

    /** Loads the list again. */
    public static void loadAddresses(WeShopReceiverAddressMgtView view) {
        new Thread(new AddressMgtLoader(view)).start();
    }

    public static void setAddresses(WeShopReceiverAddressMgtView view, AddressList addresses) {
        view.addresses = addresses;
    }

    public static AddressList getAddresses(WeShopReceiverAddressMgtView view) {
        return view.addresses;
    }

    public static BaseActivity getActivity(WeShopReceiverAddressMgtView view) {
        return view.activity;
    }

    /** Shows the loaded list. */
    public static void showAddresses(WeShopReceiverAddressMgtView view) {
        view.handler.post(new AddressMgtInitializer(view));
    }

    public static LoadingDialog getDialog(WeShopReceiverAddressMgtView view) {
        return view.dialog;
    }

    public static Button getAddButton(WeShopReceiverAddressMgtView view) {
        return view.addButton;
    }

    public static ListView getList(WeShopReceiverAddressMgtView view) {
        return view.list;
    }
}
