package unnamed;

import cn.zhui.client2316424.view.WeShopAroundDetailView;

//商铺详情刷新
public final class ShopDetailUpdater
  implements Runnable
{
  private WeShopAroundDetailView view;

  public ShopDetailUpdater(WeShopAroundDetailView paramWeShopAroundDetailView)
  {
    this.view = paramWeShopAroundDetailView;
  }

  /**
   * Does nothing until the shop data is set. Every string field must be non-null, since each is
   * compared with "".
   */
  public final void run()
  {
    if (WeShopAroundDetailView.b(view) == null)
      return;
    if (!WeShopAroundDetailView.b(view).name.equals(""))
    {
      WeShopAroundDetailView.c(view).setText(WeShopAroundDetailView.b(view).name);
      WeShopAroundDetailView.a(view).setTitleText(WeShopAroundDetailView.b(view).name, null);
    }
    else
    {
      // Without a name the title falls back to a string resource.
      WeShopAroundDetailView.a(view).setTitle(R.string.shop_detail_title);
    }
    // The logo is loaded scaled to 70x70.
    if (!WeShopAroundDetailView.b(view).imageUrl.equals(""))
      WeShopAroundDetailView.a(view).imageLoader.loadImage(WeShopAroundDetailView.a(view), WeShopAroundDetailView.b(view).imageUrl, WeShopAroundDetailView.d(view), 70, 70, "", 0);
    // Open hours and phone always get text, with a fallback when empty. Description, address and
    // remark keep their previous text when empty.
    if (!WeShopAroundDetailView.b(view).businessHours.equals(""))
      WeShopAroundDetailView.e(view).setText("营业时间: " + WeShopAroundDetailView.b(view).businessHours);
    else
      WeShopAroundDetailView.e(view).setText("营业时间: 暂无");
    if (!WeShopAroundDetailView.b(view).description.equals(""))
      WeShopAroundDetailView.f(view).setText(WeShopAroundDetailView.b(view).description);
    if (!WeShopAroundDetailView.b(view).address.equals(""))
      WeShopAroundDetailView.g(view).setText(WeShopAroundDetailView.b(view).address);
    if (!WeShopAroundDetailView.b(view).phone.equals(""))
      WeShopAroundDetailView.h(view).setText(WeShopAroundDetailView.b(view).phone);
    else
      WeShopAroundDetailView.h(view).setText(R.string.shop_no_phone);
    if (!WeShopAroundDetailView.b(view).detailUrl.equals(""))
      WeShopAroundDetailView.i(view).loadUrl(WeShopAroundDetailView.b(view).detailUrl);
    if (!WeShopAroundDetailView.b(view).remark.equals(""))
      WeShopAroundDetailView.j(view).setText(WeShopAroundDetailView.b(view).remark);
    // Only discount type 1 shows the "折" badge. Any other value makes it INVISIBLE (4), so it
    // still takes its space.
    switch (WeShopAroundDetailView.b(view).discountType)
    {
    case 1:
      WeShopAroundDetailView.k(view).setText("折");
      WeShopAroundDetailView.k(view).setBackgroundColor(this.view.getResources().getColor(R.color.discount_bg));
      break;
    default:
      WeShopAroundDetailView.k(view).setVisibility(4);
      break;
    }
  }
}
