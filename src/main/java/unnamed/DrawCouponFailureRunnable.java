/*
 * Posted through the activity's handler after a failed draw: it closes the progress dialog and
 * shows the server's status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.MyCouponActivity;

final class DrawCouponFailureRunnable implements Runnable
{
	private DrawCouponRunnable holder;
	private DrawCouponResult result;
	
	DrawCouponFailureRunnable(DrawCouponRunnable holder, DrawCouponResult result)
	{
		this.holder = holder;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
        MyCouponActivity.getProgressDialog(this.holder.activity).dismiss();
		Toast.makeText(MyCouponActivity.getContext(this.holder.activity), this.result.status.message, Toast.LENGTH_SHORT).show();
	}
}
