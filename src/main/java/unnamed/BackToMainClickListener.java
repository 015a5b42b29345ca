/*
 * Returns from the finish view to the main activity. CLEAR_TOP removes the activities above an
 * existing main instance, and SINGLE_TOP lets that instance take the intent instead of being
 * recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.main;
import cn.zhui.client2316424.view.WeShopFinishView;

public final class BackToMainClickListener implements View.OnClickListener {
	private WeShopFinishView view;

	public BackToMainClickListener(WeShopFinishView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(WeShopFinishView.getActivity(this.view), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopFinishView.getActivity(this.view).startActivity(intent);
	}
}
