/*
 * Feeds action items to a list in the image viewer, showing each as an icon and label. Rows are
 * inflated once and reused through a holder kept in the view's tag. The item's action type picks
 * the picture, text and click listener, and only types 100 and 105 set them.
 */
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

public final class ImageListAdapter extends BaseAdapter
{
    final ImageViewerActivity activity;
    Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    public ImageListAdapter(ImageViewerActivity activity, Context context, ArrayList items)
    {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The position serves as the id, so ids follow list order rather than the items themselves.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ImageListViewHolder holder = null;
        // A recycled view is reused only if its tag is a holder of this type; otherwise a fresh
        // row is inflated and its views are cached in a new holder.
        if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof ImageListViewHolder))) {
          holder = (ImageListViewHolder)convertView.getTag();
        } else {
          holder = new ImageListViewHolder(this);
          convertView = this.inflater.inflate(R.layout.image_action_item, null);
          holder.icon = ((ImageView)convertView.findViewById(R.id.image_action_icon));
          holder.label = ((TextView)convertView.findViewById(R.id.image_action_label));
          convertView.setTag(holder);
        }
        switch (((ActionItem) this.items.get(position)).actionType)  {

            // Type 100 shows the home icon and label and returns to the main activity on click.
            case 100:

                holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.image_home));
                holder.label.setText(this.activity.getResources().getString(R.string.image_home));
                convertView.setOnClickListener(new HomeClickListener(this));
                break;

            // Type 105 shows the save icon and label and starts the image tool task on click.
            case 105:
                holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.image_save));
                holder.label.setText(this.activity.getResources().getString(R.string.image_save));
                convertView.setOnClickListener(new ImageItemClickListener(this));
                break;

            default:
                break;
        }
        

        return convertView;
    }

}
