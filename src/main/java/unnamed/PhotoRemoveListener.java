/*
 * Removes one selected photo when its cell is tapped. It unchecks the matching album entries, then
 * updates the count text and both adapters.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopAlbumView;

//移除一张已经选择的图片
final class PhotoRemoveListener
  implements View.OnClickListener
{
  private AlbumAdapter adapter;
  /**
   * Fixed at bind time; AlbumAdapter sets a new listener on each bind, so this matches the cell.
   */
  private int position;

  PhotoRemoveListener(AlbumAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View view)
  {
    // For state 1, clears the checked flag of every path equal to this entry's path, duplicates
    // included.
    if (((AlbumPhoto)WeShopAlbumView.getSelectedPics(adapter.albumView).get(position)).state == 1)
    {
      for (int i = 0; ; i++)
      {
        // picIds and checked are parallel lists by index; the grid is refreshed once the scan
        // ends.
        if (i >= WeShopAlbumView.getAlbum(adapter.albumView).picIds.size())
        {
          WeShopAlbumView.getGridAdapter(adapter.albumView).notifyDataSetChanged();
          break;
        }
        // Example: picIds [12, 15] and path "15" clear checked at index 1.
        if ((WeShopAlbumView.getAlbum(adapter.albumView).picIds.get(i)+"").equals(((AlbumPhoto)WeShopAlbumView.getSelectedPics(adapter.albumView).get(position)).path))
          WeShopAlbumView.getAlbum(adapter.albumView).checked.set(i, false);
      }
    }
    WeShopAlbumView.getSelectedPics(adapter.albumView).remove(position);
    // The count comes from getCount, which is one less than the list size. Example: 5 entries
    // become 4 after removal, so the text reads 3/9.
    WeShopAlbumView.setSelectedCount(adapter.albumView, adapter.getCount());
    WeShopAlbumView.getCountText(adapter.albumView).setText(adapter.getCount() + "/9");
    WeShopAlbumView.getSelectedAdapter(adapter.albumView).notifyDataSetChanged();
  }
}
