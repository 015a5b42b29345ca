/*
 * Shows one stored receiver address as seven text rows, followed by an edit button and a
 * set-default button. The constructor reads the ReceiverInfo from the activity's intent, splits
 * its full address into four region parts and fills the rows in a fixed order. The click listeners
 * and the result listener reach the activity, handler, loading dialog, held record and each row
 * through the static accessors.
 */
package cn.zhui.client2316424.view;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.AddressConfirmClickListener;
import unnamed.AddressEditClickListener;
import unnamed.AddressSelectResultListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * One receiver address (212): region, street, name, mobile and post code, with Edit and a Confirm
 * that makes it the default.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Bound to the looper of the thread that runs the constructor; listeners can post UI work
     * through getHandler.
     */
    private final Handler handler = new Handler();
    private final LoadingDialog progressDialog;
    private ReceiverInfo receiverInfo;
    /**
     * Row order is fixed: 0 to 3 are the region parts, 4 is the name, 5 the mobile and 6 the post
     * code. The getters below index by this order.
     */
    private final TextView[] texts = new TextView[7];

    public WeShopReceiverAddressDetailView(Context context) {
        super(context);
        // The context must be a BaseActivity, or the cast throws ClassCastException.
        activity = (BaseActivity) context;
        setOrientation(VERTICAL);
        progressDialog = LoadingDialog.create(context);
        receiverInfo = (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo");
        // The limit 4 makes the last part keep any further spaces, so "A B C 12 Some Road" gives
        // "A", "B", "C" and "12 Some Road". With fewer than three spaces there are fewer parts,
        // and the next line throws ArrayIndexOutOfBoundsException.
        String[] region = receiverInfo.fullAddress.split(" ", 4);
        String[] values = {region[0], region[1], region[2], region[3], receiverInfo.receiverName, receiverInfo.mobileNumber, receiverInfo.postCode};
        for (int i = 0; i < texts.length; i++) {
            texts[i] = new TextView(context);
            texts[i].setText(values[i]);
            addView(texts[i]);
        }
        Button edit = new Button(context);
        edit.setText(R.string.edit);
        edit.setOnClickListener(new AddressEditClickListener(this));
        addView(edit);
        Button confirm = new Button(context);
        confirm.setText(R.string.set_default);
        confirm.setOnClickListener(new AddressConfirmClickListener(this));
        addView(confirm);
        // Activity results are handed to AddressSelectResultListener, which holds this view.
        activity.addActivityResultListener(new AddressSelectResultListener(this));
    }

    public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) { return view.activity; }
    public static Handler getHandler(WeShopReceiverAddressDetailView view) { return view.handler; }
    public static LoadingDialog getProgressDialog(WeShopReceiverAddressDetailView view) { return view.progressDialog; }
    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) { return view.receiverInfo; }
    /**
     * Replaces only the held record; the rows keep their old text until a caller changes them
     * through the row getters.
     */
    public static void setReceiverInfo(WeShopReceiverAddressDetailView view, ReceiverInfo info) { view.receiverInfo = info; }
    public static TextView getProvinceText(WeShopReceiverAddressDetailView view) { return view.texts[0]; }
    public static TextView getCityText(WeShopReceiverAddressDetailView view) { return view.texts[1]; }
    public static TextView getDistrictText(WeShopReceiverAddressDetailView view) { return view.texts[2]; }
    public static TextView getStreetText(WeShopReceiverAddressDetailView view) { return view.texts[3]; }
    public static TextView getReceiverNameText(WeShopReceiverAddressDetailView view) { return view.texts[4]; }
    public static TextView getMobileText(WeShopReceiverAddressDetailView view) { return view.texts[5]; }
    public static TextView getPostCodeText(WeShopReceiverAddressDetailView view) { return view.texts[6]; }
}
