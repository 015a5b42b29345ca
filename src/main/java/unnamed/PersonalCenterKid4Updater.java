package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Applies a kid=4 page to the list once it has been posted from the loader.
 */
final class PersonalCenterKid4Updater
  implements Runnable
{
  private PersonalCenterKid4Loader parent;
  private HomePageResult result;
  
  PersonalCenterKid4Updater(PersonalCenterKid4Loader loader, HomePageResult result)
  {
    this.parent = loader;
    this.result = result;
  }
  
  @Override
  public final void run()
  {
    // Drop items whose nested entry is missing
    int i = 0;
    while (i < this.result.feeds.size())
    {
      if (((FriendDynamicItem)this.result.feeds.get(i)).detail.extra == null)
      {
        this.result.feeds.remove(i);
        // Step back so the item that moves into slot i is checked; removing index 2 of 5 moves the
        // old index 3 to 2.
        i--;
      }
      i++;
    }
    WeShopPersonalCenterView.setKid4Page(this.parent.view, this.result.page.number);
    WeShopPersonalCenterView.setKid4Pages(this.parent.view, this.result.page.count);
    // The flag on getList(view) is true only when the two stored counters are equal.
    if (WeShopPersonalCenterView.getKid4Page(this.parent.view) == WeShopPersonalCenterView.getKid4Pages(this.parent.view)) {
      WeShopPersonalCenterView.getList(this.parent.view).lastPage = true;
    } else {
      WeShopPersonalCenterView.getList(this.parent.view).lastPage = false;
    }
    WeShopPersonalCenterView.getDialog(this.parent.view).dismiss();
    WeShopPersonalCenterView.setResult(this.parent.view, this.result);
    // A page number above 1 appends to the existing list; 1 or less replaces it.
    if (WeShopPersonalCenterView.getKid4Page(this.parent.view) > 1)
    {
      WeShopPersonalCenterView.getKid4Items(this.parent.view).addAll(this.result.feeds);
      WeShopPersonalCenterView.getKid4Adapter(this.parent.view).notifyDataSetChanged();
    }
    else
    {
      WeShopPersonalCenterView.setKid4Items(this.parent.view, this.result.feeds);
      // The adapter is reused only when isReuseAdapter(view) is set and one already exists, and the list shows
      // it again, as another tab's may be shown; the flag is then cleared.
      if ((WeShopPersonalCenterView.isReuseAdapter(this.parent.view)) && (WeShopPersonalCenterView.getKid4Adapter(this.parent.view) != null))
      {
        WeShopPersonalCenterView.getKid4Adapter(this.parent.view).items = this.result.feeds;
        WeShopPersonalCenterView.getList(this.parent.view).setAdapter(WeShopPersonalCenterView.getKid4Adapter(this.parent.view));
        WeShopPersonalCenterView.setReuseAdapter(this.parent.view, false);
      }
      else
      {
        WeShopPersonalCenterView.setKid4Adapter(this.parent.view, new PersonalCenterAdapter(this.parent.view, WeShopPersonalCenterView.getHostActivity(this.parent.view), WeShopPersonalCenterView.getKid4Items(this.parent.view)));
        WeShopPersonalCenterView.getList(this.parent.view).setAdapter(WeShopPersonalCenterView.getKid4Adapter(this.parent.view));
      }
    }
    // The empty view and the list are shown alternately.
    if (WeShopPersonalCenterView.getKid4Items(this.parent.view).size() > 0)
    {
      WeShopPersonalCenterView.getEmptyView(this.parent.view).setVisibility(View.GONE);
      WeShopPersonalCenterView.getList(this.parent.view).setVisibility(View.VISIBLE);
    }
    else
    {
      WeShopPersonalCenterView.getEmptyView(this.parent.view).setVisibility(View.VISIBLE);
      WeShopPersonalCenterView.getList(this.parent.view).setVisibility(View.GONE);
    }
  }
}
