/*
 * Opens the link whose source id is held in MyApplication.firstLinkSourceId. A non-null, non-empty
 * id builds an ActionItem with action id 20, action type 10 and that source id, which goes to
 * ActionHandler. Otherwise a toast says the link is not set.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.view.WeShopLoginView;

public final class OpenFirstUrlClickListener
  implements View.OnClickListener
{
  private WeShopLoginView view;

  public OpenFirstUrlClickListener(WeShopLoginView view)
  {
    this.view = view;
  }

  public final void onClick(View v)
  {
    if ((MyApplication.firstLinkSourceId != null) && (!MyApplication.firstLinkSourceId.equals("")))
    {
      ActionItem item = new ActionItem();
      item.actionId = 20;
      item.actionType = 10;
      item.sourceId = MyApplication.firstLinkSourceId;
      ActionHandler.handle(WeShopLoginView.getActivity(this.view), item, null);
      return;
    }
    Toast.makeText(WeShopLoginView.getActivity(this.view), WeShopLoginView.getActivity(this.view).getResources().getString(R.string.link_not_set), Toast.LENGTH_SHORT).show();
  }
}
