package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Loads the kid=3 list in pages of 20 for the page number held by getKid3Page(view).
 */
public final class PersonalCenterKid3Loader
  implements Runnable
{
  final WeShopPersonalCenterView view;
  
  public PersonalCenterKid3Loader(WeShopPersonalCenterView view)
  {
    this.view = view;
  }
  
  @Override
  public final void run()
  {
    try
    {
      // The kid filter is appended to the base URL held by getActionItem(view).
      HomePageResult result = ApiClient.loadHomePage(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getActionItem(this.view).actionParam + "&kid=3", WeShopPersonalCenterView.getKid3Page(this.view), 20);
      if (result.status.success) {
        // View changes go into the posted runnable, not this thread.
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid3Updater(this, result));
      } else {
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid3Failure(this));
      }
      return;
    }
    catch (Exception e)
    {
      // An exception, like an unsuccessful result, posts the failure runnable.
      WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid3Failure(this));
      e.printStackTrace();
    }
  }
}
