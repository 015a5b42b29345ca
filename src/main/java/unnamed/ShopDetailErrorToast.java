/*
 * Shows a long toast on the UI thread made of the web-view error string, a colon and space, and
 * then the description that ShopDetailWebClient.onReceivedError passed in.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopAroundDetailView;

final class ShopDetailErrorToast implements Runnable {
	
	private ShopDetailWebClient outer;
	private String message;
	
	ShopDetailErrorToast(final ShopDetailWebClient client , String message){
		this.outer=client;
		this.message=message;
	}
	
	@Override
	@TargetApi(8)
	public final void run() {
		Toast.makeText(WeShopAroundDetailView.getHostContext(outer.owner) , WeShopAroundDetailView.getHostContext(outer.owner).getString(R.string.web_view_error)+": "+message, Toast.LENGTH_LONG).show();
	}
}
