/*
 * Runnable posted after a list load throws; it shows the exception's message in a short toast on
 * the list view's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.view.MListView;

final class MListLoadErrorToast implements Runnable{
	
	private MListLoadTask owner;
	private Exception error;
	
	MListLoadErrorToast(MListLoadTask owner,Exception error) {
		this.owner = owner;
		this.error = error;
	}
	
	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(owner.listView), error.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
