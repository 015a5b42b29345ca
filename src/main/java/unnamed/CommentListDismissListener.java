/*
 * Dialog button handler that only dismisses the dialog; the view given to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopCommentListView;

public final class CommentListDismissListener implements DialogInterface.OnClickListener {
	public CommentListDismissListener(WeShopCommentListView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
