package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.view.WeShopReceiverAddressMgtView;

/**
 * Refreshes the address list when the add screen returns.
 */
public final class AddressMgtResultListener
  implements ActivityResultListener
{
  private WeShopReceiverAddressMgtView view;
  
  public AddressMgtResultListener(WeShopReceiverAddressMgtView paramWeShopReceiverAddressMgtView)
  {
    this.view = paramWeShopReceiverAddressMgtView;
  }
  
  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Only request 60234 with result 10003 triggers the refresh.
    if ((paramInt1 == 60234) && (paramInt2 == 10003)) {
      WeShopReceiverAddressMgtView.loadAddresses(this.view);
    }
  }
}
