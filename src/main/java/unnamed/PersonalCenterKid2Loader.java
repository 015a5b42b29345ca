package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Loads the kid=2 picture list in pages of 20 for the page number held by q(view).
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
      HomePageResult localHomePageResult = ApiClient.loadHomePage(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.b(this.view).actionParam + "&kid=2", WeShopPersonalCenterView.q(this.view), 20);
      if (localHomePageResult.status.success)
      {
        // Unlike the other loaders, the counters and the flag on f(view) are written on this
        // thread before posting.
        WeShopPersonalCenterView.e(this.view, localHomePageResult.d.a);
        WeShopPersonalCenterView.f(this.view, localHomePageResult.d.b);
        // The flag is true only when q(view) equals r(view).
        if (WeShopPersonalCenterView.q(this.view) == WeShopPersonalCenterView.r(this.view)) {
          WeShopPersonalCenterView.f(this.view).a = true;
        } else {
          WeShopPersonalCenterView.f(this.view).a = false;
        }
        // Only the picture list work is posted.
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid2Updater(this, localHomePageResult));
      }
    }
    catch (Exception localException)
    {
      // Only an exception posts the failure runnable.
      WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid2Failure(this));
      localException.printStackTrace();
    }
  }
}
