/*
 * Shows the dispute form for the order in the ActionItem extra: the order's name as the heading, a
 * message field, and submit and close buttons. The two click listeners are given this activity and
 * reach the order, the message field and the progress dialog through the static getters.
 */
package cn.zhui.client2316424;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ArgueCloseClickListener;
import unnamed.ArgueSubmitClickListener;
import unnamed.LoadingDialog;

/**
 * Dispute an order: the buyer says what is wrong; a sent dispute closes the screen with 60235.
 * The ActionItem extra names the order (its actionParam).
 */
public class WeShopArgueActivity extends Activity {
    private ActionItem order;
    private EditText messageInput;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weshop_argue);
        // The extra is required: the next line reads order.name straight away.
        order = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        ((TextView) findViewById(R.id.argue_title)).setText(order.name);
        messageInput = (EditText) findViewById(R.id.argue_message);
        // Created once here and only handed out through getProgressDialog; this class never shows
        // it.
        progressDialog = LoadingDialog.create(this);
        findViewById(R.id.argue_submit).setOnClickListener(new ArgueSubmitClickListener(this));
        findViewById(R.id.argue_close).setOnClickListener(new ArgueCloseClickListener(this));
    }

    public static ActionItem getOrder(WeShopArgueActivity a) {
        return a.order;
    }

    public static EditText getMessageInput(WeShopArgueActivity a) {
        return a.messageInput;
    }

    public static Dialog getProgressDialog(WeShopArgueActivity a) {
        return a.progressDialog;
    }
}
