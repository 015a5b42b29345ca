/*
 * List adapter over the activity's payItems, with one row per PayItem showing an icon chosen by
 * pay type and the item's label. Each row gets a PayItemClickListener that starts payment for its
 * position. The adapter holds the activity's own list, not a copy, so it shows whatever that list
 * contains now.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.WeShopPayActivity;

import java.util.ArrayList;

public final class PayAdapter extends BaseAdapter {
	final WeShopPayActivity activity;
	ArrayList items;
	Context context;
	private LayoutInflater inflater;

	public PayAdapter(WeShopPayActivity activity, final Context context) {
		this.activity = activity;
		items = activity.payItems;
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is not reused.
		View v = inflater.inflate(R.layout.pay_type_item, null);
		ImageView icon = (ImageView) v.findViewById(R.id.menuIcon);
		TextView label = (TextView) v.findViewById(R.id.menuLabel);

		// Types 3 and 4 map to logos 1 and 2. Type 5 and every other type use paylogo_<type>, so
		// type 2 loads paylogo_2. getIdentifier returns 0 when no drawable has that name.
		if(((PayItem)items.get(position)).payType ==3)
			icon.setImageResource(activity.getResources().getIdentifier("paylogo_1","drawable", activity.getPackageName()));
		else if(((PayItem)items.get(position)).payType ==4)
			icon.setImageResource(activity.getResources().getIdentifier("paylogo_2","drawable", activity.getPackageName()));
			else if(((PayItem)items.get(position)).payType ==5)
				icon.setImageResource(activity.getResources().getIdentifier("paylogo_5","drawable", activity.getPackageName()));
			else
				icon.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((PayItem)items.get(position)).payType,
					"drawable", activity.getPackageName()));
		label.setText(((PayItem)items.get(position)).label);
		// The listener keeps the position rather than the item, so it reads items at click time.
		v.setOnClickListener(new PayItemClickListener(this, position));
		return v;
	}
}
