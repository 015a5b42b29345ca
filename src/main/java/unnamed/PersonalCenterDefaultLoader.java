package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Loads the base list without a kid filter, in pages of 20 for getPage(view).
 */
public final class PersonalCenterDefaultLoader
  implements Runnable
{
  final WeShopPersonalCenterView view;
  
  public PersonalCenterDefaultLoader(WeShopPersonalCenterView view)
  {
    this.view = view;
  }
  
  @Override
  public final void run()
  {
    try
    {
      HomePageResult result = ApiClient.loadHomePage(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getActionItem(this.view).actionParam, WeShopPersonalCenterView.getPage(this.view), 20);
      if (result.status.success) {
        // View changes go into the posted runnable, not this thread.
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterDefaultUpdater(this, result));
      } else {
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterDefaultFailure(this));
      }
      return;
    }
    catch (Exception e)
    {
      // An exception, like an unsuccessful result, posts the failure runnable.
      WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterDefaultFailure(this));
      e.printStackTrace();
    }
  }
}
