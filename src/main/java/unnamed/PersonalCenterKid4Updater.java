package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Applies a kid=4 page to the list once it has been posted from the loader.
 */
final class PersonalCenterKid4Updater
  implements Runnable
{
  private PersonalCenterKid4Loader parent;
  private HomePageResult result;
  
  PersonalCenterKid4Updater(PersonalCenterKid4Loader paramPersonalCenterKid4Loader, HomePageResult paramHomePageResult)
  {
    this.parent = paramPersonalCenterKid4Loader;
    this.result = paramHomePageResult;
  }
  
  @Override
  public final void run()
  {
    // Drop items whose nested entry is missing
    int i = 0;
    while (i < this.result.f.size())
    {
      if (((FriendDynamicItem)this.result.f.get(i)).detail.extra == null)
      {
        this.result.f.remove(i);
        // Step back so the item that moves into slot i is checked; removing index 2 of 5 moves the
        // old index 3 to 2.
        i--;
      }
      i++;
    }
    WeShopPersonalCenterView.a(this.parent.view, this.result.d.a);
    WeShopPersonalCenterView.b(this.parent.view, this.result.d.b);
    // The flag on f(view) is true only when the two stored counters are equal.
    if (WeShopPersonalCenterView.d(this.parent.view) == WeShopPersonalCenterView.e(this.parent.view)) {
      WeShopPersonalCenterView.f(this.parent.view).a = true;
    } else {
      WeShopPersonalCenterView.f(this.parent.view).a = false;
    }
    WeShopPersonalCenterView.g(this.parent.view).dismiss();
    WeShopPersonalCenterView.a(this.parent.view, this.result);
    // A page number above 1 appends to the existing list; 1 or less replaces it.
    if (WeShopPersonalCenterView.d(this.parent.view) > 1)
    {
      WeShopPersonalCenterView.h(this.parent.view).addAll(this.result.f);
      WeShopPersonalCenterView.i(this.parent.view).notifyDataSetChanged();
    }
    else
    {
      WeShopPersonalCenterView.a(this.parent.view, this.result.f);
      // The adapter is reused only when j(view) is set and one already exists, and the list shows
      // it again, as another tab's may be shown; the flag is then cleared.
      if ((WeShopPersonalCenterView.j(this.parent.view)) && (WeShopPersonalCenterView.i(this.parent.view) != null))
      {
        WeShopPersonalCenterView.i(this.parent.view).d = this.result.f;
        WeShopPersonalCenterView.f(this.parent.view).setAdapter(WeShopPersonalCenterView.i(this.parent.view));
        WeShopPersonalCenterView.a(this.parent.view, false);
      }
      else
      {
        WeShopPersonalCenterView.a(this.parent.view, new PersonalCenterAdapter(this.parent.view, WeShopPersonalCenterView.getHostActivity(this.parent.view), WeShopPersonalCenterView.h(this.parent.view)));
        WeShopPersonalCenterView.f(this.parent.view).setAdapter(WeShopPersonalCenterView.i(this.parent.view));
      }
    }
    // The empty view k and the list f are shown alternately: GONE is 8 and VISIBLE is 0.
    if (WeShopPersonalCenterView.h(this.parent.view).size() > 0)
    {
      WeShopPersonalCenterView.k(this.parent.view).setVisibility(8);
      WeShopPersonalCenterView.f(this.parent.view).setVisibility(0);
    }
    else
    {
      WeShopPersonalCenterView.k(this.parent.view).setVisibility(0);
      WeShopPersonalCenterView.f(this.parent.view).setVisibility(8);
    }
  }
}
