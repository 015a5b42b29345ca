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
      PictureResult localPictureResult = ApiClient.d(WeShopPersonalCenterView.c(this.view), WeShopPersonalCenterView.F(this.view).g.h);
      // An unsuccessful result posts nothing.
      if (localPictureResult.a.a) {
        WeShopPersonalCenterView.l(this.view).post(new PersonalCenterDetailUpdater(this, localPictureResult));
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
