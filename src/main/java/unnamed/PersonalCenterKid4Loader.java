package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Loads the kid=4 list in pages of 20 for the page number held by getKid4Page(view).
 */
public final class PersonalCenterKid4Loader
  implements Runnable
{
  final WeShopPersonalCenterView view;
  
  public PersonalCenterKid4Loader(WeShopPersonalCenterView view)
  {
    this.view = view;
  }
  
  @Override
  public final void run()
  {
    try
    {
      // The kid filter is appended to the base URL held by getActionItem(view).
      HomePageResult result = ApiClient.loadHomePage(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getActionItem(this.view).actionParam + "&kid=4", WeShopPersonalCenterView.getKid4Page(this.view), 20);
      if (result.status.success) {
        // View changes go into the posted runnable, not this thread.
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid4Updater(this, result));
      } else {
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid4Failure(this));
      }
      return;
    }
    catch (Exception e)
    {
      // An exception, like an unsuccessful result, posts the failure runnable.
      WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid4Failure(this));
      e.printStackTrace();
    }
  }
}
