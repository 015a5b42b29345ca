/*
 * Builds a receiver address form in code, in screen order: region button, province, city and
 * district texts, four inputs, a default checkbox and a save button. The constructor reads
 * IsModify from the intent. When editing, it fills the form from the ReceiverInfo extra; otherwise
 * it starts blank. Choosing a region and saving are handled by separate listener classes, which
 * reach the fields through the static accessors. The activity result listener writes the chosen
 * region back into the form.
 */
package cn.zhui.client2316424.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.AddressCityLoadClickListener;
import unnamed.AddressCityResultListener;
import unnamed.AddressSaveClickListener;
import unnamed.AddressAddDismissListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * The form that adds (211) or, with IsModify, edits (213) a receiver address: region, street,
 * name, mobile, post code and whether it is the default.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
    /**
     * Created in the constructor and left public so the listener classes can show and dismiss it.
     */
    public LoadingDialog progressDialog;
    private final BaseActivity activity;
    private final Handler handler = new Handler();
    /**
     * False when the intent carries no IsModify extra.
     */
    private final boolean modify;
    private final ReceiverInfo receiverInfo;
    /**
     * Null until the city list is loaded and set through setCityList.
     */
    private ArrayList<Parcelable> cityList;
    private final TextView provinceText, cityText, districtText;
    private final EditText addressInput, receiverNameInput, mobileInput, postCodeInput;
    private final CheckBox defaultCheck;

    public WeShopReceiverAddressAddView(Context context) {
        super(context);
        // The context must be a BaseActivity, otherwise this cast throws.
        activity = (BaseActivity) context;
        setOrientation(VERTICAL);
        progressDialog = LoadingDialog.create(context);
        modify = activity.getIntent().getBooleanExtra("IsModify", false);
        // When editing, the ReceiverInfo extra supplies the values. Otherwise an empty
        // ReceiverInfo fills the inputs.
        receiverInfo = modify ? (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo") : new ReceiverInfo();
        // Split into at most four parts, for example "P C D street no. 5" gives P, C, D and
        // "street no. 5". When editing, fullAddress needs at least three space-separated parts so
        // that region[2] exists.
        String[] region = modify ? receiverInfo.fullAddress.split(" ", 4) : new String[]{"", "", "", ""};
        Button regionButton = new Button(context);
        regionButton.setText(R.string.choose_region);
        regionButton.setOnClickListener(new AddressCityLoadClickListener(this));
        addView(regionButton);
        provinceText = text(region[0]);
        cityText = text(region[1]);
        districtText = text(region[2]);
        addressInput = input(R.string.street_hint, receiverInfo.address);
        receiverNameInput = input(R.string.receiver_name_hint, receiverInfo.receiverName);
        mobileInput = input(R.string.receiver_mobile_hint, receiverInfo.mobileNumber);
        postCodeInput = input(R.string.post_code_hint, receiverInfo.postCode);
        defaultCheck = new CheckBox(context);
        defaultCheck.setText(R.string.default_address);
        // Checked when the stored address is already the default, or when the intent says this is
        // the first address.
        defaultCheck.setChecked(receiverInfo.isDefault || activity.getIntent().getBooleanExtra("IsFirst", false));
        addView(defaultCheck);
        Button save = new Button(context);
        save.setText(R.string.save);
        save.setOnClickListener(new AddressSaveClickListener(this));
        addView(save);
        // Registered last, once the region texts it fills exist.
        activity.addActivityResultListener(new AddressCityResultListener(this));
    }

    /**
     * Adds the view to the form as it creates it, so call order sets the layout order.
     */
    private TextView text(String value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        addView(view);
        return view;
    }

    /**
     * Adds the view right away, like text().
     */
    private EditText input(int hint, String value) {
        EditText input = new EditText(getContext());
        input.setHint(hint);
        input.setText(value);
        addView(input);
        return input;
    }

    public static BaseActivity getActivity(WeShopReceiverAddressAddView view) { return view.activity; }
    public static Handler getHandler(WeShopReceiverAddressAddView view) { return view.handler; }
    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) { return view.receiverInfo; }
    public static boolean isModify(WeShopReceiverAddressAddView view) { return view.modify; }
    /**
     * Reads the checkbox at call time, not its starting state.
     */
    public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) { return view.defaultCheck.isChecked(); }
    public static EditText getAddressInput(WeShopReceiverAddressAddView view) { return view.addressInput; }
    public static EditText getReceiverNameInput(WeShopReceiverAddressAddView view) { return view.receiverNameInput; }
    public static EditText getMobileInput(WeShopReceiverAddressAddView view) { return view.mobileInput; }
    public static EditText getPostCodeInput(WeShopReceiverAddressAddView view) { return view.postCodeInput; }
    public static TextView getProvinceText(WeShopReceiverAddressAddView view) { return view.provinceText; }
    public static TextView getCityText(WeShopReceiverAddressAddView view) { return view.cityText; }
    public static TextView getDistrictText(WeShopReceiverAddressAddView view) { return view.districtText; }
    public static ArrayList<Parcelable> getCityList(WeShopReceiverAddressAddView view) { return view.cityList; }
    public static void setCityList(WeShopReceiverAddressAddView view, ArrayList<Parcelable> list) { view.cityList = list; }

    /**
     * Prompt with an OK button that goes to AddressAddDismissListener for this view.
     */
    public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon_alert).setTitle(R.string.Prompt).setMessage(message)
                .setPositiveButton(R.string.Okay, new AddressAddDismissListener(view)).show();
    }
}
