package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Applies a kid=3 page using its own counters, list and adapter from o and p.
 */
final class PersonalCenterKid3Updater
  implements Runnable
{
  private PersonalCenterKid3Loader parent;
  private HomePageResult result;
  
  PersonalCenterKid3Updater(PersonalCenterKid3Loader paramPersonalCenterKid3Loader, HomePageResult paramHomePageResult)
  {
    this.parent = paramPersonalCenterKid3Loader;
    this.result = paramHomePageResult;
  }
  
  @Override
  public final void run()
  {
    WeShopPersonalCenterView.c(this.parent.view, this.result.d.a);
    WeShopPersonalCenterView.d(this.parent.view, this.result.d.b);
    // The flag on f(view) is true only when m(view) equals n(view).
    if (WeShopPersonalCenterView.m(this.parent.view) == WeShopPersonalCenterView.n(this.parent.view)) {
      WeShopPersonalCenterView.f(this.parent.view).a = true;
    } else {
      WeShopPersonalCenterView.f(this.parent.view).a = false;
    }
    WeShopPersonalCenterView.g(this.parent.view).dismiss();
    WeShopPersonalCenterView.b(this.parent.view, this.result);
    // A page number above 1 appends to the list in o(view); 1 or less replaces it.
    if (WeShopPersonalCenterView.m(this.parent.view) > 1)
    {
      WeShopPersonalCenterView.o(this.parent.view).addAll(this.result.f);
      WeShopPersonalCenterView.p(this.parent.view).notifyDataSetChanged();
    }
    else
    {
      WeShopPersonalCenterView.b(this.parent.view, this.result.f);
      // The adapter is reused only when j(view) is set and p(view) exists, and the list shows it
      // again, as another tab's may be shown; the shared j flag is then cleared.
      if ((WeShopPersonalCenterView.j(this.parent.view)) && (WeShopPersonalCenterView.p(this.parent.view) != null))
      {
        WeShopPersonalCenterView.p(this.parent.view).d = this.result.f;
        WeShopPersonalCenterView.f(this.parent.view).setAdapter(WeShopPersonalCenterView.p(this.parent.view));
        WeShopPersonalCenterView.a(this.parent.view, false);
      }
      else
      {
        WeShopPersonalCenterView.b(this.parent.view, new PersonalCenterAdapter(this.parent.view, WeShopPersonalCenterView.getHostActivity(this.parent.view), WeShopPersonalCenterView.o(this.parent.view)));
        WeShopPersonalCenterView.f(this.parent.view).setAdapter(WeShopPersonalCenterView.p(this.parent.view));
      }
    }
    // With items the list is VISIBLE (0) and the empty view GONE (8); with none it is the reverse.
    if (WeShopPersonalCenterView.o(this.parent.view).size() > 0)
    {
      WeShopPersonalCenterView.f(this.parent.view).setVisibility(0);
      WeShopPersonalCenterView.k(this.parent.view).setVisibility(8);
    }
    else
    {
      WeShopPersonalCenterView.f(this.parent.view).setVisibility(8);
      WeShopPersonalCenterView.k(this.parent.view).setVisibility(0);
    }
  }
}
