package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Applies a kid=3 page using its own counters, list and adapter from getKid3Items and getKid3Adapter.
 */
final class PersonalCenterKid3Updater
  implements Runnable
{
  private PersonalCenterKid3Loader parent;
  private HomePageResult result;
  
  PersonalCenterKid3Updater(PersonalCenterKid3Loader loader, HomePageResult result)
  {
    this.parent = loader;
    this.result = result;
  }
  
  @Override
  public final void run()
  {
    WeShopPersonalCenterView.setKid3Page(this.parent.view, this.result.page.number);
    WeShopPersonalCenterView.setKid3Pages(this.parent.view, this.result.page.count);
    // The flag on getList(view) is true only when getKid3Page(view) equals getKid3Pages(view).
    if (WeShopPersonalCenterView.getKid3Page(this.parent.view) == WeShopPersonalCenterView.getKid3Pages(this.parent.view)) {
      WeShopPersonalCenterView.getList(this.parent.view).lastPage = true;
    } else {
      WeShopPersonalCenterView.getList(this.parent.view).lastPage = false;
    }
    WeShopPersonalCenterView.getDialog(this.parent.view).dismiss();
    WeShopPersonalCenterView.setResult(this.parent.view, this.result);
    // A page number above 1 appends to the list in getKid3Items(view); 1 or less replaces it.
    if (WeShopPersonalCenterView.getKid3Page(this.parent.view) > 1)
    {
      WeShopPersonalCenterView.getKid3Items(this.parent.view).addAll(this.result.feeds);
      WeShopPersonalCenterView.getKid3Adapter(this.parent.view).notifyDataSetChanged();
    }
    else
    {
      WeShopPersonalCenterView.setKid3Items(this.parent.view, this.result.feeds);
      // The adapter is reused only when isReuseAdapter(view) is set and getKid3Adapter(view) exists, and the list shows it
      // again, as another tab's may be shown; the shared reuse flag is then cleared.
      if ((WeShopPersonalCenterView.isReuseAdapter(this.parent.view)) && (WeShopPersonalCenterView.getKid3Adapter(this.parent.view) != null))
      {
        WeShopPersonalCenterView.getKid3Adapter(this.parent.view).items = this.result.feeds;
        WeShopPersonalCenterView.getList(this.parent.view).setAdapter(WeShopPersonalCenterView.getKid3Adapter(this.parent.view));
        WeShopPersonalCenterView.setReuseAdapter(this.parent.view, false);
      }
      else
      {
        WeShopPersonalCenterView.setKid3Adapter(this.parent.view, new PersonalCenterAdapter(this.parent.view, WeShopPersonalCenterView.getHostActivity(this.parent.view), WeShopPersonalCenterView.getKid3Items(this.parent.view)));
        WeShopPersonalCenterView.getList(this.parent.view).setAdapter(WeShopPersonalCenterView.getKid3Adapter(this.parent.view));
      }
    }
    // With items the list is visible and the empty view gone; with none it is the reverse.
    if (WeShopPersonalCenterView.getKid3Items(this.parent.view).size() > 0)
    {
      WeShopPersonalCenterView.getList(this.parent.view).setVisibility(View.VISIBLE);
      WeShopPersonalCenterView.getEmptyView(this.parent.view).setVisibility(View.GONE);
    }
    else
    {
      WeShopPersonalCenterView.getList(this.parent.view).setVisibility(View.GONE);
      WeShopPersonalCenterView.getEmptyView(this.parent.view).setVisibility(View.VISIBLE);
    }
  }
}
