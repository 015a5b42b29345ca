/*
 * Runs on the UI thread after CommentLoadTask gets a non-empty page. It dismisses the progress
 * dialog and sets the filter button icon to the filter now in force, mine or all. It then notifies
 * the adapter; the list-refill runnable is posted to the same handler first, so the adapter sees
 * the new items.
 */
package unnamed;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopCommentListView;

final class CommentLoadDoneTask implements Runnable {
	private CommentLoadTask loader;
	
	CommentLoadDoneTask(final CommentLoadTask loader){
		this.loader=loader;
	}

	@Override
	public final void run() {
		//关闭dialog
		WeShopCommentListView.getProgressDialog(loader.owner).dismiss();
		//根据筛选状态切换按钮图标
		if(WeShopCommentListView.isSelfOnly(loader.owner))
			WeShopCommentListView.getFilterButton(loader.owner).setImageDrawable(WeShopCommentListView.getHostContext(loader.owner).getResources().getDrawable(R.drawable.ic_filter_mine_normal));
		else
			WeShopCommentListView.getFilterButton(loader.owner).setImageDrawable(WeShopCommentListView.getHostContext(loader.owner).getResources().getDrawable(R.drawable.ic_filter_all_normal));
		
		//通知数据源刷新
		WeShopCommentListView.getCommentAdapter(loader.owner).notifyDataSetChanged();
	}
}
