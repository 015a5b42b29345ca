/*
 * Binds comment rows for the comment list view, reusing each row's CommentItemHolder stored as its
 * tag. Every bind reads the view's request type to choose between the approve block and the reply
 * button, and hides each text or image view whose data is empty. It attaches fresh click listeners
 * for reply, approve, avatar and, when allowed, delete. Those listeners keep this adapter, the
 * comment and its position, and later reach back through the adapter's view, activity and items
 * fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.LayoutImageView;
import cn.zhui.client2316424.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListAdapter extends ArrayBaseAdapter {
	final WeShopCommentListView view;
	BaseActivity activity;
	/**
	 * Pixel size from DensityUtil.dipToPx for 40, used as both width and height for the image URL
	 * request and for the load.
	 */
	private int avatarSize;
	/**
	 * The same list passed to the superclass; getCount, getItem and the reply listener read this
	 * reference, so callers that add to or clear it must then notify the adapter.
	 */
	ArrayList items;
	private LayoutInflater inflater;

	public CommentListAdapter(WeShopCommentListView view, BaseActivity activity, AdapterConfig config,
			ArrayList items) {
		super(activity, config, items);
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
		this.avatarSize = DensityUtil.dipToPx(activity, 40.0F);
		this.view = view;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions double as ids, so ids do not stay with a comment across inserts or removals.
		return position;
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		CommentItem comment = (CommentItem) this.items.get(position);
		if (comment != null && comment.avatarUrl != null) {
			CommentItemHolder holder;
			// A recycled view without a tag is inflated afresh, since the holder is what carries
			// the found child views.
			if (convertView == null || convertView.getTag() == null) {
				convertView = this.inflater.inflate(R.layout.comment_item, null);
				holder = new CommentItemHolder(this.view);
				holder.avatar = (ImageView) convertView.findViewById(R.id.comment_avatar);
				holder.nickname = (TextView) convertView.findViewById(R.id.image_action_label);
				holder.badge = (ImageView) convertView.findViewById(R.id.comment_badge);
				holder.time = (TextView) convertView.findViewById(R.id.comment_date);
				holder.content = (TextView) convertView.findViewById(R.id.comment_text);
				holder.replyButton = (ImageView) convertView.findViewById(R.id.html_share);
				holder.deleteButton = (TextView) convertView.findViewById(R.id.comment_delete);
				holder.imageView = (LayoutImageView) convertView.findViewById(R.id.comment_images);
				holder.approvalCount = (TextView) convertView.findViewById(R.id.comment_approvals);
				holder.approveLayout = (LinearLayout) convertView.findViewById(R.id.comment_approve);
				convertView.setTag(holder);
			} else {
				holder = (CommentItemHolder) convertView.getTag();
			}

			// Request type 222 shows the approve layout with the approval count label and hides the
			// reply button. Other types do the reverse and leave the count label untouched.
			if (WeShopCommentListView.getRequest(this.view).type == 222) {
				holder.approveLayout.setVisibility(View.VISIBLE);
				holder.replyButton.setVisibility(View.GONE);
				holder.approvalCount.setText(
						this.activity.getResources().getString(R.string.approvals) + " " + comment.approvalCount);
			} else {
				holder.replyButton.setVisibility(View.VISIBLE);
				holder.approveLayout.setVisibility(View.GONE);
			}

			if (comment.images != null && comment.images.size() > 0) {
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.setImageResource(this.activity, comment.images);
			} else {
				holder.imageView.setVisibility(View.GONE);
			}

			// avatarUrl, userName, time and content must be non-null here. An empty string hides
			// the matching view.
			if (!comment.avatarUrl.equals("")) {
				holder.avatar.setVisibility(View.VISIBLE);
				this.activity.imageLoader.loadImage(this.activity,
						ApiClient.getImageUrl(this.activity, comment.avatarUrl, this.avatarSize, this.avatarSize),
						holder.avatar, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
			} else {
				holder.avatar.setVisibility(View.GONE);
			}

			if (!comment.userName.equals("")) {
				holder.nickname.setVisibility(View.VISIBLE);
				holder.nickname.setText(comment.userName);
			} else {
				holder.nickname.setVisibility(View.GONE);
			}

			// Badge type 1 uses the vip drawable, any other nonzero type the plain one, and 0
			// hides the badge.
			if (comment.badgeType != 0) {
				holder.badge.setVisibility(View.VISIBLE);
				if (comment.badgeType == 1) {
					holder.badge.setImageResource(R.drawable.comment_badge_vip);
				} else {
					holder.badge.setImageResource(R.drawable.comment_badge);
				}
			} else {
				holder.badge.setVisibility(View.GONE);
			}

			if (!comment.time.equals("")) {
				holder.time.setVisibility(View.VISIBLE);
				holder.time.setText(comment.time);
			} else {
				holder.time.setVisibility(View.GONE);
			}

			if (!comment.content.equals("")) {
				holder.content.setVisibility(View.VISIBLE);
				holder.content.setText(comment.content);
			} else {
				holder.content.setVisibility(View.GONE);
			}

			// The delete control is shown and wired only when deletable is set.
			if (comment.deletable) {
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setOnClickListener(new CommentDeleteClickListener(this, comment, position));
			} else {
				holder.deleteButton.setVisibility(View.GONE);
			}

			// Listeners are rebuilt on every bind so a recycled row acts on the comment and
			// position it now shows, not the one it was first built for.
			holder.replyButton.setOnClickListener(new CommentReplyClickListener(this, comment, position));
			holder.approveLayout.setOnClickListener(new CommentApproveClickListener(this, comment, holder));
			// Avatar taps open the user's page only under the conditions checked in
			// CommentUserClickListener.
			holder.avatar.setOnClickListener(new CommentUserClickListener(this, comment));
		}

		return convertView;
	}
}
