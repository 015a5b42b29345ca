package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Applies a page of the unfiltered list, which comes from result.items rather than result.feeds.
 */
final class PersonalCenterDefaultUpdater
  implements Runnable
{
  private PersonalCenterDefaultLoader parent;
  private HomePageResult result;
  
  PersonalCenterDefaultUpdater(PersonalCenterDefaultLoader loader, HomePageResult result)
  {
    this.parent = loader;
    this.result = result;
  }
  
  @Override
  public final void run()
  {
    WeShopPersonalCenterView.setPage(this.parent.view, this.result.page.number);
    WeShopPersonalCenterView.setPages(this.parent.view, this.result.page.count);
    // The flag on getList(view) is true only when getPage(view) equals getPages(view).
    if (WeShopPersonalCenterView.getPage(this.parent.view) == WeShopPersonalCenterView.getPages(this.parent.view)) {
      WeShopPersonalCenterView.getList(this.parent.view).lastPage = true;
    } else {
      WeShopPersonalCenterView.getList(this.parent.view).lastPage = false;
    }
    WeShopPersonalCenterView.getDialog(this.parent.view).dismiss();
    WeShopPersonalCenterView.setResult(this.parent.view, this.result);
    // A page number above 1 appends to getItems(view) and hands the adapter the value rebuilt from the
    // whole list.
    if (WeShopPersonalCenterView.getPage(this.parent.view) > 1)
    {
      WeShopPersonalCenterView.getItems(this.parent.view).addAll(this.result.items);
      WeShopPersonalCenterView.setRows(this.parent.view, WeShopPersonalCenterView.buildRows(this.parent.view, WeShopPersonalCenterView.getItems(this.parent.view)));
      WeShopPersonalCenterView.getRowAdapter(this.parent.view).rows = WeShopPersonalCenterView.getRows(this.parent.view);
      WeShopPersonalCenterView.getRowAdapter(this.parent.view).notifyDataSetChanged();
    }
    else
    {
      // On the first page the list is replaced, and the adapter is reused only if isReuseAdapter(view) is set
      // and getRowAdapter(view) exists; otherwise a new one is made. Either way the list shows it again, as
      // another tab's adapter may be shown.
      WeShopPersonalCenterView.setItems(this.parent.view, this.result.items);
      if ((WeShopPersonalCenterView.isReuseAdapter(this.parent.view)) && (WeShopPersonalCenterView.getRowAdapter(this.parent.view) != null))
      {
        WeShopPersonalCenterView.setReuseAdapter(this.parent.view, false);
        WeShopPersonalCenterView.setRows(this.parent.view, WeShopPersonalCenterView.buildRows(this.parent.view, this.result.items));
        WeShopPersonalCenterView.getRowAdapter(this.parent.view).rows = WeShopPersonalCenterView.getRows(this.parent.view);
        WeShopPersonalCenterView.getList(this.parent.view).setAdapter(WeShopPersonalCenterView.getRowAdapter(this.parent.view));
      }
      else
      {
        WeShopPersonalCenterView.setRows(this.parent.view, WeShopPersonalCenterView.buildRows(this.parent.view, this.result.items));
        WeShopPersonalCenterView.setRowAdapter(this.parent.view, new PersonalCenterRowAdapter(this.parent.view, WeShopPersonalCenterView.getHostActivity(this.parent.view), WeShopPersonalCenterView.getRows(this.parent.view)));
        WeShopPersonalCenterView.getList(this.parent.view).setAdapter(WeShopPersonalCenterView.getRowAdapter(this.parent.view));
      }
    }
    // With items the list is visible and the empty view gone; with none it is the reverse.
    if (WeShopPersonalCenterView.getItems(this.parent.view).size() > 0)
    {
      WeShopPersonalCenterView.getList(this.parent.view).setVisibility(View.VISIBLE);
      WeShopPersonalCenterView.getEmptyView(this.parent.view).setVisibility(View.GONE);
    }
    else
    {
      WeShopPersonalCenterView.getEmptyView(this.parent.view).setVisibility(View.VISIBLE);
      WeShopPersonalCenterView.getList(this.parent.view).setVisibility(View.GONE);
    }
  }
}
