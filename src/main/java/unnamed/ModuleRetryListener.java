package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.ModulePageView;

final class ModuleRetryListener
  implements DialogInterface.OnClickListener
{
  private ModuleErrorDialog owner;

  ModuleRetryListener(ModuleErrorDialog paramModuleErrorDialog)
  {
    owner = paramModuleErrorDialog;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Shown before the thread starts. Each press starts a new thread.
    ModulePageView.getLoadingDialog(owner.owner.view).show();
    new Thread(ModulePageView.getLoader(owner.owner.view)).start();
  }
}
