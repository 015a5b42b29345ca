/*
 * Finishes the person detail activity when the negative button of the error dialog is pressed,
 * reaching the page through the dialog's loader owner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.PersonDetailPageView;

final class PersonErrorExitListener
  implements DialogInterface.OnClickListener
{
  private PersonErrorDialog owner;

  PersonErrorExitListener(PersonErrorDialog owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    PersonDetailPageView.getActivity(owner.owner.view).finish();
  }
}
