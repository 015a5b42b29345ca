package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Flattens the pictures of each kid=2 item into one list in s(view) and shows it.
 */
final class PersonalCenterKid2Updater
  implements Runnable
{
  private PersonalCenterKid2Loader parent;
  private HomePageResult result;
  
  PersonalCenterKid2Updater(PersonalCenterKid2Loader paramPersonalCenterKid2Loader, HomePageResult paramHomePageResult)
  {
    this.parent = paramPersonalCenterKid2Loader;
    this.result = paramHomePageResult;
  }
  
  @Override
  public final void run()
  {
    WeShopPersonalCenterView.e(this.parent.view, this.result.d.a);
    WeShopPersonalCenterView.f(this.parent.view, this.result.d.b);
    // The flag is true only when q(view) equals r(view).
    if (WeShopPersonalCenterView.q(this.parent.view) == WeShopPersonalCenterView.r(this.parent.view)) {
      WeShopPersonalCenterView.f(this.parent.view).a = true;
    } else {
      WeShopPersonalCenterView.f(this.parent.view).a = false;
    }
    WeShopPersonalCenterView.g(this.parent.view).dismiss();
    WeShopPersonalCenterView.c(this.parent.view, this.result);
    // A page number above 1 appends every picture of each item to s(view).
    if (WeShopPersonalCenterView.q(this.parent.view) > 1)
    {
      for (int j = 0; j < this.result.f.size(); j++) {
        for (int k = 0; k < ((FriendDynamicItem)this.result.f.get(j)).pictures.urls.size(); k++) {
          WeShopPersonalCenterView.s(this.parent.view).add(((FriendDynamicItem)this.result.f.get(j)).pictures.urls.get(k));
        }
      }
      // Whatever d(view, list) builds from the whole picture list replaces the value the adapter
      // shows.
      WeShopPersonalCenterView.c(this.parent.view, WeShopPersonalCenterView.d(this.parent.view, WeShopPersonalCenterView.s(this.parent.view)));
      WeShopPersonalCenterView.t(this.parent.view).notifyDataSetChanged();
    }
    else if ((WeShopPersonalCenterView.j(this.parent.view)) && (WeShopPersonalCenterView.t(this.parent.view) != null))
    {
      // A reused adapter starts from an empty list, so every picture of every item is added again.
      WeShopPersonalCenterView.s(this.parent.view).clear();
      for (int i = 0; i < this.result.f.size(); i++) {
        for (int k = 0; k < ((FriendDynamicItem)this.result.f.get(i)).pictures.urls.size(); k++) {
          WeShopPersonalCenterView.s(this.parent.view).add(((FriendDynamicItem)this.result.f.get(i)).pictures.urls.get(k));
        }
      }
      WeShopPersonalCenterView.c(this.parent.view, WeShopPersonalCenterView.d(this.parent.view, WeShopPersonalCenterView.s(this.parent.view)));
      WeShopPersonalCenterView.t(this.parent.view).d = WeShopPersonalCenterView.u(this.parent.view);
      // The list shows it again, as another tab's adapter may be shown.
      WeShopPersonalCenterView.f(this.parent.view).setAdapter(WeShopPersonalCenterView.t(this.parent.view));
      // The shared j flag is cleared once the adapter has been reused.
      WeShopPersonalCenterView.a(this.parent.view, false);
    }
    else
    {
      // Without a reusable adapter the pictures are added to s(view) as it stands, without
      // clearing it first.
      for (int i2 = 0; i2 < this.result.f.size(); i2++) {
        for (int i1 = 0; i1 < ((FriendDynamicItem)this.result.f.get(i2)).pictures.urls.size(); i1++) {
          WeShopPersonalCenterView.s(this.parent.view).add(((FriendDynamicItem)this.result.f.get(i2)).pictures.urls.get(i1));
        }
      }
      WeShopPersonalCenterView.c(this.parent.view, WeShopPersonalCenterView.d(this.parent.view, WeShopPersonalCenterView.s(this.parent.view)));
      WeShopPersonalCenterView.a(this.parent.view, new PersonalCenterContext(this.parent.view, WeShopPersonalCenterView.getHostActivity(this.parent.view), WeShopPersonalCenterView.u(this.parent.view)));
      WeShopPersonalCenterView.f(this.parent.view).setAdapter(WeShopPersonalCenterView.t(this.parent.view));
    }
    // Visibility depends on the flattened picture count, not the item count.
    if (WeShopPersonalCenterView.s(this.parent.view).size() > 0)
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
