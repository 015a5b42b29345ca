package unnamed;

import cn.zhui.client2316424.view.ModulePageView;

public final class ModuleViewReloader
  implements ContentReloadAction
{
  private ModulePageView view;

  public ModuleViewReloader(ModulePageView view)
  {
    this.view = view;
  }

  /**
   * Forwards the reload to ModulePageView.reload, the same target as ModuleViewRefresher.
   */
  @Override
  public final void reload()
  {
    ModulePageView.reload(view);
  }
}
