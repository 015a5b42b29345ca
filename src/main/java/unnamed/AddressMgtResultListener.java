/*
 * Reloads the address list only when the screen started with request code 60234 returns result
 * code 10003; any other pair is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.view.WeShopReceiverAddressMgtView;

public final class AddressMgtResultListener
  implements ActivityResultListener
{
  private WeShopReceiverAddressMgtView view;
  
  public AddressMgtResultListener(WeShopReceiverAddressMgtView view)
  {
    this.view = view;
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // 60234 matches the request code used by AddAddressClickListener.
    if ((requestCode == 60234) && (resultCode == 10003)) {
      WeShopReceiverAddressMgtView.loadAddresses(this.view);
    }
  }
}
