/*
 * PersonalCenterKid4Loader posts this on a failed status or an exception; it only dismisses the
 * dialog, and the kid=4 page counters stay unchanged.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

final class PersonalCenterKid4Failure
  implements Runnable
{
  private PersonalCenterKid4Loader parent;
  
  PersonalCenterKid4Failure(PersonalCenterKid4Loader loader)
  {
    this.parent = loader;
  }
  
  @Override
  public final void run()
  {
    WeShopPersonalCenterView.getDialog(this.parent.view).dismiss();
  }
}
