/*
 * Receives activity results for an ActionView and ignores any that are not RESULT_OK. A result
 * that arrives before the view is loaded is stored in the view's pending fields, where
 * ActionViewLayoutBuilder replays it. Once the view is loaded, the result goes straight to
 * handleActivityResult and the pending flag is cleared.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client2316424.view.ActionView;

public final class ActivityResultHandler implements ActivityResultListener {
	private ActionView actionView;

	public ActivityResultHandler(ActionView actionView) {
		super();
		this.actionView = actionView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Results arriving before the view is built are kept until it is ready.
			if (!ActionView.isLoaded(actionView)) {
				ActionView.setPendingRequestCode(actionView, requestCode);
				ActionView.setPendingResultCode(actionView, resultCode);
				ActionView.setPendingData(actionView, data);
				ActionView.setHasPendingResult(actionView, true);
			} else {
				ActionView.setHasPendingResult(actionView, false);
				actionView.handleActivityResult(requestCode,
						resultCode, data);
			}
		}
	}
}
