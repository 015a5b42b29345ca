package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopAlbumView;

//移除一张已经选择的图片
final class PhotoRemoveListener
  implements View.OnClickListener
{
  private AlbumAdapter adapter;
  private int position;

  PhotoRemoveListener(AlbumAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View view)
  {
    // For type 1, clears the checked flag of every path equal to this entry's path, duplicates
    // included.
    if (((AlbumPhoto)WeShopAlbumView.b(adapter.albumView).get(position)).type == 1)
    {
      for (int i = 0; ; i++)
      {
        if (i >= WeShopAlbumView.h(adapter.albumView).paths.size())
        {
          WeShopAlbumView.m(adapter.albumView).notifyDataSetChanged();
          break;
        }
        if ((WeShopAlbumView.h(adapter.albumView).paths.get(i)+"").equals(((AlbumPhoto)WeShopAlbumView.b(adapter.albumView).get(position)).path))
          WeShopAlbumView.h(adapter.albumView).checked.set(i, false);
      }
    }
    // The count is read after removal, e.g. 10 entries become 9, shown as "8/9".
    WeShopAlbumView.b(adapter.albumView).remove(position);
    WeShopAlbumView.a(adapter.albumView, adapter.getCount());
    WeShopAlbumView.e(adapter.albumView).setText(adapter.getCount() + "/9");
    WeShopAlbumView.f(adapter.albumView).notifyDataSetChanged();
  }
}
