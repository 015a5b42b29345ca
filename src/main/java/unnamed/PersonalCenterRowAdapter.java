/*
 * List adapter where each row holds one or two cells laid out side by side. getView creates fresh
 * views and passes each cell to fill. fill loads the cell's picture, and for an ArticleItem it
 * also adds a clickable title.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Rows of two cells for the personal centre: menu rows (an ArticleItem that opens its action) or
 * pictures (an image url).
 */
public class PersonalCenterRowAdapter extends BaseAdapter {
    final BaseActivity activity;
    final WeShopPersonalCenterView centerView;
    /** The rows, each a list of one or two cells. */
    public ArrayList rows;

    public PersonalCenterRowAdapter(WeShopPersonalCenterView centerView, BaseActivity activity, ArrayList rows) {
        this.centerView = centerView;
        this.activity = activity;
        this.rows = rows;
    }

    public int getCount() {
        return rows.size();
    }

    public Object getItem(int position) {
        return rows.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is ignored, so each call builds new views. Views are added in order: the left
     * icon, the left title, then the right icon and title when the row has a second cell.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonalCenterRowHolder holder = new PersonalCenterRowHolder(centerView);
        holder.menuLayout = new LinearLayout(activity);
        holder.iconLeft = new ImageView(activity);
        holder.iconRight = new ImageView(activity);
        holder.titleText = new TextView(activity);
        holder.subtitleText = new TextView(activity);
        // Each row must hold at least one cell, because get(0) is read without a check.
        ArrayList row = (ArrayList) rows.get(position);
        fill(row.get(0), holder.iconLeft, holder.titleText, holder.menuLayout, true);
        if (row.size() > 1) {
            fill(row.get(1), holder.iconRight, holder.subtitleText, holder.menuLayout, false);
        }
        return holder.menuLayout;
    }

    private void fill(Object cell, ImageView icon, TextView title, LinearLayout layout, boolean left) {
        // An ArticleItem supplies its first image, or "" when it has none. Any other cell must be
        // a String url, or the cast throws.
        String image = cell instanceof ArticleItem ? (((ArticleItem) cell).images.isEmpty() ? "" : ((ArticleItem) cell).images.get(0)) : (String) cell;
        // The icon is added only when there is a picture. For example, a row [ArticleItem with no
        // images, "b.jpg"] gives the left title, then only the right icon.
        if (image.length() > 0) {
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, image, 0, 0), icon, activity.defaultImage, 0, 0, null, 0);
            layout.addView(icon);
        }
        if (cell instanceof ArticleItem) {
            title.setText(((ArticleItem) cell).title);
            // The left flag decides which of the two click listener classes is attached.
            title.setOnClickListener(left ? new PersonalMenuClickListener(this, (ArticleItem) cell) : new PersonalMenuClickListenerAlt(this, (ArticleItem) cell));
            // A width of 0 with weight 1 makes the titles in a row share the leftover width
            // equally.
            layout.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
