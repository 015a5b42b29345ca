/*
 * Toggles one grid photo in the album view's selection. Selecting shows and animates the check
 * mark, sets album.checked and puts an AlbumPhoto whose path is the picid string first in the
 * selected list. Deselecting hides the mark, clears album.checked and removes the first entry with
 * that path. In both cases the count text and the selected count are set to the list size minus
 * one.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopAlbumView;

final class PhotoToggleClickListener
	implements android.view.View.OnClickListener
{

	PhotoToggleClickListener(PhotoGridAdapter adapter, PhotoGridHolder holder, int position, int picid)
	{
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.picid = picid;
	}

	public final void onClick(View view)
	{
		AlbumPhoto photo;
		// A check mark that is GONE or INVISIBLE means the photo is not selected.
		if(holder.check.getVisibility() == View.GONE || holder.check.getVisibility() == View.INVISIBLE)
			if(WeShopAlbumView.getSelectedPics(adapter.albumView).size() >= 10)
			{
				WeShopAlbumView.getWarnView(adapter.albumView).startAnimation(WeShopAlbumView.getWarnAnimation(adapter.albumView));
			} else
			{
				holder.check.setVisibility(View.VISIBLE);
				holder.check.startAnimation(WeShopAlbumView.getSelectAnimation(adapter.albumView));
				WeShopAlbumView.getAlbum(adapter.albumView).checked.set(position, true);

				photo = new AlbumPhoto();
				photo.path=picid+"";
				photo.state=1;
				photo.source=1;
				WeShopAlbumView.getSelectedPics(adapter.albumView).add(0,photo);
				WeShopAlbumView.getSelectedAdapter(adapter.albumView).notifyDataSetChanged();
				
			}
		else
		{
			holder.check.setVisibility(View.GONE);
			WeShopAlbumView.getAlbum(adapter.albumView).checked.set(position, false);
			// The search skips the last entry, and only the first matching path is removed.
			for(int i = 0; i < WeShopAlbumView.getSelectedPics(adapter.albumView).size()-1; i++)
			{
				photo = (AlbumPhoto)WeShopAlbumView.getSelectedPics(adapter.albumView).get(i);
				if(photo.path.equals(picid+"")) 
				{
					WeShopAlbumView.getSelectedPics(adapter.albumView).remove(i);
					break;
				}
			}
			WeShopAlbumView.getSelectedAdapter(adapter.albumView).notifyDataSetChanged();
		}
		// Runs after both branches, including the warning case; 5 entries give "4/9".
		WeShopAlbumView.getCountText(adapter.albumView).setText(WeShopAlbumView.getSelectedPics(adapter.albumView).size()-1 + "/" + 9);
		WeShopAlbumView.setSelectedCount(adapter.albumView, WeShopAlbumView.getSelectedPics(adapter.albumView).size()-1);
	}

	private PhotoGridAdapter adapter;
	private PhotoGridHolder holder;
	private int picid;
	private int position;
}
