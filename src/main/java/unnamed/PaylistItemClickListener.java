/*
 * Click handler for a pay-list row. Type 1 starts PayTask with the activity's action only after a
 * passing login check; type 2 shows a wait dialog and starts it directly; any other type does
 * nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client2316424.PaylistActivity;

final class PaylistItemClickListener implements View.OnClickListener {

	private PaylistAdapter adapter;
	private int position;

	PaylistItemClickListener(final PaylistAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		switch (((PaylistItem)adapter.items.get(position)).payType) {
		case 1:
			// Type 1 shows no wait dialog before the task starts.
			if (new LoginChecker(adapter.activity).check())
				new PayTask(adapter.activity, adapter.activity.action, adapter.context,
						((PaylistItem)adapter.items.get(position)).payType).execute();
			break;
		case 2:
			PaylistActivity.setWaitDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(2131165265)));
			new PayTask(adapter.activity, adapter.activity.action, adapter.context,
					((PaylistItem)adapter.items.get(position)).payType).execute();
			break;
		}
	}
}
