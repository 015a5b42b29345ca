package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

public final class ReceiverResultListener implements ActivityResultListener
{
    public ReceiverResultListener(WeShopOrderSubmitView weShopOrderSubmitView)
    {
        orderSubmitView = weShopOrderSubmitView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultIntent)
    {
        // Only request code 60234 with result code 10002 or 10003 is handled; all other results
        // are ignored.
        if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003))
        {
            ReceiverInfo receiverInfo = (ReceiverInfo) resultIntent.getSerializableExtra("ReceiverInfo");
            // A missing ReceiverInfo extra leaves the current receiver as it was.
            if (receiverInfo != null)
            {
                // Shows the receiver fields and hides the prompt shown while no address is chosen.
                WeShopOrderSubmitView.getReceiverLayout(orderSubmitView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverNameView(orderSubmitView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverPhoneView(orderSubmitView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverAddressView(orderSubmitView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getAddressHintView(orderSubmitView).setVisibility(View.GONE);
                WeShopOrderSubmitView.getReceiverNameView(orderSubmitView).setText(receiverInfo.receiverName);
                WeShopOrderSubmitView.getReceiverPhoneView(orderSubmitView).setText(receiverInfo.mobileNumber);
                WeShopOrderSubmitView.getReceiverAddressView(orderSubmitView).setText(receiverInfo.address);
                // receiverId (and the receiver the submit needs) must be set before the price
                // thread starts, because the query reads it.
                WeShopOrderSubmitView.setReceiverId(orderSubmitView, receiverInfo.id);
                WeShopOrderSubmitView.getOrderInfo(orderSubmitView).receiver = receiverInfo;
                WeShopOrderSubmitView.getOrderInfo(orderSubmitView).hasAddress = true;

                // The price is queried again only when the receiver's city, which the freight depends on, changes
                if (!WeShopOrderSubmitView.getReceiverRegion(orderSubmitView).equals(String.valueOf(receiverInfo.cityId)))
                {
                    // The city is stored before the thread starts, so a later result for the
                    // same city does not query again.
                    WeShopOrderSubmitView.setReceiverRegion(orderSubmitView, String.valueOf(receiverInfo.cityId));
                    (new Thread(new RefreshPriceRunnable(this))).start();
                }
            }
        }
    }

    final WeShopOrderSubmitView orderSubmitView;
}
