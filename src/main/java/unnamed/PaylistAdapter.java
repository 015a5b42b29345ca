/*
 * List adapter over PaylistActivity's payItems, with one row per PaylistItem showing its label and
 * an icon found by pay type. Each row gets a PaylistItemClickListener for its position. The
 * adapter holds the activity's own list, so it shows that list's current contents.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.PaylistActivity;

import java.util.ArrayList;

public final class PaylistAdapter extends BaseAdapter {

	final PaylistActivity activity;
	ArrayList items;
	Context context;
	private LayoutInflater inflater;

	public PaylistAdapter(PaylistActivity activity, final Context context) {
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
		// A new row is inflated on every call, and convertView is not reused.
		View v = inflater.inflate(R.layout.pay_type_item, null);
		ImageView icon = (ImageView) v.findViewById(R.id.menuIcon);
		TextView label = (TextView) v.findViewById(R.id.menuLabel);

		// The icon is the drawable paylogo_<payType>, so type 2 loads paylogo_2. getIdentifier
		// gives 0 when no drawable has that name.
		icon.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((PaylistItem)items.get(position)).payType, "drawable",
				activity.getPackageName()));
		label.setText(((PaylistItem)items.get(position)).label);
		// The listener stores the position and looks the item up again at click time.
		v.setOnClickListener(new PaylistItemClickListener(this, position));
		return v;
	}
}
