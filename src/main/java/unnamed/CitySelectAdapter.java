/*
 * List adapter for the city picker. It serves the CityItem list it is given and uses the position
 * as the item id. Each row shows the city's name in an inflated row, and a row is reused when its
 * tag is a CitySelectViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopAroundView;

import java.util.ArrayList;

public final class CitySelectAdapter extends BaseAdapter {
	
	private WeShopAroundView owner;
	private ArrayList<CityItem> items=new ArrayList<CityItem>();
	private LayoutInflater inflater;
	
	public CitySelectAdapter(WeShopAroundView shopAroundView ,
			BaseActivity activity,
			ArrayList<CityItem> items){
		super();
		this.owner=shopAroundView;
		// The caller's list reference is kept, so later changes to that list show after
		// notifyDataSetChanged; the empty list from the field initializer is replaced.
		this.items=items;
		this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View reuseView, ViewGroup parent) {
		View valtoret=null;
		CitySelectViewHolder holder=null;
		// Only a row tagged with this adapter's holder is reused; any other row, or none, gets a
		// freshly inflated row whose holder caches the name TextView.
		if(reuseView!=null&&reuseView.getTag()!=null && reuseView.getTag() instanceof CitySelectViewHolder) {
			holder = (CitySelectViewHolder)reuseView .getTag();
			valtoret=reuseView;
		}else{
			valtoret = inflater.inflate(R.layout.shop_around_city_select_item, null);
			
			holder=new CitySelectViewHolder(owner);
			holder.nameText=(TextView)valtoret.findViewById(R.id.city_name);
			valtoret.setTag(holder);
		}
		CityItem item=items.get(position);
		// A null entry leaves the row untouched, so a reused row keeps the name of the city it
		// showed before.
		if(item!=null){
			holder.nameText.setText(item.name);

		}
	
	return valtoret;
	}
}
