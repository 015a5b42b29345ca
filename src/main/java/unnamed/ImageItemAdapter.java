/*
 * Binds the grid view's accumulated image items to square cells, requesting each image through a
 * scaled URL at the view's image size. A tap on a cell hands the item to
 * ImageEntriesClickListener, which reloads the grid for it. The refresher can reassign the list
 * and call notifyDataSetChanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.MyGridImageView;
import cn.zhui.client2316424.view.CListGridView;

import java.util.ArrayList;

public final class ImageItemAdapter extends BaseAdapter {
    ImageItemAdapter(CListGridView view, BaseActivity activity) {
        this.view = view;
        this.items = CListGridView.getImageItems(this.view);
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
        if(convertView == null) {
            // A null item with no recycled view yields a null view.
            if(this.items.get(position) == null) {
                return imageView;
            }

            imageView = new MyGridImageView(this.activity, true);
            imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getImageSize(this.view), CListGridView.getImageSize(this.view)));
            imageView.setAdjustViewBounds(false);
            // Set only on new cells; recycled cells keep the scale type they already have.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            imageView = (MyGridImageView) convertView;
        }

        ImageItem imageItem = (ImageItem) this.items.get(position);
        // Passes the image size as the first size and 0 as the second. The click listener is
        // rebound on every bind, so a recycled cell opens its current item.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getScaledImageUrl(this.activity, imageItem.imageUrl, CListGridView.getImageSize(this.view)), imageView, this.activity.defaultImage, CListGridView.getImageSize(this.view), 0,
                null, 0);

        imageView.setClickable(true);
        imageView.setOnClickListener(new ImageEntriesClickListener(this, imageItem));
        return imageView;
    }

    /**
     * Package-visible so the refresher can reassign it.
     */
    ArrayList items;

    private BaseActivity activity;
    /**
     * Package-visible so ImageEntriesClickListener can reach the grid view.
     */
    final CListGridView view;
}
