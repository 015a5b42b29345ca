package unnamed;

import cn.zhui.client2316424.view.ModulePageView;

public final class ModuleViewRefresher
  implements ContentReloadAction
{
  private ModulePageView view;

  public ModuleViewRefresher(ModulePageView view)
  {
    this.view = view;
  }

  /**
   * Forwards the reload to ModulePageView.reload, the same target as ModuleViewReloader.
   */
  @Override
  public final void reload()
  {
    ModulePageView.reload(view);
  }
}
