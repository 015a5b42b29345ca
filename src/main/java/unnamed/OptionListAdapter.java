/*
 * Adapter for a menu list built from OptionItem rows. Each bind sets the row label and looks up an
 * icon resource named icon_menu plus a number. It then attaches a click listener chosen by the
 * item's type and a touch listener that knows the row position. The activity supplies the
 * shiftMenuIcons flag and the list view whose background is set here.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.OptionListActivity;
import cn.zhui.client2316424.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
	/**
	 * Every element must be an OptionItem, because getView and getItemId cast without checking.
	 */
	ArrayList items = new ArrayList<OptionItem>();
	private LayoutInflater inflater;

	final OptionListActivity activity;

	public OptionListAdapter(OptionListActivity activity, Context context,
			ArrayList items) {
		this.activity = activity;
		this.items = items;
		inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The id is the item's type, not its position, so two rows of the same type share an id.
	 */
	public final long getItemId(int position) {
		return ((OptionItem) items.get(position)).type;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		OptionItem item = (OptionItem) items.get(position);
		if (item != null) {
			OptionViewHolder holder;
			// There is only one row layout, so any tagged convert view is reused.
			if ((convertView == null)
					|| (convertView.getTag() == null)) {
				holder = new OptionViewHolder(this);
				convertView = inflater.inflate(
						R.layout.option_list_item, null);
				holder.text = (TextView) convertView
						.findViewById(R.id.option_list_item_text_txt);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.option_list_item_icon_image);
				convertView.setTag(holder);
			} else {
				holder = (OptionViewHolder) convertView.getTag();
			}
			holder.text.setText(item.text);
			// When shifted, rows after the first skip icon_menu1
			if (activity.shiftMenuIcons)
				switch (position) {
				// With the shift, position 0 keeps icon_menu0 and positions 1 to 5 add one; for
				// example, position 2 loads icon_menu3. Positions 6 and above get no icon set in
				// this branch.
				case 0:
					holder.icon.setImageResource(DensityUtil.getDrawableId(activity, ("icon_menu" + position)));
					break;
				case 1:
					holder.icon.setImageResource(DensityUtil.getDrawableId(activity, ("icon_menu" + (position + 1))));
					break;
				case 2:
					holder.icon.setImageResource(DensityUtil.getDrawableId(activity, ("icon_menu" + (position + 1))));
					break;
				case 3:
					holder.icon.setImageResource(DensityUtil.getDrawableId(activity, ("icon_menu" + (position + 1))));
					break;
				case 4:
					holder.icon.setImageResource(DensityUtil.getDrawableId(activity, ("icon_menu" + (position + 1))));
					break;
				case 5:
					holder.icon.setImageResource(DensityUtil.getDrawableId(activity, ("icon_menu" + (position + 1))));
					break;
				default:
					break;
				}
			else
				holder.icon.setImageResource(DensityUtil.getDrawableId(activity, ("icon_menu" + position)));
			// Types 1 to 7 each get their own click listener; any other type leaves the row's
			// existing click listener in place.
			switch (item.type) {
			case 1:
				convertView
						.setOnClickListener(new MyOrderClickListener(this));
				break;
			case 2:
				convertView
						.setOnClickListener(new MyCouponClickListener(this));
				break;
			case 3:
				convertView
						.setOnClickListener(new CarInfoClickListener(this));
				break;
			case 4:
				convertView
						.setOnClickListener(new CommentOnCarClickListener(this));
				break;
			case 5:
				convertView
						.setOnClickListener(new SeekCarClickListener(this));
				break;
			case 6:
				convertView
						.setOnClickListener(new GpsClickListener(this));
				break;
			case 7:
				convertView
						.setOnClickListener(new OpenSettingsClickListener(this));
				break;
			}
			// The touch listener is rebuilt on every bind so it carries the current position.
			convertView
					.setOnTouchListener(new OptionTouchListener(this, position));
			// The list view background is set again on every row bind, not once.
			activity.listView
					.setBackgroundResource(R.drawable.bg_kuang);
		}
		return convertView;
	}
}
