/*
 * Binds a list of CommentItem objects to reusable comment rows in the detail page's list. getView
 * inflates a row once, caches its child views in a CommentViewHolder stored as the row's tag, and
 * on each bind sets every field's visibility and content. It then attaches new reply, delete and
 * profile listeners that carry the comment and its position. The items list is shared by
 * reference: the delete chain removes entries from it after the fade-out, so getCount and
 * positions follow that list.
 */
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

public final class CommentAdapter extends BaseAdapter
{
  final WeShopDetailPageView view;
  private LayoutInflater inflater;
  /**
   * Avatar edge in pixels, 40 dp converted once for the screen density; it is used both for the
   * requested image size and for the loader's target size.
   */
  private int imageSize;
  /**
   * Raw list of CommentItem entries; getView casts each element, so anything else placed here
   * fails when its row is bound.
   */
  ArrayList items;

  public CommentAdapter(WeShopDetailPageView view, ArrayList items)
  {
    this.view = view;
    this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
    this.items = items;
    this.imageSize = DensityUtil.dipToPx(WeShopDetailPageView.getActivity(view), 40.0F);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    CommentItem comment = (CommentItem)this.items.get(position);
    if (comment != null)
    {
      CommentViewHolder holder;
      // A null convertView means there is no row to recycle, so the layout is inflated and its
      // views are looked up once; recycled rows reuse the holder from the tag.
      if (convertView == null)
      {
        convertView = this.inflater.inflate(R.layout.comment_item, null);
        holder = new CommentViewHolder(this);
        holder.avatar = ((ImageView)convertView.findViewById(R.id.comment_avatar));
        holder.name = ((TextView)convertView.findViewById(R.id.image_action_label));
        holder.badge = ((ImageView)convertView.findViewById(R.id.comment_badge));
        holder.date = ((TextView)convertView.findViewById(R.id.comment_date));
        holder.content = ((TextView)convertView.findViewById(R.id.comment_text));
        holder.image = ((ImageView)convertView.findViewById(R.id.html_share));
        holder.action = ((TextView)convertView.findViewById(R.id.comment_delete));
        holder.imageGrid = ((LayoutImageView)convertView.findViewById(R.id.comment_images));
        convertView.setTag(holder);
      }
      else
      {
        holder = (CommentViewHolder)convertView.getTag();
      }
      if ((comment.images == null) || (comment.images.size() <= 0))
      {
        holder.imageGrid.setVisibility(View.GONE);
      }
      else
      {
        holder.imageGrid.setVisibility(View.VISIBLE);
        holder.imageGrid.setImageResource(WeShopDetailPageView.getActivity(this.view), comment.images);
      }
      // Text fields are tested with equals(""), so avatarUrl, userName, time and content must be
      // non-null; an empty string hides the matching view.
      if (!comment.avatarUrl.equals(""))
      {
        holder.avatar.setVisibility(View.VISIBLE);
        WeShopDetailPageView.getActivity(this.view).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.view), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.view), comment.avatarUrl, this.imageSize, this.imageSize), holder.avatar, WeShopDetailPageView.getActivity(this.view).defaultImage, this.imageSize, this.imageSize, null, 0);
      }
      else
      {
        holder.avatar.setVisibility(View.GONE);
      }
      if (!comment.userName.equals(""))
      {
        holder.name.setVisibility(View.VISIBLE);
        holder.name.setText(comment.userName);
      }
      else
      {
        holder.name.setVisibility(View.GONE);
      }
      // Badge type 0 hides the badge, 1 selects the VIP drawable, and any other nonzero value
      // selects the plain badge.
      if (comment.badgeType != 0)
      {
        holder.badge.setVisibility(View.VISIBLE);
        if (comment.badgeType == 1)
          holder.badge.setImageResource(R.drawable.comment_badge_vip);
        else
          holder.badge.setImageResource(R.drawable.comment_badge);
      }
      else
      {
        holder.badge.setVisibility(View.GONE);
      }
      if (!comment.time.equals(""))
      {
        holder.date.setVisibility(View.VISIBLE);
        holder.date.setText(comment.time);
      }
      else
      {
        holder.date.setVisibility(View.GONE);
      }
      if (!comment.content.equals(""))
      {
        holder.content.setVisibility(View.VISIBLE);
        holder.content.setText(comment.content);
      }
      else
      {
        holder.content.setVisibility(View.GONE);
      }
      if (comment.deletable)
        holder.action.setVisibility(View.VISIBLE);
      else
        holder.action.setVisibility(View.GONE);
      // Listeners are replaced on every bind because a recycled row would otherwise keep the
      // previous comment and position; the delete listener is attached even when the action view
      // is hidden.
      holder.action.setOnClickListener(new DeleteClickListener(this, comment, position));
      holder.image.setOnClickListener(new ReplyClickListener(this, comment, position));
      holder.avatar.setOnClickListener(new UserProfileClickListener(this, comment));
    }
    return convertView;
  }
}
