package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client2316424.MyCouponActivity;

public final class DialogDismissListener
  implements View.OnClickListener
{
  private MyCouponActivity activity;
  private Dialog dialog;

  public DialogDismissListener(MyCouponActivity paramMyCouponActivity, Dialog paramDialog)
  {
    this.activity = paramMyCouponActivity;
    this.dialog = paramDialog;
  }

  /**
   * Closes the dialog, then always reloads the coupon list, whatever the dialog showed.
   */
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
    MyCouponActivity.reload(this.activity);
  }
}
