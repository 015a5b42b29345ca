/*
 * List adapter over the items of one order detail. An item with a product is drawn as a product
 * row with image, optional label badge, name, spec, price, count and up to two action buttons. An
 * item without a product is drawn as the remark row, filled from the order's remarkLabels and
 * remark. Button and row clicks go to listener objects that receive this adapter and the item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter {
	
	/**
	 * Supplies the inflater, image loader, strings and colours used for every row.
	 */
	BaseActivity activity;
	
	private OrderDetailData detail;
	
	private LayoutInflater inflater;

	public OrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity activity, OrderDetailData detail) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.detail = detail;
	}

	@Override
	public final int getCount() {
		// Counts every entry in detail.items, remark rows included, so the list length equals the
		// item list size.
		return detail.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return detail.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position itself serves as the id, so ids are not stable when items are added or
		// removed.
		return position;
	}

	@Override
	public final View getView(int position, View v, ViewGroup parent) {
		OrderItem orderItem = (OrderItem) detail.items.get(position);
		
		if (orderItem != null) {
			// rows with a product show the item, the others show the order remark
			if (orderItem.product != null) {
				OrderItemHolder holder;
				
				// A recycled view is reused only when it carries a holder tag; otherwise a new row
				// is inflated and its child views are looked up once.
				if (v != null && v.getTag() != null) {
					holder = (OrderItemHolder) v.getTag();
				} else  {
					
					holder = new OrderItemHolder(this);
					
					v = inflater.inflate(R.layout.weshop_orderdetail_item, null);
					
					holder.imageView = (ImageView) v.findViewById(R.id.image);
					holder.badgeText = (TextView) v.findViewById(R.id.action_label);
					holder.nameText = (TextView) v.findViewById(R.id.name);
					holder.specText = (TextView) v.findViewById(R.id.spec);
					holder.priceText = (TextView) v.findViewById(R.id.price);
					holder.countText = (TextView) v.findViewById(R.id.count);
					holder.firstButton = (TextView) v.findViewById(R.id.button);
					holder.secondButton = (TextView)v.findViewById(R.id.button_second);

				}
				
				activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, orderItem.imageUrl, 0, 0), holder.imageView, 0, 0, null, 0);
				
				// A null or empty label hides the badge, so a recycled row does not keep the label
				// of an earlier item.
				if (orderItem.label != null && !orderItem.label.equals("")) {
					holder.badgeText.setVisibility(View.VISIBLE);
					holder.badgeText.setText(orderItem.label);
				} else {
					holder.badgeText.setVisibility(View.GONE);
				}
				
				holder.nameText.setText(orderItem.name);
				holder.specText.setText(orderItem.spec);
				holder.priceText.setText(orderItem.price.getDisplayText());
				// The count is appended to a localised prefix; for example, a count of 3 shows the
				// prefix followed by 3.
				holder.countText.setText(activity.getString(R.string.order_count_prefix) + orderItem.count);
				
				if (orderItem.actions != null ) {

					// Each button is shown only when its action exists and is not null. A list
					// with one action shows only the first button.
					if(orderItem.actions.size()>0  && orderItem.actions.get(0) != null){
				
						holder.firstButton.setVisibility(View.VISIBLE);
						holder.firstButton.setText(orderItem.actions.get(0).name);
						
						// Action types 244 and 245 get the light background with the
						// order_btn_text colour; every other type gets the dark background with
						// white text.
						if (orderItem.actions.get(0).actionType == 244 || orderItem.actions.get(0).actionType == 245) {
							holder.firstButton.setBackgroundResource(R.drawable.order_btn_light);
							holder.firstButton.setTextColor(activity.getResources().getColor(R.color.order_btn_text));
						} else {
							holder.firstButton.setBackgroundResource(R.drawable.order_btn_dark);
							holder.firstButton.setTextColor(Color.WHITE);
						}
						holder.firstButton.setOnClickListener(new OrderItemFirstButtonListener(this ,orderItem));
					} else {
						holder.firstButton.setVisibility(View.GONE);
					}
					
					if(orderItem.actions.size()>1  && orderItem.actions.get(1) != null){
					
						holder.secondButton.setVisibility(View.VISIBLE);
						holder.secondButton.setText(orderItem.actions.get(1).name);
						
						if (orderItem.actions.get(1).actionType == 244 || orderItem.actions.get(1).actionType == 245) {
							holder.secondButton.setBackgroundResource(R.drawable.order_btn_light);
							holder.secondButton.setTextColor(activity.getResources().getColor(R.color.order_btn_text));
						} else {
							holder.secondButton.setBackgroundResource(R.drawable.order_btn_dark);
							holder.secondButton.setTextColor(Color.WHITE);
						}
						holder.secondButton.setOnClickListener(new OrderItemSecondButtonListener(this ,orderItem));
						
					} else {
						holder.secondButton.setVisibility(View.GONE);
					}
				} else {
					// A null action list hides both buttons.
					holder.firstButton.setVisibility(View.GONE);
					holder.secondButton.setVisibility(View.GONE);
				}	
				
				// A new listener is attached on every bind, so a recycled row always opens the
				// item it now shows.
				v.setOnClickListener(new OrderItemClickListener(this, orderItem));
			} else {
				OrderSummaryHolder holder;
				
				if (v != null && v.getTag() != null) {
					holder = (OrderSummaryHolder) v.getTag();
				} else {

					holder = new OrderSummaryHolder(this);
					
					v = inflater.inflate(R.layout.weshop_orderdetail_remark, null);
					
					holder.firstLabel = (TextView) v.findViewById(R.id.order_remark_first_label);
					holder.secondLabel = (TextView) v.findViewById(R.id.order_remark_second_label);
					holder.thirdLabel = (TextView) v.findViewById(R.id.order_remark_third_label);
					holder.firstValue = (TextView) v.findViewById(R.id.order_remark_first_text);
					holder.secondValue = (TextView) v.findViewById(R.id.order_remark_second_text);
				}
				
				// Every remark row shows the same order-level text, whatever item sits at its
				// position.
				holder.firstLabel.setText(detail.remarkLabels.firstLabel);
				holder.secondLabel.setText(detail.remarkLabels.secondLabel);
				holder.thirdLabel.setText(detail.remarkLabels.thirdLabel);
				
				holder.firstValue.setText(detail.remark.firstText);
				holder.secondValue.setText(detail.remark.secondText);
			}
		}
		// When the item is null, the incoming view is returned unchanged.
		return v;
	}
}
