package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client2316424.view.WeShopAroundDetailView;

/**
 * Opens the dialer prefilled with the shop's phone number when tapped; an empty number does
 * nothing.
 */
public final class DialClickListener
implements View.OnClickListener
{
 private ShopInfo shop;
 private WeShopAroundDetailView view;

 public DialClickListener(WeShopAroundDetailView view, ShopInfo shop)
 {
   this.view = view;
   this.shop = shop;
 }

 public final void onClick(View v)
 {
   // phone must not be null, since equals is called on it.
   if (!shop.phone.equals(""))
   {
     // ACTION_DIAL only fills in the dialer and places no call.
     Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.phone));
     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     WeShopAroundDetailView.getActivity(view).startActivity(intent);
   }
 }
}
