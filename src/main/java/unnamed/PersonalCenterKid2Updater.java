package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Flattens the pictures of each kid=2 item into one list in getPictures(view) and shows it.
 */
final class PersonalCenterKid2Updater
  implements Runnable
{
  private PersonalCenterKid2Loader parent;
  private HomePageResult result;
  
  PersonalCenterKid2Updater(PersonalCenterKid2Loader loader, HomePageResult result)
  {
    this.parent = loader;
    this.result = result;
  }
  
  @Override
  public final void run()
  {
    WeShopPersonalCenterView.setPicturePage(this.parent.view, this.result.page.number);
    WeShopPersonalCenterView.setPicturePages(this.parent.view, this.result.page.count);
    // The flag is true only when getPicturePage(view) equals getPicturePages(view).
    if (WeShopPersonalCenterView.getPicturePage(this.parent.view) == WeShopPersonalCenterView.getPicturePages(this.parent.view)) {
      WeShopPersonalCenterView.getList(this.parent.view).lastPage = true;
    } else {
      WeShopPersonalCenterView.getList(this.parent.view).lastPage = false;
    }
    WeShopPersonalCenterView.getDialog(this.parent.view).dismiss();
    WeShopPersonalCenterView.setResult(this.parent.view, this.result);
    // A page number above 1 appends every picture of each item to getPictures(view).
    if (WeShopPersonalCenterView.getPicturePage(this.parent.view) > 1)
    {
      for (int j = 0; j < this.result.feeds.size(); j++) {
        for (int k = 0; k < ((FriendDynamicItem)this.result.feeds.get(j)).pictures.urls.size(); k++) {
          WeShopPersonalCenterView.getPictures(this.parent.view).add(((FriendDynamicItem)this.result.feeds.get(j)).pictures.urls.get(k));
        }
      }
      // Whatever buildRows(view, list) builds from the whole picture list replaces the value the adapter
      // shows.
      WeShopPersonalCenterView.setPictureRows(this.parent.view, WeShopPersonalCenterView.buildRows(this.parent.view, WeShopPersonalCenterView.getPictures(this.parent.view)));
      WeShopPersonalCenterView.getRowAdapter(this.parent.view).notifyDataSetChanged();
    }
    else if ((WeShopPersonalCenterView.isReuseAdapter(this.parent.view)) && (WeShopPersonalCenterView.getRowAdapter(this.parent.view) != null))
    {
      // A reused adapter starts from an empty list, so every picture of every item is added again.
      WeShopPersonalCenterView.getPictures(this.parent.view).clear();
      for (int i = 0; i < this.result.feeds.size(); i++) {
        for (int k = 0; k < ((FriendDynamicItem)this.result.feeds.get(i)).pictures.urls.size(); k++) {
          WeShopPersonalCenterView.getPictures(this.parent.view).add(((FriendDynamicItem)this.result.feeds.get(i)).pictures.urls.get(k));
        }
      }
      WeShopPersonalCenterView.setPictureRows(this.parent.view, WeShopPersonalCenterView.buildRows(this.parent.view, WeShopPersonalCenterView.getPictures(this.parent.view)));
      WeShopPersonalCenterView.getRowAdapter(this.parent.view).rows = WeShopPersonalCenterView.getPictureRows(this.parent.view);
      // The list shows it again, as another tab's adapter may be shown.
      WeShopPersonalCenterView.getList(this.parent.view).setAdapter(WeShopPersonalCenterView.getRowAdapter(this.parent.view));
      // The shared reuse flag is cleared once the adapter has been reused.
      WeShopPersonalCenterView.setReuseAdapter(this.parent.view, false);
    }
    else
    {
      // Without a reusable adapter the pictures are added to getPictures(view) as it stands, without
      // clearing it first.
      for (int i = 0; i < this.result.feeds.size(); i++) {
        for (int k = 0; k < ((FriendDynamicItem)this.result.feeds.get(i)).pictures.urls.size(); k++) {
          WeShopPersonalCenterView.getPictures(this.parent.view).add(((FriendDynamicItem)this.result.feeds.get(i)).pictures.urls.get(k));
        }
      }
      WeShopPersonalCenterView.setPictureRows(this.parent.view, WeShopPersonalCenterView.buildRows(this.parent.view, WeShopPersonalCenterView.getPictures(this.parent.view)));
      WeShopPersonalCenterView.setRowAdapter(this.parent.view, new PersonalCenterRowAdapter(this.parent.view, WeShopPersonalCenterView.getHostActivity(this.parent.view), WeShopPersonalCenterView.getPictureRows(this.parent.view)));
      WeShopPersonalCenterView.getList(this.parent.view).setAdapter(WeShopPersonalCenterView.getRowAdapter(this.parent.view));
    }
    // Visibility depends on the flattened picture count, not the item count.
    if (WeShopPersonalCenterView.getPictures(this.parent.view).size() > 0)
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
