/*
 * Lists coupons for the order submit page as single-label rows, reusing row views through a holder
 * kept in each row's tag. Each row's text comes from the coupon's type, with format strings read
 * from the submit view's resources.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderCouponAdapter extends BaseAdapter {
    private WeShopOrderSubmitView view;
    /**
     * Kept by reference; every element must be a Coupon.
     */
    private ArrayList items;

    private Context context;

    private LayoutInflater inflater;

    public OrderCouponAdapter(WeShopOrderSubmitView view, Context context, ArrayList items) {
        this.view = view;
        this.items = items;

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Ids are positions, so they change when the list order changes.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        OrderCouponViewHolder holder = null;
        Coupon coupon = (Coupon) this.items.get(position);
        // New rows inflate the offer item layout and store a holder in their tag; recycled rows
        // take their holder back from the tag.
        if (convertView == null) {
            holder = new OrderCouponViewHolder(this.view);
            convertView = this.inflater.inflate(R.layout.weshop_offer_item, null);

            holder.label = ((TextView) convertView.findViewById(R.id.label));
            convertView.setTag(holder);
        } else
            holder = (OrderCouponViewHolder) convertView.getTag();

        holder.label = ((TextView) convertView.findViewById(R.id.label));
        // Type 1 passes the condition value and then the benefit value into its format, type 3
        // passes only the benefit value, and type 0 shows fixed text. Example: condition 50 and
        // benefit 5 pass 50 first, then 5.
        if (coupon.type == 1) {
            holder.label.setText(String.format(this.view.getResources().getString(R.string.promotion_off_item),
                    coupon.condition.value, coupon.benefit.value));
        } else if (coupon.type == 3) {
            holder.label.setText(String.format(this.view.getResources().getString(R.string.promotion_fixed_price),
                    coupon.benefit.value));
        } else if (coupon.type == 0)
            holder.label.setText(this.context.getResources().getString(R.string.promotion_first));
        return convertView;
    }
}
