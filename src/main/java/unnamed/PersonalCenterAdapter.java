/*
 * List adapter for personal-centre feed posts. getView builds a vertical layout with a name line
 * and a text line for each post.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * The posts of a personal-centre feed (kid 3 or 4): author and text.
 */
public class PersonalCenterAdapter extends BaseAdapter {
    private final WeShopPersonalCenterView view;
    private final BaseActivity activity;
    /** The posts, FriendDynamicItems. */
    public ArrayList items;

    public PersonalCenterAdapter(WeShopPersonalCenterView view, BaseActivity activity, ArrayList items) {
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
     * convertView is ignored, so every call builds new views, and the holder is never stored as a
     * tag.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendDynamicItem item = (FriendDynamicItem) items.get(position);
        PersonalCenterFeedHolder holder = new PersonalCenterFeedHolder(view);
        holder.contentLayout = new LinearLayout(activity);
        holder.contentLayout.setOrientation(LinearLayout.VERTICAL);
        holder.nameText = new TextView(activity);
        holder.nameText.setText(item.userName);
        holder.addressText = new TextView(activity);
        // With no extra the line is the post's text alone. For example, text "Hi" with extra
        // "Paris" shows "Hi Paris".
        holder.addressText.setText(item.detail.extra == null ? item.text : item.text + " " + item.detail.extra);
        holder.contentLayout.addView(holder.nameText);
        holder.contentLayout.addView(holder.addressText);
        return holder.contentLayout;
    }
}
