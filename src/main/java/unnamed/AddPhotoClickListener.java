/*
 * Starts BaseActivity for a result under request code 60234 when the evaluation view's add-picture
 * cell is tapped. It passes the first cover entry, an ActionItem of type 200007 and the currently
 * selected pictures.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopEvaluationView;

import java.io.Serializable;

final class AddPhotoClickListener implements View.OnClickListener {
	private EvaluationAdapter adapter;

	AddPhotoClickListener(EvaluationAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(WeShopEvaluationView.getActivity(this.adapter.owner), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200007;
		// get(0) throws on an empty cover list, so at least one cover entry is needed.
		intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(this.adapter.owner)
				.get(0));
		intent.putExtra("ActionItem", actionItem);
		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.adapter.owner));
		WeShopEvaluationView.getActivity(this.adapter.owner).startActivityForResult(intent, 60234);
	}
}
