/*
 * Builds a new TextView for every row from the address list that WeShopReceiverAddressMgtView
 * holds. Count and items are read through that view on each call, so the adapter keeps no copy of
 * the list. A row's tap either returns the address or opens its detail, depending on the view's
 * choosing state.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopReceiverAddressMgtView;

/**
 * The rows of the address list: name, mobile and full address. A tap chooses the address for an
 * order (10002), or opens its detail (212).
 */
public class AddressMgtAdapter extends BaseAdapter {
    private final WeShopReceiverAddressMgtView view;
    private final BaseActivity activity;

    public AddressMgtAdapter(WeShopReceiverAddressMgtView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    public int getCount() {
        return WeShopReceiverAddressMgtView.getAddresses(view).receivers.size();
    }

    public Object getItem(int position) {
        return WeShopReceiverAddressMgtView.getAddresses(view).receivers.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is never reused, so each call makes and pads a fresh row.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        final ReceiverInfo info = (ReceiverInfo) getItem(position);
        TextView row = new TextView(activity);
        row.setPadding(10, 10, 10, 10);
        row.setText(info.receiverName + " " + info.mobileNumber + "\n" + info.fullAddress
                + (info.isDefault ? " " + activity.getString(R.string.default_address) : ""));
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // While choosing, the tapped ReceiverInfo goes back to the opener with result
                // 10002 and this screen closes. The return keeps the detail screen from opening as
                // well.
                if (WeShopReceiverAddressMgtView.isChoosing(view)) {
                    activity.setResult(10002, new Intent().putExtra("ReceiverInfo", info));
                    activity.finish();
                    return;
                }
                ActionItem item = new ActionItem();
                item.actionType = 212;
                // The detail screen is BaseActivity run as action type 212 with the address
                // attached. It starts for request 60234 so this screen gets its result.
                activity.startActivityForResult(new Intent(activity, BaseActivity.class).putExtra("ActionItem", item)
                        .putExtra("ReceiverInfo", info), 60234);
            }
        });
        return row;
    }
}
