package unnamed;

import cn.zhui.client2316424.view.ModulePageView;

public final class ModuleActionCallback
  implements Callback
{
  private ModulePageView view;

  public ModuleActionCallback(ModulePageView view)
  {
    this.view = view;
  }

  /**
   * Forwards the action to ModulePageView.showTitle with the stored view.
   */
  @Override
  public final void onAction()
  {
    ModulePageView.showTitle(view);
  }
}
