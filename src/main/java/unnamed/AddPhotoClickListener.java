package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopEvaluationView;

import java.io.Serializable;

/**
 * Opens BaseActivity with action type 200007, the first cover and the selected pictures. The
 * result returns under request code 60234, which the receiver must match.
 */
final class AddPhotoClickListener implements View.OnClickListener {
	private EvaluationAdapter adapter;

	AddPhotoClickListener(EvaluationAdapter paramEvaluationAdapter) {
		this.adapter = paramEvaluationAdapter;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(WeShopEvaluationView.getActivity(this.adapter.owner), BaseActivity.class);
		ActionItem localActionItem = new ActionItem();
		localActionItem.actionType = 200007;
		// The owner's cover list must hold at least one entry, or get(0) throws.
		localIntent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(this.adapter.owner)
				.get(0));
		localIntent.putExtra("ActionItem", localActionItem);
		localIntent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.adapter.owner));
		WeShopEvaluationView.getActivity(this.adapter.owner).startActivityForResult(localIntent, 60234);
	}
}
