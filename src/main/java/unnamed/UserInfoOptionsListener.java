/*
 * On click, this opens OptionListActivity for a result from the user-info view's activity. The
 * intent always carries isExtends and isFromUserInfo, and may carry a HideAccount flag chosen from
 * the view's plus params.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.OptionListActivity;
import cn.zhui.client2316424.view.WeShopUserInfoView;

public final class UserInfoOptionsListener implements View.OnClickListener {
	public UserInfoOptionsListener(WeShopUserInfoView view) {
		this.view=view;
	}

	private WeShopUserInfoView view;


	@Override
	public final void onClick(View v) {
		Intent intent;
		intent = new Intent(WeShopUserInfoView.getActivity(view), OptionListActivity.class).putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);
		// Any value other than "1" or "0" leaves HideAccount unset; a null getPlusParams() throws here.
		if (WeShopUserInfoView.getPlusParams(view).equals("1")){
			intent.putExtra("HideAccount",true);
		}else if(WeShopUserInfoView.getPlusParams(view).equals("0")){
			intent.putExtra("HideAccount",false);
		}

		// The activity's onActivityResult receives 60234 as the request code for this launch.
		WeShopUserInfoView.getActivity(view).startActivityForResult(intent, 60234);
	}
}
