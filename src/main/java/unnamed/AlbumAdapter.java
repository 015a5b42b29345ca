/*
 * Adapts the selected-photo list held by WeShopAlbumView into grid cells, and each cell removes
 * its photo on tap through PhotoRemoveListener. getItem and getView read the same list by
 * position. getCount reports one fewer than the list size, so the last list entry never gets a
 * cell.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2316424.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter
{
  /**
   * Package-visible so PhotoRemoveListener can reach the same album view.
   */
  final WeShopAlbumView albumView;

  public AlbumAdapter(WeShopAlbumView view)
  {
    super();
    this.albumView = view;
  }

  public final Object getItem(int position)
  {
    return (AlbumPhoto)WeShopAlbumView.getSelectedPics(albumView).get(position);
  }

  public final int getCount()
  {
    // Example: a list of 4 entries yields 3 cells, at positions 0 to 2.
    return WeShopAlbumView.getSelectedPics(albumView).size() - 1;
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    AlbumPhoto photo = (AlbumPhoto)WeShopAlbumView.getSelectedPics(albumView).get(position);
    // A null entry returns convertView unchanged, and that may itself be null.
    if (photo != null)
    {
      ImageView imageView;
      // The tag holds the cell's ImageView, so a recycled view skips both inflating and the id
      // lookup.
      if ((convertView != null) && (convertView.getTag() != null))
      {
        imageView = (ImageView)convertView.getTag();
      }
      else
      {
        convertView = LayoutInflater.from(WeShopAlbumView.getActivity(albumView)).inflate(R.layout.album_selected_item, null);
        imageView = (ImageView)convertView.findViewById(R.id.comment_avatar);
        convertView.setTag(imageView);
      }
      // Only state 1 entries load an image from their path; others show none.
      if (photo.state == 1)
        WeShopAlbumView.getActivity(albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(albumView), photo.path + "", imageView, null, 0, 0, null, 5);
      else
        imageView.setImageDrawable(null);
      // A fresh listener is set on every bind, so a recycled view removes the position it now
      // shows.
      convertView.setOnClickListener(new PhotoRemoveListener(this, position));
    }
    return convertView;
  }
}
