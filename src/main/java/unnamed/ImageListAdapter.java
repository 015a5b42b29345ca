package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.ImageViewerActivity;

import java.util.ArrayList;

/**
 * Lists action items for the image viewer. Only types 100 and 105 get an icon, label and click
 * handler.
 */
public final class ImageListAdapter extends BaseAdapter
{
    final ImageViewerActivity activity;
    Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    public ImageListAdapter(ImageViewerActivity paramImageViewerActivity, Context paramContext, ArrayList paramArrayList)
    {
        this.activity = paramImageViewerActivity;
        this.context = paramContext;
        this.items = paramArrayList;
        this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    public final long getItemId(int paramInt) {
        // The position doubles as the id, so ids change when the list changes.
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        ImageListViewHolder holder = null;
        // A recycled row is reused only if its tag is this holder type. Otherwise a fresh row is
        // inflated and tagged.
        if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof ImageListViewHolder))) {
          holder = (ImageListViewHolder)paramView.getTag();
        } else {
          holder = new ImageListViewHolder(this);
          paramView = this.inflater.inflate(R.layout.image_action_item, null);
          holder.icon = ((ImageView)paramView.findViewById(R.id.image_action_icon));
          holder.label = ((TextView)paramView.findViewById(R.id.image_action_label));
          paramView.setTag(holder);
        }
        // Rows of other types keep whatever icon, label and listener the recycled view already
        // had.
        switch (((ActionItem) this.items.get(paramInt)).actionType)  {

            case 100:

                holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.image_home));
                holder.label.setText(this.activity.getResources().getString(R.string.image_home));
                // A new listener is set on every bind, replacing the one from the row's previous
                // item.
                paramView.setOnClickListener(new HomeClickListener(this));
                break;

            case 105:
                holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.image_save));
                holder.label.setText(this.activity.getResources().getString(R.string.image_save));
                paramView.setOnClickListener(new ImageItemClickListener(this));
                break;

            default:
                break;
        }
        

        return paramView;
    }

}
