/*
 * PersonalCenterKid2Loader posts this on a failed or throwing load; it only dismisses the dialog,
 * leaving the picture list unchanged.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

final class PersonalCenterKid2Failure
  implements Runnable
{
  private PersonalCenterKid2Loader parent;
  
  PersonalCenterKid2Failure(PersonalCenterKid2Loader loader)
  {
    this.parent = loader;
  }
  
  @Override
  public final void run()
  {
    WeShopPersonalCenterView.getDialog(this.parent.view).dismiss();
  }
}
