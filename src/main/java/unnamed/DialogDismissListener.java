/*
 * Closes the given dialog and then reloads the coupon activity, so the dialog is always followed
 * by fresh coupon data.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client2316424.MyCouponActivity;

public final class DialogDismissListener
  implements View.OnClickListener
{
  private MyCouponActivity activity;
  private Dialog dialog;

  public DialogDismissListener(MyCouponActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public final void onClick(View v)
  {
    this.dialog.dismiss();
    MyCouponActivity.reload(this.activity);
  }
}
