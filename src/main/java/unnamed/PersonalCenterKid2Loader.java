package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Loads the kid=2 picture list in pages of 20 for the page number held by getPicturePage(view).
 */
public final class PersonalCenterKid2Loader
  implements Runnable
{
  final WeShopPersonalCenterView view;
  
  public PersonalCenterKid2Loader(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
    this.view = paramWeShopPersonalCenterView;
  }
  
  @Override
  public final void run()
  {
    try
    {
      HomePageResult localHomePageResult = ApiClient.loadHomePage(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getActionItem(this.view).actionParam + "&kid=2", WeShopPersonalCenterView.getPicturePage(this.view), 20);
      if (localHomePageResult.status.success)
      {
        // View changes go into the posted runnable, not this thread.
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid2Updater(this, localHomePageResult));
      }
      else
      {
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid2Failure(this));
      }
    }
    catch (Exception localException)
    {
      // An exception, like an unsuccessful result, posts the failure runnable.
      WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid2Failure(this));
      localException.printStackTrace();
    }
  }
}
