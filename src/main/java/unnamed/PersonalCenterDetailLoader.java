package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Loads the picture detail for the id at F(view).g.h and posts the result.
 */
public final class PersonalCenterDetailLoader
  implements Runnable
{
  final WeShopPersonalCenterView view;
  
  public PersonalCenterDetailLoader(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
    this.view = paramWeShopPersonalCenterView;
  }
  
  @Override
  public final void run()
  {
    try
    {
      PictureResult localPictureResult = ApiClient.followUser(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getState(this.view).pageInfo.requestId);
      // An unsuccessful result posts nothing.
      if (localPictureResult.status.success) {
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterDetailUpdater(this, localPictureResult));
      }
      return;
    }
    catch (Exception localException)
    {
      // Exceptions are only printed; no failure runnable is posted here.
      localException.printStackTrace();
    }
  }
}
