/*
 * Caches one comment row's child views, so CommentAdapter looks them up once per inflated row and
 * reuses them when the row is recycled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.component.LayoutImageView;

final class CommentViewHolder
{
  TextView action;
  ImageView avatar;
  ImageView badge;
  TextView content;
  TextView date;
  ImageView image;
  LayoutImageView imageGrid;
  TextView name;

  CommentViewHolder(CommentAdapter adapter)
  {
  }
}
