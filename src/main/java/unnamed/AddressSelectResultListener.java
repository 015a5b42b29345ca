package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.view.WeShopReceiverAddressDetailView;

/**
 * Fills the address detail from the ReceiverInfo that comes back from the edit screen.
 */
public final class AddressSelectResultListener
  implements ActivityResultListener
{
  private WeShopReceiverAddressDetailView view;
  
  public AddressSelectResultListener(WeShopReceiverAddressDetailView view)
  {
    this.view = view;
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only request 60234 with result 10001 is handled; any other pair is ignored.
    if ((requestCode == 60234) && (resultCode == 10001))
    {
      // The extra must hold a ReceiverInfo; a missing extra gives null and fails on the next field
      // access.
      ReceiverInfo info = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
      WeShopReceiverAddressDetailView.setReceiverInfo(this.view, info);
      // The full address is province, city, district and street; the street keeps its spaces
      String[] region = info.fullAddress.split(" ", 4);
      // Needs at least four parts; fewer throws ArrayIndexOutOfBoundsException after the receiver
      // is already passed to the view.
      WeShopReceiverAddressDetailView.getProvinceText(this.view).setText(region[0]);
      WeShopReceiverAddressDetailView.getCityText(this.view).setText(region[1]);
      WeShopReceiverAddressDetailView.getDistrictText(this.view).setText(region[2]);
      WeShopReceiverAddressDetailView.getStreetText(this.view).setText(region[3]);
      WeShopReceiverAddressDetailView.getReceiverNameText(this.view).setText(info.receiverName);
      WeShopReceiverAddressDetailView.getMobileText(this.view).setText(info.mobileNumber);
      WeShopReceiverAddressDetailView.getPostCodeText(this.view).setText(info.postCode);
    }
  }
}
