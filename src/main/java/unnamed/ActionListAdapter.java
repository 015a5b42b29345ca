/*
 * Adapts a list of ActionItem objects to grid cells, inflating grid_item layouts and keeping their
 * child views in a ViewHolder tag for reuse. Each cell's icon URL is rewritten for the screen
 * density before the main activity's shared image loader fetches it. Outside template 26, the last
 * position becomes a fixed "more" cell that opens the option list. Under template 26, every cell
 * is an action and may show an unread-count badge.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.main;

import java.util.ArrayList;

public final class ActionListAdapter extends BaseAdapter {
    Context context;
    private ArrayList items;
    private LayoutInflater inflater;
    final main activity;
    public ActionListAdapter(main activity, Context context, ArrayList items) {
    	this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ActionItem item = (ActionItem) items.get(position);
        // A recycled view is reused only when its tag is a ViewHolder, so a convertView from
        // another layout is never cast and a fresh layout is inflated instead.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.grid_item, null);
            convertView.findViewById(R.id.imageSelected);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.textIcon);
            holder.badge = (TextView) convertView.findViewById(R.id.textIcon2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Density is read on every call, and the 32x32 token in the icon URL is swapped for a size
        // that matches it. For example, density 1.5 turns a 32x32 URL into a 96x96 one, and an
        // unlisted density such as 3.0 falls back to 64x64. URLs without the token pass through
        // unchanged.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        String iconUrl = item.iconUrl;
        if (metrics.density == 0.75) {
            iconUrl = iconUrl.replace("32x32", "48x48");
        } else if (metrics.density == 1.0) {
            iconUrl = iconUrl.replace("32x32", "64x64");
        } else if (metrics.density == 1.5) {
            iconUrl = iconUrl.replace("32x32", "96x96");
        } else if (metrics.density == 2.0) {
            iconUrl = iconUrl.replace("32x32", "128x128");
        } else {
            iconUrl = iconUrl.replace("32x32", "64x64");
        }
        holder.title.setText(item.name);
        // With any template other than 26, the item at the last position is not shown as itself;
        // its icon and title become the option icon and the "more" text. A list of 5 items
        // therefore shows 4 actions plus one "more" cell.
        if (MyApplication.templateId != 26) {
            if (position != items.size() - 1) {
                activity.imageLoader.loadImage(context, ApiClient.getImageUrl(context, iconUrl, 0, 0), holder.icon, null, 0, 0, null, 0);
                convertView.setOnClickListener(new ActionClickListener(this, item));
            } else {
                holder.icon.setImageResource(R.drawable.option);
                holder.title.setText(activity.getResources().getString(R.string.more_txt));
                convertView.setOnClickListener(new OptionClickListener(this));
            }
        } else {
            activity.imageLoader.loadImage(context, ApiClient.getImageUrl(context, iconUrl, 0, 0), holder.icon, null, 0, 0, null, 0);
            // The badge shows only when messaging is enabled, the action type is 250 and the
            // shared unread count is positive. It is set to GONE otherwise so that a recycled cell
            // does not keep an old badge.
            if (main.isMessageEnabled(activity) && (item.actionType == 250) && MyApplication.unreadCount > 0) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText(MyApplication.unreadCount + "");
            } else {
                holder.badge.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new ActionClickListener(this, item));
        }
        return convertView;
    }
}
