package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.view.ModulePageView;

final class ModuleErrorDialog
  implements Runnable
{
  final ModuleHtmlLoader owner;
  private Exception error;

  ModuleErrorDialog(ModuleHtmlLoader paramModuleHtmlLoader, Exception paramException)
  {
    owner = paramModuleHtmlLoader;
    error = paramException;
  }

  /**
   * The message is the exception text, which can be null. The positive button retries; the
   * negative one finishes the activity.
   */
  public final void run()
  {
    new AlertDialog.Builder(ModulePageView.c(owner.view)).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223, new ModuleRetryListener(this)).setNegativeButton(2131165275, new ModuleErrorExitListener(this)).show();
  }
}
