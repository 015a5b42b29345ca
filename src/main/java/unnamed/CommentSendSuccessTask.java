/*
 * Runs on the UI thread after a comment is accepted. It hides the keyboard, then empties the input
 * box, resets its background and drops its focus. The returned comment is inserted at index 0, so
 * it appears first without reloading the page, and the adapter is refreshed.
 */
package unnamed;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopCommentListView;

final class CommentSendSuccessTask implements Runnable {
	private CommentSendTask outer;
	private SendResult result;
	
	CommentSendSuccessTask(final CommentSendTask sendTask , SendResult result){
		this.outer=sendTask;
		this.result=result;
		
	}

	@Override
	public final void run() {
		//关闭软键盘
		WeShopCommentListView.getInputMethodManager(outer.owner).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(outer.owner).getWindowToken(), 0);
		//清空点评内容框
		WeShopCommentListView.getCommentInput(outer.owner).setText("");
		//重置点评内容框背景
		WeShopCommentListView.getCommentInput(outer.owner).setBackgroundResource(R.drawable.commentinputbg);
		//清空焦点
		WeShopCommentListView.getCommentInput(outer.owner).clearFocus();
		//把新点评添加至点评列表头部
		WeShopCommentListView.getComments(outer.owner).add(0, result.comment);
		//列表刷新
		WeShopCommentListView.getCommentAdapter(outer.owner).notifyDataSetChanged();
		
	}

}
