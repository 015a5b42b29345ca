package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.view.WeShopReceiverAddressDetailView;

/**
 * Fills the address form from the ReceiverInfo that comes back from the selection screen.
 */
public final class AddressSelectResultListener
  implements ActivityResultListener
{
  private WeShopReceiverAddressDetailView view;
  
  public AddressSelectResultListener(WeShopReceiverAddressDetailView paramWeShopReceiverAddressDetailView)
  {
    this.view = paramWeShopReceiverAddressDetailView;
  }
  
  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Only request 60234 with result 10001 is handled; any other pair is ignored.
    if ((paramInt1 == 60234) && (paramInt2 == 10001))
    {
      // The extra must hold a ReceiverInfo; a missing extra gives null and fails on the next field
      // access.
      ReceiverInfo localReceiverInfo = (ReceiverInfo)paramIntent.getSerializableExtra("ReceiverInfo");
      WeShopReceiverAddressDetailView.setReceiverInfo(this.view, localReceiverInfo);
      // The full address is province, city, district and street; the street keeps its spaces
      String[] arrayOfString = localReceiverInfo.fullAddress.split(" ", 4);
      // Needs at least four parts; fewer throws ArrayIndexOutOfBoundsException after the receiver
      // is already passed to the view.
      WeShopReceiverAddressDetailView.getProvinceText(this.view).setText(arrayOfString[0]);
      WeShopReceiverAddressDetailView.getCityText(this.view).setText(arrayOfString[1]);
      WeShopReceiverAddressDetailView.getDistrictText(this.view).setText(arrayOfString[2]);
      WeShopReceiverAddressDetailView.getStreetText(this.view).setText(arrayOfString[3]);
      WeShopReceiverAddressDetailView.getReceiverNameText(this.view).setText(localReceiverInfo.receiverName);
      WeShopReceiverAddressDetailView.getMobileText(this.view).setText(localReceiverInfo.mobileNumber);
      WeShopReceiverAddressDetailView.getPostCodeText(this.view).setText(localReceiverInfo.postCode);
    }
  }
}
