/*
 * Holds one friend-dynamic row's views for the variant with a reply text view and no image grid,
 * cached once and reused when the row is recycled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.component.RoundImageView;
import cn.zhui.client2316424.view.WeShopFriendDynamicView;

public final class FriendDynamicTextHolder
{
  TextView content;
  RoundImageView avatar;
  LinearLayout commentLayout;
  TextView name;
  ImageView vipIcon;
  TextView time;
  TextView source;
  TextView replyText;
  LinearLayout imageLayout;

  FriendDynamicTextHolder(WeShopFriendDynamicView view)
  {
  }
}
