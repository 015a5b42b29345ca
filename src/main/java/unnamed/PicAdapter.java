/*
 * Shows each entry of a list as a square thumbnail one eighth of the activity's screen width,
 * loaded through the activity's image loader. Each thumbnail gets a PicClickListener holding its
 * entry. The adapter keeps the detail page so it can reach that page's activity for its context,
 * screen width and image loader.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2316424.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class PicAdapter extends BaseAdapter
{

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int position)
    {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(final int position)
    {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent)
    {
        // Entries are cast to PicData. A null entry returns convertView as given.
        final PicData item = (PicData)this.items.get(position);
        View view = convertView;
        if (item != null)
        {
            // A new ImageView is built on every call; convertView is not reused.
            final ImageView picImageView = new ImageView(WeShopDetailPageView.getActivity(this.pageView));
            // Width and height are both screenWidth / 8, for example 90 on a 720-pixel-wide
            // screen. The same size is requested from the image loader.
            picImageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8));
            WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), item.picUrl, picImageView, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, null, 0);
            picImageView.setOnClickListener(new PicClickListener(this, item));
            view = picImageView;
        }
        return view;
    }

    public PicAdapter(final WeShopDetailPageView pageView, final ArrayList items)
    {
        this.pageView = pageView;
        this.items = items;
    }

    private ArrayList items;
    /**
     * Package-visible so PicClickListener can reach the page's activity.
     */
    final WeShopDetailPageView pageView;
}
