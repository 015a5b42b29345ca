/*
 * Listens for activity results on behalf of the comment list and reloads it only when the result
 * code is 222; the request code and intent are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.view.WeShopCommentListView;

public final class CommentResultListener implements ActivityResultListener {
	private WeShopCommentListView owner;
	
	public CommentResultListener(WeShopCommentListView weShopCommentListView) {
		this.owner=weShopCommentListView;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent){
		if(resultCode==222){
			WeShopCommentListView.reloadAfterResult(this.owner);
		}
	}

}
