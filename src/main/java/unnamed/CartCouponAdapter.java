/*
 * Lists coupons for the cart page as rows with one label each, reusing row views through a holder
 * kept in each row's tag. getView turns each Coupon into text chosen by its type, reading format
 * strings from the cart view's resources and fixed text from the context's resources.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class CartCouponAdapter extends BaseAdapter {
    private WeShopOrderCartView view;

    private ArrayList items = null;

    private Context context;

    private LayoutInflater inflater;

    public CartCouponAdapter(WeShopOrderCartView view, Context context, ArrayList items) {
        this.view = view;
        this.items = items;

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Reads the size of the list given to the constructor; the adapter keeps that same list, not a
     * copy.
     */
    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The id is just the position, so an item's id changes when the list order changes.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        CartCouponViewHolder holder = null;
        // Every element must be a Coupon, or this cast throws ClassCastException.
        Coupon coupon = (Coupon) this.items.get(position);
        // A new row inflates the offer item layout with no parent and stores its holder in the
        // tag; a recycled row takes its holder back from the tag.
        if (convertView == null) {
            holder = new CartCouponViewHolder(this.view);
            convertView = this.inflater.inflate(R.layout.weshop_offer_item, null);

            holder.label = ((TextView) convertView.findViewById(R.id.label));
            convertView.setTag(holder);
        } else {
            holder = (CartCouponViewHolder) convertView.getTag();
        }
        holder.label = ((TextView) convertView.findViewById(R.id.label));
        // Type 1 uses condition and benefit, type 3 uses benefit only, and type 0 uses fixed text.
        // Other types clear the text a recycled row may still show.
        if (coupon.type == 1) {
            // Example: with condition value 100 and benefit value 10, the format's first
            // placeholder takes 100 and the second takes 10.
            holder.label.setText(String.format(this.view.getResources().getString(R.string.promotion_off_item),
                    coupon.condition.value, coupon.benefit.value));
        } else if (coupon.type == 3) {
            holder.label.setText(String.format(this.view.getResources().getString(R.string.promotion_fixed_price),
                    coupon.benefit.value));
        } else if (coupon.type == 0) {
            holder.label.setText(this.context.getResources().getString(R.string.promotion_first));
        } else {
            holder.label.setText("");
        }
        return convertView;
    }
}
