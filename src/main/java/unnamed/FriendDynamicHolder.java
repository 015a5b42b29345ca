/*
 * Holds one friend-dynamic row's views, including an image grid, so a row's child views can be
 * looked up once and reused when the row is recycled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.component.LayoutImageView;
import cn.zhui.client2316424.component.RoundImageView;
import cn.zhui.client2316424.view.WeShopFriendDynamicView;

public final class FriendDynamicHolder
{
  TextView content;
  RoundImageView avatar;
  LinearLayout commentLayout;
  TextView name;
  ImageView vipIcon;
  TextView time;
  TextView source;
  LinearLayout imageLayout;
  LayoutImageView imageGrid;

  FriendDynamicHolder(WeShopFriendDynamicView view)
  {
  }
}
