/*
 * Binds a list of order groups to my-orders rows. Each row shows the group title, the first item's
 * image and name, the status, the item count, and up to two buttons taken from the group's actions
 * at index 0 and 1. Views are recycled through a MyOrderItemHolder stored as the row tag. The
 * items list is the one passed in, and other code can replace it and call notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class MyOrderListAdapter extends ArrayBaseAdapter {

	/**
	 * The constructor replaces this with the caller's list, keeping that same reference rather
	 * than a copy; the initial empty list only matters before then.
	 */
	ArrayList items = new ArrayList();

	BaseActivity activity;

	private LayoutInflater inflater;
	
	final WeShopMyOrderView orderView;

	public MyOrderListAdapter(WeShopMyOrderView view, BaseActivity activity, AdapterConfig config, ArrayList items) {
		super(activity, config, items);
		this.orderView = view;
		
		this.activity = activity;
		// The inflater is fetched once here and used for every new row.
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	@Override
	public final int getCount() {
		// The count comes from this adapter's own items field, so reassigning items changes what
		// the list shows.
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MyOrderItemHolder holder = null;
        OrderGroup orderGroup = (OrderGroup) items.get(position);
        
        // Groups that are null, have an id of 0 or less, or have no items are not bound;
        // convertView is returned as given.
        if (orderGroup == null || orderGroup.id <= 0 || orderGroup.items == null || orderGroup.items.size() <= 0)
        	return view;

        // A recycled view without a holder tag is treated like no view, and a fresh row is
        // inflated.
        if (view == null || view.getTag() == null) {
            holder = new MyOrderItemHolder(orderView);
            view = inflater.inflate(R.layout.weshop_myorderitem, null);
            holder.titleView = (TextView) view.findViewById(R.id.myorder_title);
            holder.imageView = (ImageView) view.findViewById(R.id.myorder_img);
            holder.subtitleView = (TextView) view.findViewById(R.id.myorder_subtitle);
            holder.detailView = (TextView) view.findViewById(R.id.myorder_detail);
            holder.statusView = (TextView) view.findViewById(R.id.myorder_status);
            holder.countView = (TextView) view.findViewById(R.id.myorder_totalitems);
            holder.firstActionView = (TextView) view.findViewById(R.id.myorder_btnorder);
            holder.secondActionView = (TextView) view.findViewById(R.id.myorder_btnfund);
            view.setTag(holder);
        } else {
            holder = (MyOrderItemHolder) view.getTag();
        }
        

        holder.titleView.setText(orderGroup.title);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity,
                ((OrderItem) (orderGroup.items.get(0))).imageUrl, 0, 0), holder.imageView,
                0, 0, null, 0);

        holder.subtitleView.setText(orderGroup.subtitle);

        holder.detailView.setText(((OrderItem) (orderGroup.items.get(0))).name);

        holder.statusView.setText(orderGroup.orderStatus.getStatusText());

        // Every "#" in the string resource is replaced by the item count; for example, with 3
        // items each "#" becomes "3".
        holder.countView.setText(activity.getString(R.string.weshop_myorder_totalitems).replace(
        		"#", String.valueOf(orderGroup.items.size())));

        // first button
        if (orderGroup.actions != null && orderGroup.actions.size() > 0) {
            ActionItem actionItem = (ActionItem) orderGroup.actions.get(0);
            holder.firstActionView.setVisibility(View.VISIBLE);
            holder.firstActionView.setText(actionItem.name);
            // A new listener is set on every bind, so a recycled row never keeps the previous
            // group's listener.
            holder.firstActionView.setOnClickListener(new OrderFirstActionListener(this, orderGroup));
        } else {
            holder.firstActionView.setVisibility(View.GONE);
        }

        // second button
        if (orderGroup.actions != null && orderGroup.actions.size() >= 2) {
            holder.secondActionView.setVisibility(View.VISIBLE);
            ActionItem actionItem = (ActionItem) orderGroup.actions.get(1);
            holder.secondActionView.setText(actionItem.name);
            holder.secondActionView.setOnClickListener(new OrderSecondActionListener(this, orderGroup));
        } else {
            holder.secondActionView.setVisibility(View.GONE);
        }

        
        
        view.setOnClickListener(new OrderItemClickListener(this, orderGroup));
        
        return view;
    }

}
