/*
 * Fills the shop detail screen from the detail data held by WeShopAroundDetailView: each text
 * field, the logo, the embedded page and the discount badge. Nothing happens until that data
 * exists. Every string field is compared with equals, so all of them must be non-null.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopAroundDetailView;

//商铺详情刷新
public final class ShopDetailUpdater
  implements Runnable
{
  private WeShopAroundDetailView view;

  public ShopDetailUpdater(WeShopAroundDetailView view)
  {
    this.view = view;
  }

  public final void run()
  {
    if (WeShopAroundDetailView.getDetail(view) == null)
      return;
    // An empty name leaves the name text as it was and uses the fixed shop detail title resource.
    if (!WeShopAroundDetailView.getDetail(view).name.equals(""))
    {
      WeShopAroundDetailView.getNameText(view).setText(WeShopAroundDetailView.getDetail(view).name);
      WeShopAroundDetailView.getActivity(view).setTitleText(WeShopAroundDetailView.getDetail(view).name, null);
    }
    else
    {
      WeShopAroundDetailView.getActivity(view).setTitle(R.string.shop_detail_title);
    }
    // The logo is requested at 70 by 70.
    if (!WeShopAroundDetailView.getDetail(view).imageUrl.equals(""))
      WeShopAroundDetailView.getActivity(view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(view), WeShopAroundDetailView.getDetail(view).imageUrl, WeShopAroundDetailView.getLogo(view), 70, 70, "", 0);
    // The hours line always gets the same prefix; an empty value gets a fixed placeholder after
    // it.
    if (!WeShopAroundDetailView.getDetail(view).businessHours.equals(""))
      WeShopAroundDetailView.getHoursText(view).setText("营业时间: " + WeShopAroundDetailView.getDetail(view).businessHours);
    else
      WeShopAroundDetailView.getHoursText(view).setText("营业时间: 暂无");
    // An empty description, address or remark leaves its view as it was, unlike phone, which falls
    // back to a no-phone string.
    if (!WeShopAroundDetailView.getDetail(view).description.equals(""))
      WeShopAroundDetailView.getDescriptionText(view).setText(WeShopAroundDetailView.getDetail(view).description);
    if (!WeShopAroundDetailView.getDetail(view).address.equals(""))
      WeShopAroundDetailView.getAddressText(view).setText(WeShopAroundDetailView.getDetail(view).address);
    if (!WeShopAroundDetailView.getDetail(view).phone.equals(""))
      WeShopAroundDetailView.getPhoneText(view).setText(WeShopAroundDetailView.getDetail(view).phone);
    else
      WeShopAroundDetailView.getPhoneText(view).setText(R.string.shop_no_phone);
    // The detail URL loads into the embedded WebView only when present; otherwise the WebView
    // keeps whatever it showed.
    if (!WeShopAroundDetailView.getDetail(view).detailUrl.equals(""))
      WeShopAroundDetailView.getWebView(view).loadUrl(WeShopAroundDetailView.getDetail(view).detailUrl);
    if (!WeShopAroundDetailView.getDetail(view).remark.equals(""))
      WeShopAroundDetailView.getRemarkText(view).setText(WeShopAroundDetailView.getDetail(view).remark);
    // Only discount type 1 shows the "折" badge. Any other value makes it INVISIBLE, so it
    // still takes its space.
    switch (WeShopAroundDetailView.getDetail(view).discountType)
    {
    case 1:
      WeShopAroundDetailView.getBadge(view).setText("折");
      // The color is looked up through the resources of the detail view itself.
      WeShopAroundDetailView.getBadge(view).setBackgroundColor(this.view.getResources().getColor(R.color.discount_bg));
      break;
    default:
      WeShopAroundDetailView.getBadge(view).setVisibility(View.INVISIBLE);
      break;
    }
  }
}
