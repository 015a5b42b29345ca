/*
 * List adapter that renders coupons with one of three row layouts, chosen by coupon type and id.
 * Types 1 and 3 use a summary layout when the id is 0, and a detail layout with use and cancel
 * buttons otherwise. Type 2 uses a simpler layout when the id is 0, and the same detail layout
 * otherwise. Each layout has its own view-holder class, and a recycled row is reused only when its
 * tag holds the holder class the coupon needs. Button clicks go to listeners that call back into
 * MyCouponActivity with the coupon's id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.MyCouponActivity;
import cn.zhui.client2316424.R;

import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list shared with the caller; every element must be a Coupon, because getView casts
	 * without checking.
	 */
	private ArrayList coupons;
	private LayoutInflater inflater;

	/**
	 * Handed to the click listeners, which call static MyCouponActivity methods with it, and used
	 * to load format strings.
	 */
	final MyCouponActivity activity;

	public CouponAdapter(MyCouponActivity activity, Context context,
			ArrayList coupons) {
		this.activity = activity;
		this.coupons = coupons;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return coupons.size();
	}

	public final Object getItem(int position) {
		return coupons.get(position);
	}

	/**
	 * Row ids are plain positions, so they change when the list is reordered.
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * A type other than 1, 2 or 3 falls to the default branch and returns convertView exactly as
	 * passed, without binding it.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		Coupon coupon = (Coupon) coupons.get(position);
		switch (coupon.type) {
		case 1:
		case 3:
			if (coupon.id == 0) {
				CouponViewHolder holder;
				// Rows of different coupon kinds are recycled through the same pool. A convert
				// view is reused only if its tag is a CouponViewHolder; otherwise a fresh
				// coupon_item row is inflated and tagged.
				if ((convertView == null) || (convertView.getTag() == null)
						|| !(convertView.getTag() instanceof CouponViewHolder)) {
					holder = new CouponViewHolder(activity);
					convertView = inflater.inflate(R.layout.coupon_item, null);
					holder.icon = ((ImageView) convertView
							.findViewById(R.id.coupon_item_icon_imgview));
					holder.title = ((TextView) convertView
							.findViewById(R.id.coupon_item_title_txt));
					holder.amount = ((TextView) convertView
							.findViewById(R.id.coupon_item_amount_txt));
					holder.count = ((TextView) convertView
							.findViewById(R.id.coupon_item_count_txt));
					holder.validity = ((TextView) convertView
							.findViewById(R.id.coupon_item_validity_txt));
					convertView.setTag(holder);
				} else {
					holder = (CouponViewHolder) convertView.getTag();
				}
				holder.title.setText(coupon.title);
				if (coupon.benefit != null)
					holder.amount.setText(coupon.benefit.getDisplayText());
				// The condition prompt is shown or hidden on every bind, since a recycled row may
				// carry the previous coupon's visibility.
				if (coupon.condition != null) {
					holder.count.setVisibility(View.VISIBLE);
					holder.count.setText(String.format(
							activity.getResources().getString(
									R.string.coupon_discount_prompt_fmt),
							coupon.condition.value));
				} else {
					holder.count.setVisibility(View.GONE);
				}
				// Each hyphen in the dates becomes a dot and the two dates are joined by a hyphen.
				// So validFrom "A-B" and validTo "C-D" show as the validity label plus "A.B-C.D".
				// Without a validity range, the long-validity text follows the label instead.
				if (coupon.hasValidity)
					holder.validity.setText(context.getResources().getString(
							R.string.coupon_validity)
							+ coupon.validFrom.replace("-", ".")
							+ "-"
							+ coupon.validTo.replace("-", "."));
				else
					holder.validity
							.setText(context.getResources().getString(
									R.string.coupon_validity)
									+ context.getResources().getString(
											R.string.coupon_validity_long));
				// Only types 1 and 3 reach this branch; type 3 gets the second icon.
				if (coupon.type == 1)
					holder.icon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.coupon_icon));
				else if (coupon.type == 3)
					holder.icon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.coupon_icon2));
			} else {
				CouponDetailViewHolder holder;
				// Same recycling check for the detail layout, which type 2 detail rows also use.
				if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof CouponDetailViewHolder)) {
					holder = new CouponDetailViewHolder(activity);
					convertView = inflater.inflate(R.layout.coupon_withdetail_item, null);
					holder.icon = ((ImageView) convertView
							.findViewById(R.id.coupon_item_icon_imgview));
					holder.title = ((TextView) convertView
							.findViewById(R.id.coupon_item_title_txt));
					holder.amount = ((TextView) convertView
							.findViewById(R.id.coupon_item_amount_txt));
					holder.count = ((TextView) convertView
							.findViewById(R.id.coupon_item_count_txt));
					holder.detail = ((TextView) convertView
							.findViewById(R.id.coupon_item_detail_txt));
					holder.useButton = ((TextView) convertView
							.findViewById(R.id.coupon_use_btn));
					holder.cancelButton = ((TextView) convertView
							.findViewById(R.id.coupon_cancel_btn));
					holder.note = (TextView)convertView.findViewById(R.id.coupon_detail_note_view);
					convertView.setTag(holder);
				} else
					holder = (CouponDetailViewHolder) convertView.getTag();
				holder.title.setText(coupon.title);
				if (coupon.type == 1)
					holder.icon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.coupon_icon));
				else if (coupon.type == 3)
					holder.icon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.coupon_icon2));
				// Amount is forced visible because type 2 detail rows hide it on this same layout.
				holder.amount.setVisibility(View.VISIBLE);
				if (coupon.benefit != null)
					holder.amount.setText(coupon.benefit.getDisplayText());
				// Count and total fill the two placeholders of coupon_count_fmt, in that order.
				holder.count.setText(String.format(activity.getResources()
						.getString(R.string.coupon_count_fmt), coupon.count,
						coupon.total));
				// A null or empty note clears the detail text so a recycled row does not keep an
				// earlier coupon's note.
				if (coupon.note != null && !coupon.note.equals(""))
					holder.detail.setText(coupon.note);
				else
					holder.detail.setText("");
				if (coupon.condition != null) {
					holder.note.setVisibility(View.VISIBLE);
					holder.note.setText(String.format(activity.getResources().getString(R.string.coupon_discount_prompt_fmt), coupon.condition.value));
				} else {
					holder.note.setVisibility(View.GONE);
				}
				// New listeners are attached on every bind so a recycled row acts on the coupon it
				// now shows, not the one it was created for.
				holder.useButton
						.setOnClickListener(new CouponUseClickListener(this,
								coupon));
				holder.cancelButton
						.setOnClickListener(new CouponRejectClickListener(this,
								coupon));
			}
			break;
		// Type 2 rows always use the fourth icon and never show a visible amount or condition
		// note.
		case 2:
			if (coupon.id == 0) {
				CouponSimpleViewHolder holder;
				// Reused only when tagged with a CouponSimpleViewHolder; otherwise a
				// coupon_integral_item row is inflated.
				if ((convertView == null) || (convertView.getTag() == null)
						|| !(convertView.getTag() instanceof CouponSimpleViewHolder)) {
					holder = new CouponSimpleViewHolder(activity);
					convertView = inflater.inflate(
							R.layout.coupon_integral_item, null);
					holder.icon = ((ImageView) convertView
							.findViewById(R.id.coupon_item_icon_imgview));
					holder.title = ((TextView) convertView
							.findViewById(R.id.coupon_item_title_txt));
					holder.validity = ((TextView) convertView
							.findViewById(R.id.coupon_item_validity_txt));
					convertView.setTag(holder);
				} else {
					holder = (CouponSimpleViewHolder) convertView.getTag();
				}
				holder.title.setText(coupon.title);
				holder.icon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.coupon_icon4));
				// Same validity formatting as the type 1 and 3 summary rows.
				if (coupon.hasValidity)
					holder.validity.setText(context.getResources().getString(
							R.string.coupon_validity)
							+ coupon.validFrom.replace("-", ".")
							+ "-"
							+ coupon.validTo.replace("-", "."));
				else
					holder.validity
							.setText(context.getResources().getString(
									R.string.coupon_validity)
									+ context.getResources().getString(
											R.string.coupon_validity_long));
			} else {
				CouponDetailViewHolder holder;
				if (convertView == null || convertView.getTag() == null
						|| !(convertView.getTag() instanceof CouponDetailViewHolder)) {
					holder = new CouponDetailViewHolder(activity);
					convertView = inflater.inflate(
							R.layout.coupon_withdetail_item, null);
					holder.icon = ((ImageView) convertView
							.findViewById(R.id.coupon_item_icon_imgview));
					holder.title = ((TextView) convertView
							.findViewById(R.id.coupon_item_title_txt));
					holder.amount = ((TextView) convertView
							.findViewById(R.id.coupon_item_amount_txt));
					holder.count = ((TextView) convertView
							.findViewById(R.id.coupon_item_count_txt));
					holder.detail = ((TextView) convertView
							.findViewById(R.id.coupon_item_detail_txt));
					holder.useButton = ((TextView) convertView
							.findViewById(R.id.coupon_use_btn));
					holder.cancelButton = ((TextView) convertView
							.findViewById(R.id.coupon_cancel_btn));
					holder.note = (TextView)convertView.findViewById(R.id.coupon_detail_note_view);
					convertView.setTag(holder);
				} else {
					holder = (CouponDetailViewHolder) convertView.getTag();
				}
				// Note and amount are both hidden here; the amount text is still set below but
				// stays invisible.
				holder.note.setVisibility(View.GONE);
				holder.amount.setVisibility(View.GONE);
				holder.title.setText(coupon.title);
				holder.icon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.coupon_icon4));
				if (coupon.benefit != null)
					holder.amount.setText(coupon.benefit.getDisplayText());
				holder.count.setText(String.format(activity.getResources()
						.getString(R.string.coupon_count_fmt), coupon.count,
						coupon.total));
				if (coupon.note != null && !coupon.note.equals(""))
					holder.detail.setText(coupon.note);
				else
					holder.detail.setText("");
				// Here the use button goes through the redeem listener (acceptCoupon) and the
				// cancel button through the cancel listener (rejectCoupon).
				holder.useButton.setOnClickListener(new CouponRedeemClickListener(
						this, coupon));
				holder.cancelButton
						.setOnClickListener(new CouponCancelClickListener(
								this, coupon));
			}
			break;
		default:
			break;
		}
		return convertView;
	}

}
