/*
 * Runnable posted when a list load returns an unsuccessful status; it shows that status's message
 * in a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.view.MListView;

final class MListStatusToast implements Runnable{
	
	private MListLoadTask owner;
	
	MListStatusToast(MListLoadTask owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(owner.listView), MListView.getListResult(owner.listView).status.message, Toast.LENGTH_SHORT).show();
	}

}
