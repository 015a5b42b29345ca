package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Runs reload(view) so it can be posted or queued like the other loaders.
 */
public final class PersonalCenterRefresher
  implements Runnable
{
  private WeShopPersonalCenterView view;
  
  public PersonalCenterRefresher(WeShopPersonalCenterView view)
  {
    this.view = view;
  }
  
  @Override
  public final void run()
  {
    WeShopPersonalCenterView.reload(this.view);
  }
}
