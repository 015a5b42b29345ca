/*
 * Ends the album activity with result code 50000 and an empty Intent, so the caller gets no
 * SelectedPics extra, unlike with the confirm listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.view.WeShopAlbumView;

public final class AlbumCancelClickListener
	implements android.view.View.OnClickListener
{

	public AlbumCancelClickListener(WeShopAlbumView albumView)
	{
		super();
		this.albumView = albumView;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent();
		WeShopAlbumView.getActivity(albumView).setResult(50000, intent);
		WeShopAlbumView.getActivity(albumView).finish();
	}

	private WeShopAlbumView albumView;
}
