/*
 * Holds the views of one my-orders row, so the adapter looks them up once and reuses them through
 * the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.view.WeShopMyOrderView;

/**
 * 我的订单条目
 * 
 *
 */
public final class MyOrderItemHolder {

	TextView titleView;
	
	ImageView imageView;
	
	TextView subtitleView;
	
	TextView detailView;
	
	TextView statusView;
	
	TextView countView;
	
	TextView firstActionView;
	
	TextView secondActionView;
	
	MyOrderItemHolder(WeShopMyOrderView view) { }
	
}
