/*
 * Adapter for the nearby-shop list, created by ShopAroundLoadDone over the view's shared shop
 * list. Count and lookup read that list directly, and the position serves as the item id. Each row
 * shows the shop's photo, loaded through the activity's image loader, along with its name,
 * business hours, address and a discount badge. A row is reused only when its tag is a
 * ShopAroundViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.component.RoundImageView;
import cn.zhui.client2316424.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopAroundAdapter extends ArrayBaseAdapter {
	
	private WeShopAroundView owner;
	private BaseActivity activity;
	private ArrayList<ShopInfo> items=new ArrayList<ShopInfo>();
	private LayoutInflater inflater;
	
	ShopAroundAdapter(WeShopAroundView shopAroundView,
			BaseActivity activity,
			AdapterConfig config,
			ArrayList<ShopInfo> items,
			ListView view){
		// The superclass and this adapter receive the same list reference, so appends made by
		// ShopAroundLoadDone are seen here after notifyDataSetChanged.
		super(activity, config, items);
		this.owner=shopAroundView;
		this.activity=activity;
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
	protected final View getItemView( int position, View reuseView, ViewGroup parent ){
		
		View valtoret=null;
		ShopAroundViewHolder holder=null;
		// A row without this adapter's holder tag is inflated anew, and its five views are looked
		// up once and cached in the holder.
		if(reuseView!=null&&reuseView .getTag()!=null && reuseView.getTag() instanceof ShopAroundViewHolder) {
			holder = (ShopAroundViewHolder)reuseView .getTag();
			valtoret=reuseView;
		}else{
			valtoret = inflater.inflate(R.layout.shop_around_item, null);
			holder=new ShopAroundViewHolder(owner);
			holder.photo=(RoundImageView)valtoret.findViewById(R.id.photo);
			holder.discountBadge=(TextView)valtoret.findViewById(R.id.discount_badge);
			holder.nameText=(TextView) valtoret.findViewById(R.id.name);
			holder.hoursText=(TextView) valtoret.findViewById(R.id.hours);
			holder.addressText=(TextView) valtoret.findViewById(R.id.address);
			
			valtoret.setTag(holder);
		}
			//设置ImagView
			ShopInfo item=items.get(position);
			// A null entry leaves the row as it was, so a reused row would keep the previous
			// shop's content.
			if(item!=null){
				// Empty fields are set too (the default photo, no text), so a reused row keeps
				// nothing of the shop it showed before.
				if(!item.imageUrl.equals(""))
					activity.imageLoader.loadImage(activity, item.imageUrl, holder.photo, 70, 70, "", 0);
				else
					holder.photo.setImageResource(activity.defaultImage);
				if(!item.name.equals("")){
					holder.nameText.setText(item.name);
				}else{
					holder.nameText.setText("");
				}
				if(!item.businessHours.equals("")){
					holder.hoursText.setText("\u8425\u4e1a\u65f6\u95f4: " + item.businessHours);
				}else{
					// Empty hours still show the fixed label, followed by a fixed placeholder
					// text, so the line is never blank.
					holder.hoursText.setText("\u8425\u4e1a\u65f6\u95f4: \u6682\u65e0");

				}
				
				if(!item.address.equals(""))
					holder.addressText.setText(item.address);
				else
					holder.addressText.setText("");
				
				// Only discount type 1 shows the badge, with a fixed text and the discount_bg
				// colour. Any other value, 0 included, sets it INVISIBLE, which keeps its space in
				// the row, unlike GONE.
				switch(item.discountType)
		        {
		        	case 1:
		        		holder.discountBadge.setVisibility(View.VISIBLE);
		        		holder.discountBadge.setText("\u6298");
		        		holder.discountBadge.setBackgroundColor(owner.getResources().getColor(R.color.discount_bg));
		        		break;
		        	default:
		        		holder.discountBadge.setVisibility(View.INVISIBLE);
		        		break;
		        }
				
			}
		
		return valtoret;
	}
}
