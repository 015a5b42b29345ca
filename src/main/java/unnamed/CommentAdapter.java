package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.component.LayoutImageView;
import cn.zhui.client2316424.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * List adapter for comment rows. The delete flow removes entries from items directly.
 */
public final class CommentAdapter extends BaseAdapter
{
  final WeShopDetailPageView view;
  private LayoutInflater inflater;
  private int imageSize;
  ArrayList items;

  public CommentAdapter(WeShopDetailPageView paramWeShopDetailPageView, ArrayList paramArrayList)
  {
    this.view = paramWeShopDetailPageView;
    this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(paramWeShopDetailPageView));
    this.items = paramArrayList;
    // The avatar size is 40dp converted to pixels once. It is used as both the width and the
    // height of the requested image.
    this.imageSize = DensityUtil.dipToPx(WeShopDetailPageView.getActivity(paramWeShopDetailPageView), 40.0F);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // Row ids are only positions, so they shift when an earlier comment is removed.
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CommentItem localCommentItem = (CommentItem)this.items.get(paramInt);
    // A null entry returns the passed view unchanged, which is null when no view was recycled.
    if (localCommentItem != null)
    {
      CommentViewHolder localCommentViewHolder;
      // Each row is inflated once, with its children cached in a holder via setTag, and recycled
      // rows reuse that holder.
      if (paramView == null)
      {
        paramView = this.inflater.inflate(R.layout.comment_item, null);
        localCommentViewHolder = new CommentViewHolder(this);
        localCommentViewHolder.avatar = ((ImageView)paramView.findViewById(R.id.comment_avatar));
        localCommentViewHolder.name = ((TextView)paramView.findViewById(R.id.image_action_label));
        localCommentViewHolder.badge = ((ImageView)paramView.findViewById(R.id.comment_badge));
        localCommentViewHolder.date = ((TextView)paramView.findViewById(R.id.comment_date));
        localCommentViewHolder.content = ((TextView)paramView.findViewById(R.id.comment_text));
        localCommentViewHolder.image = ((ImageView)paramView.findViewById(R.id.html_share));
        localCommentViewHolder.action = ((TextView)paramView.findViewById(R.id.comment_delete));
        localCommentViewHolder.imageGrid = ((LayoutImageView)paramView.findViewById(R.id.comment_images));
        paramView.setTag(localCommentViewHolder);
      }
      else
      {
        localCommentViewHolder = (CommentViewHolder)paramView.getTag();
      }
      // Every field is set or hidden on each bind, so a recycled row never keeps the previous
      // comment's data.
      if ((localCommentItem.images == null) || (localCommentItem.images.size() <= 0))
      {
        localCommentViewHolder.imageGrid.setVisibility(8);
      }
      else
      {
        localCommentViewHolder.imageGrid.setVisibility(0);
        localCommentViewHolder.imageGrid.setImageResource(WeShopDetailPageView.getActivity(this.view), localCommentItem.images);
      }
      // avatarUrl, userName, time and content are compared with equals, so they must be non-null.
      // An empty string hides the view.
      if (!localCommentItem.avatarUrl.equals(""))
      {
        localCommentViewHolder.avatar.setVisibility(0);
        WeShopDetailPageView.getActivity(this.view).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.view), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.view), localCommentItem.avatarUrl, this.imageSize, this.imageSize), localCommentViewHolder.avatar, WeShopDetailPageView.getActivity(this.view).defaultImage, this.imageSize, this.imageSize, null, 0);
      }
      else
      {
        localCommentViewHolder.avatar.setVisibility(8);
      }
      if (!localCommentItem.userName.equals(""))
      {
        localCommentViewHolder.name.setVisibility(0);
        localCommentViewHolder.name.setText(localCommentItem.userName);
      }
      else
      {
        localCommentViewHolder.name.setVisibility(8);
      }
      // badgeType 0 hides the badge, 1 selects one drawable, and any other non-zero value selects
      // the other.
      if (localCommentItem.badgeType != 0)
      {
        localCommentViewHolder.badge.setVisibility(0);
        if (localCommentItem.badgeType == 1)
          localCommentViewHolder.badge.setImageResource(R.drawable.comment_badge_vip);
        else
          localCommentViewHolder.badge.setImageResource(R.drawable.comment_badge);
      }
      else
      {
        localCommentViewHolder.badge.setVisibility(8);
      }
      if (!localCommentItem.time.equals(""))
      {
        localCommentViewHolder.date.setVisibility(0);
        localCommentViewHolder.date.setText(localCommentItem.time);
      }
      else
      {
        localCommentViewHolder.date.setVisibility(8);
      }
      if (!localCommentItem.content.equals(""))
      {
        localCommentViewHolder.content.setVisibility(0);
        localCommentViewHolder.content.setText(localCommentItem.content);
      }
      else
      {
        localCommentViewHolder.content.setVisibility(8);
      }
      if (localCommentItem.deletable)
        localCommentViewHolder.action.setVisibility(0);
      else
        localCommentViewHolder.action.setVisibility(8);
      // Listeners are replaced on every bind so they carry this row's comment and position, not
      // those of a recycled row.
      localCommentViewHolder.action.setOnClickListener(new DeleteClickListener(this, localCommentItem, paramInt));
      localCommentViewHolder.image.setOnClickListener(new ReplyClickListener(this, localCommentItem, paramInt));
      localCommentViewHolder.avatar.setOnClickListener(new UserProfileClickListener(this, localCommentItem));
    }
    return paramView;
  }
}
