/*
 * Opens the action attached to a tapped coupon row, reading that coupon from the activity's
 * current list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2316424.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener
{
    private MyCouponActivity activity;
    public CouponItemClickListener(MyCouponActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		//position包含列表头，需减1
		if (MyCouponActivity.getCouponList(this.activity).get(position - 1).action != null)
			ActionHandler.handle(MyCouponActivity.getContext(this.activity), MyCouponActivity.getCouponList(this.activity).get(position - 1).action, null);
	}
}
