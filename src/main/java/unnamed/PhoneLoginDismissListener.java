/*
 * Dialog button listener whose constructor and onClick have empty bodies, so a click changes no
 * state.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopLoginView;

public final class PhoneLoginDismissListener
  implements DialogInterface.OnClickListener
{
  public PhoneLoginDismissListener(WeShopLoginView view)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
