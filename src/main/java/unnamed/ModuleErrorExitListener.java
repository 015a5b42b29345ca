package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.ModulePageView;

final class ModuleErrorExitListener
  implements DialogInterface.OnClickListener
{
  private ModuleErrorDialog owner;

  ModuleErrorExitListener(ModuleErrorDialog paramModuleErrorDialog)
  {
    owner = paramModuleErrorDialog;
  }

  /**
   * Finishes the activity itself, not just the dialog, so the user leaves the page.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    ModulePageView.getActivity(owner.owner.view).finish();
  }
}
