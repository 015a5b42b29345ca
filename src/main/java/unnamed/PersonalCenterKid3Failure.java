/*
 * PersonalCenterKid3Loader posts this when its load fails or throws; it only dismisses the dialog,
 * leaving the kid=3 items as they were.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

final class PersonalCenterKid3Failure
  implements Runnable
{
  private PersonalCenterKid3Loader parent;
  
  PersonalCenterKid3Failure(PersonalCenterKid3Loader loader)
  {
    this.parent = loader;
  }
  
  @Override
  public final void run()
  {
    WeShopPersonalCenterView.getDialog(this.parent.view).dismiss();
  }
}
