/*
 * Binds the grid view's accumulated list entries to square image cells at the view's image size.
 * The list is the one the refresher appends to, so notifyDataSetChanged shows new rows. Each bind
 * requests the entry's image URL at that size and attaches a click listener for the entry.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.MyGridImageView;
import cn.zhui.client2316424.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {
    GridImageAdapter(CListGridView view, BaseActivity activity) {
        this.view = view;
        // Holds the list that getEntries returns; the refresher may later assign a list here.
        this.items = CListGridView.getEntries(this.view);
        this.activity = activity;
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
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MyGridImageView imageView = null;
        ListEntry entry = (ListEntry) this.items.get(position);
        if(convertView == null) {
            // A null entry with no recycled view yields a null view.
            if(entry == null) {
                return imageView;
            }

            imageView = new MyGridImageView(this.activity, true);
            imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getImageSize(this.view), CListGridView.getImageSize(this.view)));
            imageView.setAdjustViewBounds(false);
        } else {
            // Recycled cells are reused, and the image is requested again on every bind.
            imageView = (MyGridImageView) convertView;
        }

        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, entry.imageUrl, CListGridView.getImageSize(this.view), CListGridView.getImageSize(this.view)), imageView, this.activity.defaultImage,
                CListGridView.getImageSize(this.view), CListGridView.getImageSize(this.view), null, 0);

        imageView.setClickable(true);
        // A new listener on every bind keeps a recycled cell pointing at its current entry.
        imageView.setOnClickListener(new GridItemClickListener(this, entry));
        return imageView;
    }

    /**
     * Package-visible so CListGridViewRefresher can assign the accumulated list.
     */
    ArrayList items;
    BaseActivity activity;
    private CListGridView view;
}
