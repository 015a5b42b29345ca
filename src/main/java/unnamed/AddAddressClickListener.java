package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopReceiverAddressMgtView;

/**
 * Opens the add address screen in create mode.
 */
final class AddAddressClickListener
  implements View.OnClickListener
{
  private AddressMgtInitializer owner;
  
  AddAddressClickListener(AddressMgtInitializer paramAddressMgtInitializer)
  {
    this.owner = paramAddressMgtInitializer;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // getDialog(view) is shown only around the launch and dismissed as soon as startActivityForResult
    // returns.
    WeShopReceiverAddressMgtView.getDialog(this.owner.view).show();
    Intent localIntent = new Intent(WeShopReceiverAddressMgtView.getActivity(this.owner.view), BaseActivity.class);
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionType = 211;
    localIntent.putExtra("IsModify", false);
    localIntent.putExtra("IsFirst", false);
    localIntent.putExtra("ActionItem", localActionItem);
    // Request code 60234 is the one the result listeners check for.
    WeShopReceiverAddressMgtView.getActivity(this.owner.view).startActivityForResult(localIntent, 60234);
    WeShopReceiverAddressMgtView.getDialog(this.owner.view).dismiss();
  }
}
