package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * 
 ***点评列表异步加载
 * 
 * 
 */

public final class CommentLoadTask implements Runnable {
	
	final WeShopCommentListView owner;
	
	public CommentLoadTask(final WeShopCommentListView commentView){
		this.owner=commentView;
	}

	@Override
	public final void run() {
		// Any exception, including a null result, ends up in the catch block, which dismisses the
		// progress dialog on the UI thread; so do an empty result and a failed one.
		try {
			PageResult result ;
			//切换是否附加self=1参数
			if(WeShopCommentListView.isSelfOnly(this.owner)){
				WeShopCommentListView.getRequestInfo(this.owner).url = WeShopCommentListView.getBaseUrl(this.owner);
				
				result = ApiClient.loadCommentList(WeShopCommentListView.getHostContext(owner), WeShopCommentListView.getRequestInfo(owner).url, 
						1, 20);
				// Flip the flag only after the request returns, so the icon set in
				// CommentLoadDoneTask matches what was loaded.
				WeShopCommentListView.setSelfOnly(this.owner, false);
				
			}
			else{
				
				WeShopCommentListView.getRequestInfo(this.owner).url=WeShopCommentListView.getBaseUrl(this.owner)+"&self=1";
				
				result = ApiClient.loadCommentList(WeShopCommentListView.getHostContext(owner), WeShopCommentListView.getRequestInfo(owner).url, 
						1, 20);
				WeShopCommentListView.setSelfOnly(this.owner, true);
			}
			//判断返回结果
			if (result.status.success) {
				// An empty page leaves the current list and its paging as they are and shows a toast
				// instead.
				if (result.items.size()>0){
					//总页数
					WeShopCommentListView.setPageCount(this.owner, result.paging.pageCount);
					//当前页
					WeShopCommentListView.setCurrentPage(this.owner, result.paging.page);
					//是否已加载到最后一页
					if (WeShopCommentListView.getCurrentPage(this.owner)==WeShopCommentListView.getPageCount(this.owner))
						WeShopCommentListView.getListView(this.owner).isLastPage = true;
					else
						WeShopCommentListView.getListView(this.owner).isLastPage = false;
					// The list the adapter shows changes on the UI thread only.
					WeShopCommentListView.getUiHandler(this.owner).post(() -> {
						//先清除点评列表
						WeShopCommentListView.getComments(this.owner).clear();
						for (CommentItem it:(ArrayList<CommentItem>) result.items) 
							WeShopCommentListView.getComments(this.owner).add(it);
					});
					//点评列表adapter是否初始化？
					if(WeShopCommentListView.getCommentAdapter(this.owner)!=null){
						//更新点评列表
						WeShopCommentListView.getUiHandler(this.owner).post(new CommentLoadDoneTask(this));
					}
				}else{
					// Reset the URL to the unfiltered one so the stored URL no longer carries
					// self=1, and the filter to what the list still shows.
					WeShopCommentListView.getRequestInfo(this.owner).url = WeShopCommentListView.getBaseUrl(this.owner);
					WeShopCommentListView.setSelfOnly(this.owner, !WeShopCommentListView.isSelfOnly(this.owner));
					WeShopCommentListView.getUiHandler(this.owner).post(() -> Toast.makeText(WeShopCommentListView.getHostContext(this.owner), WeShopCommentListView.getHostContext(this.owner).getResources().getString(R.string.no_comment), Toast.LENGTH_SHORT).show());
					WeShopCommentListView.getUiHandler(this.owner).post(new CommentLoadErrorTask(this));
				}
			
			} else {
				// A failed load, like an empty one, puts the URL and the filter back, and shows the
				// server's message.
				WeShopCommentListView.getRequestInfo(this.owner).url = WeShopCommentListView.getBaseUrl(this.owner);
				WeShopCommentListView.setSelfOnly(this.owner, !WeShopCommentListView.isSelfOnly(this.owner));
				WeShopCommentListView.getUiHandler(this.owner).post(() -> WeShopCommentListView.showMessage(this.owner, WeShopCommentListView.getHostContext(this.owner), result.status.message));
				WeShopCommentListView.getUiHandler(this.owner).post(new CommentLoadErrorTask(this));
			}
		}catch (Exception e) { 
			e.printStackTrace();
			WeShopCommentListView.getUiHandler(this.owner).post(new CommentLoadErrorTask(this));
		}
	}



}
