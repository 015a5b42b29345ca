/*
 * Opens one album: the click clears the activity's content area and adds a WeShopAlbumView built
 * for the album at the stored position, carrying over the cover view's selected pictures.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client2316424.view.WeShopAlbumCoverView;
import cn.zhui.client2316424.view.WeShopAlbumView;

final class AlbumCoverClickListener
	implements android.view.View.OnClickListener
{

	AlbumCoverClickListener(AlbumCoverAdapter adapter, int position)
	{
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view)
	{
		// The album view fills the content area.
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		adapter.activity.contentLayout.removeAllViews();
		WeShopAlbumView albumView = new WeShopAlbumView(adapter.activity);
		albumView.setLayoutParams(params);
		// The position indexes adapter.albums as the list stands at click time, not as it stood
		// when the row was bound.
		albumView.init(adapter.activity, (AlbumInfo)adapter.albums.get(position), WeShopAlbumCoverView.getSelectedPics(adapter.coverView));
		adapter.activity.contentLayout.addView(albumView);
	}

	private AlbumCoverAdapter adapter;
	private int position;
}
