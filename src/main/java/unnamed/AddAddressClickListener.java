/*
 * Launches BaseActivity to add a receiver address when the add button is clicked, sending an
 * ActionItem of type 211 with IsModify and IsFirst both false; AddressMgtResultListener checks the
 * same request code, 60234, before reloading the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopReceiverAddressMgtView;

final class AddAddressClickListener
  implements View.OnClickListener
{
  /**
   * Gives access to the management view, whose activity, dialog and button this listener uses.
   */
  private AddressMgtInitializer owner;
  
  AddAddressClickListener(AddressMgtInitializer initializer)
  {
    this.owner = initializer;
  }
  
  @Override
  public final void onClick(View v)
  {
    // getDialog(view) is shown only around the launch and dismissed as soon as startActivityForResult
    // returns.
    WeShopReceiverAddressMgtView.getDialog(this.owner.view).show();
    Intent intent = new Intent(WeShopReceiverAddressMgtView.getActivity(this.owner.view), BaseActivity.class);
    ActionItem item = new ActionItem();
    item.actionType = 211;
    intent.putExtra("IsModify", false);
    intent.putExtra("IsFirst", false);
    intent.putExtra("ActionItem", item);
    WeShopReceiverAddressMgtView.getActivity(this.owner.view).startActivityForResult(intent, 60234);
    WeShopReceiverAddressMgtView.getDialog(this.owner.view).dismiss();
  }
}
