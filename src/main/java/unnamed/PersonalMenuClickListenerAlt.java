/*
 * Same behaviour as PersonalMenuClickListener: the item's action goes to ActionHandler with the
 * adapter's activity, and the centre view is then flagged for refresh.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

final class PersonalMenuClickListenerAlt implements View.OnClickListener {
	private PersonalCenterRowAdapter adapter;

	private ArticleItem item;

	PersonalMenuClickListenerAlt(
			PersonalCenterRowAdapter adapter, ArticleItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionHandler.handle(this.adapter.activity, this.item.action, null);
		WeShopPersonalCenterView.setNeedRefresh(this.adapter.centerView, true);
	}
}
