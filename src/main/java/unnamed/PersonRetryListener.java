package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.PersonDetailPageView;

final class PersonRetryListener
  implements DialogInterface.OnClickListener
{
  private PersonErrorDialog owner;

  PersonRetryListener(PersonErrorDialog owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // Unlike the module retry, the thread starts before the loading dialog shows. Each press starts a new
    // thread.
    new Thread(PersonDetailPageView.getLoader(owner.owner.view)).start();
    PersonDetailPageView.getLoadingDialog(owner.owner.view).show();
  }
}
