/*
 * Refetches page 1 of the personal center, 20 per page, then stores the returned user state and
 * posts PersonalCenterBackgroundUpdater to the view's handler to refresh the header.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

final class PersonalCenterBackgroundLoader
  implements Runnable
{
  final PersonalCenterActivityResultListener owner;
  
  PersonalCenterBackgroundLoader(PersonalCenterActivityResultListener listener)
  {
    this.owner = listener;
  }
  
  @Override
  public final void run()
  {
    try
    {
      HomePageResult result = ApiClient.loadHomePage(WeShopPersonalCenterView.getHostActivity(this.owner.view), WeShopPersonalCenterView.getActionItem(this.owner.view).actionParam, 1, 20);
      // A failed status or an exception posts nothing, so the header keeps its old text.
      if (result.status.success)
      {
        WeShopPersonalCenterView.setState(this.owner.view, result.user);
        WeShopPersonalCenterView.getHandler(this.owner.view).post(new PersonalCenterBackgroundUpdater(this));
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
