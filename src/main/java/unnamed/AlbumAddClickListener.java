/*
 * Swaps the activity's content area from the album view to a new WeShopAlbumCoverView, hands it
 * the album view's selected pictures and sets the cover title.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopAlbumCoverView;
import cn.zhui.client2316424.view.WeShopAlbumView;

public final class AlbumAddClickListener
	implements android.view.View.OnClickListener
{

	public AlbumAddClickListener(WeShopAlbumView albumView)
	{
		super();
		this.albumView = albumView;
	}

	public final void onClick(View view)
	{
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Clearing first leaves the new cover view as the only child of contentLayout.
		WeShopAlbumView.getActivity(albumView).contentLayout.removeAllViews();
		WeShopAlbumCoverView coverView = new WeShopAlbumCoverView(WeShopAlbumView.getActivity(albumView));
		coverView.setLayoutParams(params);
		// init receives the activity and whatever list getSelectedPics returns, so the cover view
		// starts from the current selection.
		coverView.init(WeShopAlbumView.getActivity(albumView), WeShopAlbumView.getSelectedPics(albumView));
		WeShopAlbumView.getActivity(albumView).contentLayout.addView(coverView);
		WeShopAlbumView.getActivity(albumView).setTitleText(WeShopAlbumView.getActivity(albumView).getString(R.string.weshop_album_cover),null);
	}

	private WeShopAlbumView albumView;
}
