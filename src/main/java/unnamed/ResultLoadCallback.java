/*
 * Sets an ActionView activity's title to a result's header when loadData is called. A null header
 * leaves the title as it was.
 */
package unnamed;

import cn.zhui.client2316424.view.ActionView;

public final class ResultLoadCallback implements ActionCallback {
	private ApiResult result;
	private ActionView actionView;

	public ResultLoadCallback(ActionView actionView, ApiResult result) {
		this.actionView = actionView;
		this.result = result;
	}

	@Override
	public final void loadData() {
		if (this.result.header != null) {
			ActionView.getActivity(this.actionView).setTitleText(
					result.header, null);
		}
	}
}
