/*
 * Starts BaseActivity with the item's goods pictures under the "Pictures" extra and a fresh action
 * of type 200002 under "ActionItem"; only actionType is set on that action, and the detail page's
 * activity launches it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class PictureGalleryClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public PictureGalleryClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), BaseActivity.class);
		intent.putExtra("Pictures", WeShopDetailPageView.getItemDetail(this.view).goods.pictures);
		ActionItem action = new ActionItem();
		action.actionType = 200002;
		intent.putExtra("ActionItem", action);
		WeShopDetailPageView.getActivity(this.view).startActivity(intent);
	}
}
