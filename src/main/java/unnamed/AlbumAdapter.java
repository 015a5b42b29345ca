package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2316424.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter
{
  final WeShopAlbumView albumView;

  public AlbumAdapter(WeShopAlbumView view)
  {
    super();
    this.albumView = view;
  }

  public final Object getItem(int paramInt)
  {
    return (AlbumPhoto)WeShopAlbumView.getSelectedPics(albumView).get(paramInt);
  }

  public final int getCount()
  {
    // One fewer than the list size, so the last entry never gets a cell; 10 entries give 9 cells.
    return WeShopAlbumView.getSelectedPics(albumView).size() - 1;
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    AlbumPhoto localAlbumPhoto = (AlbumPhoto)WeShopAlbumView.getSelectedPics(albumView).get(position);
    if (localAlbumPhoto != null)
    {
      ImageView localImageView;
      // The ImageView is kept as the view tag so recycled rows skip findViewById.
      if ((convertView != null) && (convertView.getTag() != null))
      {
        localImageView = (ImageView)convertView.getTag();
      }
      else
      {
        convertView = LayoutInflater.from(WeShopAlbumView.getActivity(albumView)).inflate(R.layout.album_selected_item, null);
        localImageView = (ImageView)convertView.findViewById(R.id.comment_avatar);
        convertView.setTag(localImageView);
      }
      // Only state 1 entries load an image from their path; others show none.
      if (localAlbumPhoto.state == 1)
        WeShopAlbumView.getActivity(albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(albumView), localAlbumPhoto.path + "", localImageView, null, 0, 0, null, 5);
      else
        localImageView.setImageDrawable(null);
      // A new listener is set on every bind so it carries the current position.
      convertView.setOnClickListener(new PhotoRemoveListener(this, position));
    }
    return convertView;
  }
}
