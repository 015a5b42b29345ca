package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Closes the progress dialog after the kid=2 load throws.
 */
final class PersonalCenterKid2Failure
  implements Runnable
{
  private PersonalCenterKid2Loader parent;
  
  PersonalCenterKid2Failure(PersonalCenterKid2Loader paramPersonalCenterKid2Loader)
  {
    this.parent = paramPersonalCenterKid2Loader;
  }
  
  @Override
  public final void run()
  {
    WeShopPersonalCenterView.getDialog(this.parent.view).dismiss();
  }
}
