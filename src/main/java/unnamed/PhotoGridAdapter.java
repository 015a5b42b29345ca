/*
 * Feeds the album view's photo grid from the current album's picIds. The album is fetched again on
 * every call because CapturedImageRunnable can replace it. Position 0 is a fixed tile that shows
 * the default picture and runs CameraCaptureListener. Every other tile loads its picture by id,
 * shows a check mark taken from album.checked, and toggles selection through
 * PhotoToggleClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopAlbumView;

public final class PhotoGridAdapter extends BaseAdapter
{

	public PhotoGridAdapter(WeShopAlbumView albumView)
	{
		super();
		this.albumView = albumView;
	}

	public final Object getItem(int position)
	{
		return Integer.valueOf(WeShopAlbumView.getAlbum(albumView).picIds.get(position).intValue());
	}

	public final int getCount()
	{
		return WeShopAlbumView.getAlbum(albumView).picIds.size();
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		final int picid = WeShopAlbumView.getAlbum(albumView).picIds.get(position);
		final PhotoGridHolder holder;
		if(convertView == null || convertView.getTag() == null)
		{
			holder = new PhotoGridHolder(this);
			convertView = LayoutInflater.from(WeShopAlbumView.getActivity(albumView)).inflate(R.layout.photo_grid, null);
			holder.image = (ImageView)convertView.findViewById(R.id.iv_photo_grid_pic);
			// Tiles are square at a quarter of the screen width, so 1080 pixels give 270 by 270.
			// The size is set only at inflation because recycled views keep it.
			holder.image.getLayoutParams().width = WeShopAlbumView.getActivity(albumView).screenWidth / 4;
			holder.image.getLayoutParams().height = WeShopAlbumView.getActivity(albumView).screenWidth / 4;
			holder.check = (ImageView)convertView.findViewById(R.id.iv_photo_grid_check);
			convertView.setTag(holder);
		} else
		{
			holder = (PhotoGridHolder)convertView.getTag();
		}
		if(position != 0)
		{
			holder.image.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
			WeShopAlbumView.getActivity(albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(albumView), String.valueOf(picid), holder.image, null, 0, 0, null, 5);
			holder.image.setOnClickListener(new PhotoToggleClickListener(this, holder, position, picid));
			// The check mark is updated only for a nonzero picid, and then it mirrors
			// album.checked at the same position.
			if(picid != 0)
				if(WeShopAlbumView.getAlbum(albumView).checked.get(position))
					holder.check.setVisibility(View.VISIBLE);
				else
					holder.check.setVisibility(View.GONE);
		} else
		{
			// CENTER_INSIDE keeps the whole default picture visible, while photos use CENTER_CROP
			// to fill the tile.
			holder.image.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
			holder.image.setImageResource(R.drawable.defaultpic);
			holder.image.setOnClickListener(new CameraCaptureListener(this));
			holder.check.setVisibility(View.GONE);
		}
		return convertView;
	}

	final WeShopAlbumView albumView;
}
