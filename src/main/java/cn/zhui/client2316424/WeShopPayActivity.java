/*
 * Lists the pay types from the PayTypeList JSON and holds the state that the pay flow's listeners
 * and handlers share. Leaving by the button or by back both go through PayConfirmClickListener.
 * When a listener marks the activity as redirected and the user comes back, onResume asks once
 * whether payment was made and passes a yes to PayCheckDialogListener. The plug-in download uses
 * saveDir, reports progress through the main-looper ProgressHandler, and can hand the file to
 * installApk.
 */
package cn.zhui.client2316424;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import unnamed.DismissClickListener;
import unnamed.DownloadClickListener;
import unnamed.OrderResponse;
import unnamed.PayAdapter;
import unnamed.PayCheckDialogListener;
import unnamed.PayConfirmClickListener;
import unnamed.PayItem;
import unnamed.PayResultHandler2;
import unnamed.ProgressHandler;

/**
 * Payment of the orders just made (extras TID or TIDs, toUID, PayTypeList): a row for each pay
 * type the server offers; leaving asks first and shows the finish page as not bought.
 */
public class WeShopPayActivity extends BaseActivity {
    /**
     * Rows follow the order of the PayTypeList array.
     */
    public ArrayList<PayItem> payItems = new ArrayList<PayItem>();
    /** Where the UMS plug-in is downloaded to. */
    public String saveDir;
    public int fileSize;
    public int downloadedSize;
    private long orderId;
    private String orderIds;
    private long toUid;
    private int requestCode;
    private OrderResponse orderResponse;
    private Dialog waitDialog;
    private ProgressDialog downloadDialog;
    private boolean redirected;
    private boolean configured;
    private final Handler handler = new Handler();
    private final PayResultHandler2 confirmHandler = new PayResultHandler2(this);
    private final ProgressHandler progressHandler = new ProgressHandler(this, Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Stays 0 when there is no TID extra. TIDs becomes an empty string rather than null, so
        // getOrderIds never returns null.
        orderId = intent.getLongExtra("TID", 0);
        orderIds = intent.getStringExtra("TIDs") == null ? "" : intent.getStringExtra("TIDs");
        toUid = intent.getLongExtra("toUID", 0);
        // Stays 60234 unless the caller passes its own RequestCode.
        requestCode = intent.getIntExtra("RequestCode", 60234);
        // Uses the app's internal files directory, which needs no external storage permission.
        saveDir = getFilesDir().getPath();
        setTitleText(getString(R.string.label_pay), null);
        // Any parse failure is caught and logged, and rows added before it are kept. A bad second
        // entry leaves one row, and a missing or unparsable list leaves none.
        try {
            JSONArray types = new JSONArray(intent.getStringExtra("PayTypeList"));
            for (int i = 0; i < types.length(); i++) {
                JSONObject type = types.getJSONObject(i);
                // optString and optInt return an empty string and 0 for a missing key, so an entry
                // without payType becomes type 0.
                payItems.add(new PayItem(this, type.optString("label"), type.optInt("payType")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ListView list = new ListView(this);
        list.setAdapter(new PayAdapter(this, this));
        // -1 is match_parent. A height of 0 with weight 1 lets the list take the space the leave
        // button does not use.
        contentLayout.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        Button leave = new Button(this);
        leave.setText(R.string.pay_leave);
        leave.setOnClickListener(new PayConfirmClickListener(this));
        contentLayout.addView(leave);
    }

    /** Back from a bank's page or the UMS plug-in: ask whether the user paid, and check with the server if so. */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is shown, so the question appears once per
        // redirect and not on every later resume.
        if (redirected) {
            redirected = false;
            new AlertDialog.Builder(this).setTitle(R.string.label_pay).setMessage(R.string.pay_check_question)
                    .setPositiveButton(R.string.alert_dailog_ok, new PayCheckDialogListener(this, 0))
                    .setNegativeButton(R.string.alert_dialog_cancel, new DismissClickListener(this)).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does exactly what the leave button does, so going back never skips the leave
        // confirmation.
        new PayConfirmClickListener(this).onClick(null);
    }

    public void dismissWaitDialog() {
        // Does nothing until a dialog has been stored through setWaitDialog.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /** The UMS plug-in is not installed: offer to download it. */
    public void handleNotConfigured() {
        // OK hands off to DownloadClickListener and cancel to DismissClickListener, each built
        // with this activity.
        new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.alert_dailog_title_tipinfo)
                .setMessage(R.string.ums_not_installed)
                .setPositiveButton(R.string.alert_dailog_ok, new DownloadClickListener(this))
                .setNegativeButton(R.string.alert_dialog_cancel, new DismissClickListener(this)).show();
    }

    public static long getOrderId(WeShopPayActivity a) {
        return a.orderId;
    }

    public static String getOrderIds(WeShopPayActivity a) {
        return a.orderIds;
    }

    public static long getToUid(WeShopPayActivity a) {
        return a.toUid;
    }

    public static void setWaitDialog(WeShopPayActivity a, Dialog dialog) {
        a.waitDialog = dialog;
    }

    public static OrderResponse getOrderResponse(WeShopPayActivity a) {
        return a.orderResponse;
    }

    public static void setOrderResponse(WeShopPayActivity a, OrderResponse response) {
        a.orderResponse = response;
    }

    public static PayResultHandler2 getConfirmHandler(WeShopPayActivity a) {
        return a.confirmHandler;
    }

    public static Handler getHandler(WeShopPayActivity a) {
        return a.handler;
    }

    public static int getRequestCode(WeShopPayActivity a) {
        return a.requestCode;
    }

    public static void setRedirected(WeShopPayActivity a, boolean redirected) {
        // onResume reads this flag and clears it.
        a.redirected = redirected;
    }

    /** Whether the plug-in of the package is installed. */
    public static boolean checkConfiguration(Context context, Activity activity, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed. Any
            // exception is treated as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isConfigured(WeShopPayActivity a) {
        return a.configured;
    }

    public static void setConfigured(WeShopPayActivity a, boolean configured) {
        a.configured = configured;
    }

    public static ProgressDialog getDownloadDialog(WeShopPayActivity a) {
        return a.downloadDialog;
    }

    public static void setDownloadDialog(WeShopPayActivity a, ProgressDialog dialog) {
        a.downloadDialog = dialog;
    }

    /** Tells the download's progress to the UI thread: 0 started, 1 more bytes, 2 done. */
    public static void sendProgressMessage(WeShopPayActivity a, int what) {
        // Can be called from the download thread: the handler is bound to the main looper, so the
        // message is handled on the UI thread.
        a.progressHandler.sendEmptyMessage(what);
    }

    /** Asks the system to install the downloaded package. */
    public static void installApk(WeShopPayActivity a, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.fromFile makes a file URI for the path. The package-archive type makes the system
        // route it to the installer.
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        a.startActivity(intent);
    }
}
