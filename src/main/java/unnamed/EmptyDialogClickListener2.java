package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopLoginView;

/**
 * Dialog listener that does nothing on click. The constructor argument is ignored.
 */
public final class EmptyDialogClickListener2
  implements DialogInterface.OnClickListener
{
  public EmptyDialogClickListener2(WeShopLoginView paramWeShopLoginView)
  {
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
