/*
 * Reacts to a finished activity: for request code 50001 with RESULT_OK it shows the album view's
 * progress dialog and posts a CapturedImageRunnable, which reaches the album view through this
 * listener; every other request code returns with nothing done.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client2316424.view.WeShopAlbumView;

public final class AlbumActivityResultListener
	implements ActivityResultListener
{

	public AlbumActivityResultListener(WeShopAlbumView albumView)
	{
		super();
		this.albumView = albumView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK is handled; any other result code is ignored.
		if(resultCode == Activity.RESULT_OK){
			switch(requestCode){
			case 50001:
				//获取照片，用于显示  
				WeShopAlbumView.getProgressDialog(this.albumView).show();
				WeShopAlbumView.getPostHandler(this.albumView).post(new CapturedImageRunnable(this));
				return;

			default:
				return;
			}
		}
	}

	/**
	 * Package-private so CapturedImageRunnable can reach the album view.
	 */
	final WeShopAlbumView albumView;
}
