/*
 * Adapts a list of feed items to rows built in code, with two row layouts: type 0 for posts with
 * pictures, which gets a picture grid, and type 1 for posts without, which gets a reply text. Each
 * row is an avatar beside a vertical column of name, VIP icon, time, source and content. getView
 * builds a row once through newRow, caches its child views in a holder stored as the row's tag,
 * and on reuse only rebinds. bind fills the part both types share, and getView fills the part
 * specific to each type.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.component.LayoutImageView;
import cn.zhui.client2316424.component.RoundImageView;
import cn.zhui.client2316424.view.WeShopFriendDynamicView;

import java.util.ArrayList;

/**
 * The rows of the friends' feed: author, VIP mark, time, source and text, then the post's
 * pictures, or the text it replies to.
 */
public final class FriendDynamicAdapter extends BaseAdapter {
    /**
     * Read directly by getCount, getItem and getView, so it must not be null. The list is kept as
     * passed, not copied.
     */
    public ArrayList<FriendDynamicItem> items;
    private final WeShopFriendDynamicView view;
    private final BaseActivity activity;

    public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList<FriendDynamicItem> items) {
        this.view = view;
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types let the list recycle a row only into a row of the same layout, so the holder
     * cast in getView matches the tag.
     */
    public int getViewTypeCount() {
        return 2;
    }

    public int getItemViewType(int position) {
        // An empty picture list gives type 1 (text row), otherwise type 0 (picture row). For
        // example, a post with three urls is type 0.
        return items.get(position).pictures.urls.isEmpty() ? 1 : 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FriendDynamicItem item = items.get(position);
        LinearLayout row = (LinearLayout) convertView;
        // convertView is either null or a recycled row of this same view type, so it was built by
        // this branch.
        if (getItemViewType(position) == 0) {
            FriendDynamicHolder holder;
            if (row == null) {
                holder = new FriendDynamicHolder(view);
                row = newRow();
                // Children are found by position, so these indices must match the order newRow
                // adds them: avatar at 0 and column at 1, and in the column name 0, VIP 1, time 2,
                // source 3, content 4.
                holder.avatar = (RoundImageView) row.getChildAt(0);
                LinearLayout column = (LinearLayout) row.getChildAt(1);
                holder.name = (TextView) column.getChildAt(0);
                holder.vipIcon = (ImageView) column.getChildAt(1);
                holder.time = (TextView) column.getChildAt(2);
                holder.source = (TextView) column.getChildAt(3);
                holder.content = (TextView) column.getChildAt(4);
                holder.commentLayout = column;
                // The picture container is added once per row, at index 5 of the column after
                // newRow's five children.
                holder.imageLayout = new LinearLayout(activity);
                holder.imageGrid = new LayoutImageView(activity);
                holder.imageLayout.addView(holder.imageGrid);
                column.addView(holder.imageLayout);
                row.setTag(holder);
            } else {
                holder = (FriendDynamicHolder) row.getTag();
            }
            bind(item, holder.avatar, holder.name, holder.vipIcon, holder.time, holder.source, holder.content);
            // A reused row still holds the previous post's pictures, so the grid is emptied before
            // the new ones are added.
            holder.imageGrid.removeAllViews();
            for (String picture : item.pictures.urls) {
                ImageView image = new ImageView(activity);
                // Each picture is a square a quarter of the screen width wide; on a 1080-pixel
                // screen that is 270 by 270.
                holder.imageGrid.addView(image, new LinearLayout.LayoutParams(activity.screenWidth / 4, activity.screenWidth / 4));
                activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, picture, 0, 0), image, activity.screenWidth / 4, activity.screenWidth / 4, "", 0);
            }
        } else {
            FriendDynamicTextHolder holder;
            if (row == null) {
                holder = new FriendDynamicTextHolder(view);
                row = newRow();
                holder.avatar = (RoundImageView) row.getChildAt(0);
                LinearLayout column = (LinearLayout) row.getChildAt(1);
                holder.name = (TextView) column.getChildAt(0);
                holder.vipIcon = (ImageView) column.getChildAt(1);
                holder.time = (TextView) column.getChildAt(2);
                holder.source = (TextView) column.getChildAt(3);
                holder.content = (TextView) column.getChildAt(4);
                holder.commentLayout = column;
                // The text row's extra part holds only the reply text, added once at the same
                // column position the picture grid takes in the other type.
                holder.imageLayout = new LinearLayout(activity);
                holder.replyText = new TextView(activity);
                holder.imageLayout.addView(holder.replyText);
                column.addView(holder.imageLayout);
                row.setTag(holder);
            } else {
                holder = (FriendDynamicTextHolder) row.getTag();
            }
            bind(item, holder.avatar, holder.name, holder.vipIcon, holder.time, holder.source, holder.content);
            holder.replyText.setText(item.replyText);
        }
        return row;
    }

    /**
     * Builds the skeleton both row types share. getView relies on the child order set here.
     */
    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setPadding(8, 8, 8, 8);
        // The avatar is fixed at 48 by 48 raw pixels, the same size bind passes to the image
        // loader.
        row.addView(new RoundImageView(activity), new LinearLayout.LayoutParams(48, 48));
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(new TextView(activity));
        ImageView vip = new ImageView(activity);
        vip.setImageResource(R.drawable.vip_icon);
        column.addView(vip);
        column.addView(new TextView(activity));
        column.addView(new TextView(activity));
        column.addView(new TextView(activity));
        row.addView(column);
        return row;
    }

    private void bind(FriendDynamicItem item, ImageView avatar, TextView name, ImageView vip, TextView time, TextView source, TextView content) {
        // Resetting to the default image first keeps a recycled row from showing the previous
        // author's avatar when the new post has an empty avatar url, because that case skips the
        // load.
        avatar.setImageResource(activity.defaultImage);
        if (item.avatarUrl.length() > 0) {
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.avatarUrl, 0, 0), avatar, 48, 48, "", 0);
        }
        name.setText(item.userName);
        // Visibility is set in both directions, because a recycled row may have shown a VIP post
        // before.
        vip.setVisibility(item.vip ? View.VISIBLE : View.GONE);
        time.setText(item.time);
        source.setText(item.source);
        content.setText(item.text);
    }
}
