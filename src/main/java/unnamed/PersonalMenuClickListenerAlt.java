package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * On click, runs the item's action and then marks the personal-centre view as needing a refresh.
 */
final class PersonalMenuClickListenerAlt implements View.OnClickListener {
	private PersonalCenterRowAdapter holder;

	private ArticleItem item;

	PersonalMenuClickListenerAlt(
			PersonalCenterRowAdapter ctx, ArticleItem ai) {
		this.holder = ctx;
		this.item = ai;
	}

	@Override
	public final void onClick(View v) {
		ActionHandler.handle(this.holder.activity, this.item.action, null);
		WeShopPersonalCenterView.setNeedRefresh(this.holder.centerView, true);
	}
}
