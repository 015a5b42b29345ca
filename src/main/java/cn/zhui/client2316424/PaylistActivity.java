/*
 * Shows two pay rows, wallet and bank card, for the action passed in the intent, and holds the
 * state that the rows and the result handler share. onCreate fills payItems before it builds the
 * adapter, so the list has both rows from its first layout. The static accessors let code outside
 * the class read and set the pay response and wait dialog and reach the handler, which is built
 * with this activity.
 */
package cn.zhui.client2316424;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PaylistAdapter;
import unnamed.PaylistItem;

/**
 * Paying what an action of the server names (type 234, extra ActionItem): a row for the wallet
 * and for the bank card; the screen returns the action's uiControl when done.
 */
public class PaylistActivity extends Activity {
    public ActionItem action;
    public ArrayList<PaylistItem> payItems = new ArrayList<PaylistItem>();
    private PayResponse payResponse;
    private Dialog waitDialog;
    private final PayResultHandler payHandler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent carries no ActionItem extra; the cast does not check for that.
        action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        setTitle(R.string.label_pay);
        // Wallet is added first with code 1 and bank card second with code 2, so the list shows
        // them in that order.
        payItems.add(new PaylistItem(this, getString(R.string.pay_wallet), 1));
        payItems.add(new PaylistItem(this, getString(R.string.pay_bank_card), 2));
        ListView list = new ListView(this);
        list.setAdapter(new PaylistAdapter(this, this));
        setContentView(list);
    }

    /**
     * Does nothing until a wait dialog has been stored through setWaitDialog.
     */
    public void dismissProgress() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    public static PayResponse getPayResponse(PaylistActivity a) {
        return a.payResponse;
    }

    public static void setPayResponse(PaylistActivity a, PayResponse response) {
        a.payResponse = response;
    }

    public static PayResultHandler getPayHandler(PaylistActivity a) {
        return a.payHandler;
    }

    public static void setWaitDialog(PaylistActivity a, Dialog dialog) {
        a.waitDialog = dialog;
    }
}
