package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Loads the base list without a kid filter, in pages of 20 for getPage(view).
 */
public final class PersonalCenterDefaultLoader
  implements Runnable
{
  final WeShopPersonalCenterView view;
  
  public PersonalCenterDefaultLoader(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
    this.view = paramWeShopPersonalCenterView;
  }
  
  @Override
  public final void run()
  {
    try
    {
      HomePageResult localHomePageResult = ApiClient.loadHomePage(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getActionItem(this.view).actionParam, WeShopPersonalCenterView.getPage(this.view), 20);
      if (localHomePageResult.status.success) {
        // View changes go into the posted runnable, not this thread.
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterDefaultUpdater(this, localHomePageResult));
      } else {
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterDefaultFailure(this));
      }
      return;
    }
    catch (Exception localException)
    {
      // An exception, like an unsuccessful result, posts the failure runnable.
      WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterDefaultFailure(this));
      localException.printStackTrace();
    }
  }
}
