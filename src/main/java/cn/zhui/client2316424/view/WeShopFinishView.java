package cn.zhui.client2316424.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.BackToMainClickListener;
import unnamed.FilterAllClickListener;
import unnamed.FinishListener;
import unnamed.FinishResultListener;
import unnamed.ToUserClickListener;

/**
 * The page after an order (type 200003, extras buyok, toUID, ResultCode): whether it was bought,
 * and the way home, to all orders and to the seller's page.
 */
public class WeShopFinishView extends LinearLayout {
    private final BaseActivity activity;

    public WeShopFinishView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.weshop_finish, this);
        Intent intent = activity.getIntent();
        boolean bought = intent.getBooleanExtra("buyok", false);
        ((TextView) findViewById(R.id.finish_message)).setText(bought ? R.string.finish_bought : R.string.finish_not_paid);
        findViewById(R.id.finish_home).setOnClickListener(new BackToMainClickListener(this));
        findViewById(R.id.finish_orders).setOnClickListener(new FilterAllClickListener(this));
        findViewById(R.id.finish_seller).setOnClickListener(new ToUserClickListener(this, intent.getLongExtra("toUID", 0)));
        if (bought) {
            // The screen that opened the order learns that it went through.
            new FinishListener(this).onClick();
        }
        new FinishResultListener(this).onResult(intent.getIntExtra("ResultCode", 0));
    }

    public static BaseActivity getActivity(WeShopFinishView v) {
        return v.activity;
    }
}
