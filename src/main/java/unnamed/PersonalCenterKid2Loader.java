package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Loads the kid=2 picture list in pages of 20 for the page number held by getPicturePage(view).
 */
public final class PersonalCenterKid2Loader
  implements Runnable
{
  final WeShopPersonalCenterView view;
  
  public PersonalCenterKid2Loader(WeShopPersonalCenterView view)
  {
    this.view = view;
  }
  
  @Override
  public final void run()
  {
    try
    {
      HomePageResult result = ApiClient.loadHomePage(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getActionItem(this.view).actionParam + "&kid=2", WeShopPersonalCenterView.getPicturePage(this.view), 20);
      if (result.status.success)
      {
        // View changes go into the posted runnable, not this thread.
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid2Updater(this, result));
      }
      else
      {
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid2Failure(this));
      }
    }
    catch (Exception e)
    {
      // An exception, like an unsuccessful result, posts the failure runnable.
      WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid2Failure(this));
      e.printStackTrace();
    }
  }
}
