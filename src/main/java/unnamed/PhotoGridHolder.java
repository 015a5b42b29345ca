package unnamed;

import android.widget.ImageView;

/**
 * Caches the picture and check mark views of one photo grid cell.
 */
public final class PhotoGridHolder
{
  ImageView image;
  ImageView check;

  PhotoGridHolder(PhotoGridAdapter adapter)
  {
  }
}
