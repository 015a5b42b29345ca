/*
 * Keeps an album row's image and title views for reuse through the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.view.WeShopAlbumCoverView;

public final class AlbumCoverHolder
{
  ImageView image;
  TextView title;

  AlbumCoverHolder(WeShopAlbumCoverView cover)
  {
  }
}
