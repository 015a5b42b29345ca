/*
 * Ends the album activity with result code 50000, the same code cancel uses, but attaches the
 * selected pictures under the extra key "SelectedPics".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.view.WeShopAlbumView;

public final class AlbumConfirmClickListener
	implements android.view.View.OnClickListener
{

	public AlbumConfirmClickListener(WeShopAlbumView albumView)
	{
		super();
		this.albumView = albumView;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent();
		// putParcelableArrayListExtra takes an ArrayList, so getSelectedPics must return one.
		intent.putParcelableArrayListExtra("SelectedPics", WeShopAlbumView.getSelectedPics(albumView));
		WeShopAlbumView.getActivity(albumView).setResult(50000, intent);
		WeShopAlbumView.getActivity(albumView).finish();
	}

	private WeShopAlbumView albumView;
}
