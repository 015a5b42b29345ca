package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Applies a page of the unfiltered list, which comes from result.e rather than result.f.
 */
final class PersonalCenterDefaultUpdater
  implements Runnable
{
  private PersonalCenterDefaultLoader parent;
  private HomePageResult result;
  
  PersonalCenterDefaultUpdater(PersonalCenterDefaultLoader paramPersonalCenterDefaultLoader, HomePageResult paramHomePageResult)
  {
    this.parent = paramPersonalCenterDefaultLoader;
    this.result = paramHomePageResult;
  }
  
  @Override
  public final void run()
  {
    WeShopPersonalCenterView.g(this.parent.view, this.result.d.a);
    WeShopPersonalCenterView.h(this.parent.view, this.result.d.b);
    // The flag on f(view) is true only when v(view) equals w(view).
    if (WeShopPersonalCenterView.v(this.parent.view) == WeShopPersonalCenterView.w(this.parent.view)) {
      WeShopPersonalCenterView.f(this.parent.view).a = true;
    } else {
      WeShopPersonalCenterView.f(this.parent.view).a = false;
    }
    WeShopPersonalCenterView.g(this.parent.view).dismiss();
    WeShopPersonalCenterView.d(this.parent.view, this.result);
    // A page number above 1 appends to x(view) and hands the adapter the value rebuilt from the
    // whole list.
    if (WeShopPersonalCenterView.v(this.parent.view) > 1)
    {
      WeShopPersonalCenterView.x(this.parent.view).addAll(this.result.e);
      WeShopPersonalCenterView.e(this.parent.view, WeShopPersonalCenterView.d(this.parent.view, WeShopPersonalCenterView.x(this.parent.view)));
      WeShopPersonalCenterView.t(this.parent.view).d = WeShopPersonalCenterView.z(this.parent.view);
      WeShopPersonalCenterView.t(this.parent.view).notifyDataSetChanged();
    }
    else
    {
      // On the first page the list is replaced, and the adapter is reused only if j(view) is set
      // and t(view) exists; otherwise a new one is made. Either way the list shows it again, as
      // another tab's adapter may be shown.
      WeShopPersonalCenterView.f(this.parent.view, this.result.e);
      if ((WeShopPersonalCenterView.j(this.parent.view)) && (WeShopPersonalCenterView.t(this.parent.view) != null))
      {
        WeShopPersonalCenterView.a(this.parent.view, false);
        WeShopPersonalCenterView.e(this.parent.view, WeShopPersonalCenterView.d(this.parent.view, this.result.e));
        WeShopPersonalCenterView.t(this.parent.view).d = WeShopPersonalCenterView.z(this.parent.view);
        WeShopPersonalCenterView.f(this.parent.view).setAdapter(WeShopPersonalCenterView.t(this.parent.view));
      }
      else
      {
        WeShopPersonalCenterView.e(this.parent.view, WeShopPersonalCenterView.d(this.parent.view, this.result.e));
        WeShopPersonalCenterView.a(this.parent.view, new PersonalCenterContext(this.parent.view, WeShopPersonalCenterView.getHostActivity(this.parent.view), WeShopPersonalCenterView.z(this.parent.view)));
        WeShopPersonalCenterView.f(this.parent.view).setAdapter(WeShopPersonalCenterView.t(this.parent.view));
      }
    }
    // With items the list is VISIBLE (0) and the empty view GONE (8); with none it is the reverse.
    if (WeShopPersonalCenterView.x(this.parent.view).size() > 0)
    {
      WeShopPersonalCenterView.f(this.parent.view).setVisibility(0);
      WeShopPersonalCenterView.k(this.parent.view).setVisibility(8);
    }
    else
    {
      WeShopPersonalCenterView.k(this.parent.view).setVisibility(0);
      WeShopPersonalCenterView.f(this.parent.view).setVisibility(8);
    }
  }
}
