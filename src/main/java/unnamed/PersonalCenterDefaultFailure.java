/*
 * PersonalCenterDefaultLoader posts this when a load fails or throws; it only dismisses the
 * dialog, leaving the list and page counters unchanged.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

final class PersonalCenterDefaultFailure
  implements Runnable
{
  private PersonalCenterDefaultLoader parent;
  
  PersonalCenterDefaultFailure(PersonalCenterDefaultLoader loader)
  {
    this.parent = loader;
  }
  
  @Override
  public final void run()
  {
    WeShopPersonalCenterView.getDialog(this.parent.view).dismiss();
  }
}
