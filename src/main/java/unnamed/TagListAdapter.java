/*
 * Shows the grid view's tag actions as rows inflated from tag_item. Each row keeps its title and
 * icon in a TagViewHolder stored as the row's tag. The row at the view's selected index gets the
 * selected text colour, and the icon depends on the action type. Tapping the title sends the
 * action to TagClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.view.CListGridView;

import java.util.ArrayList;

public final class TagListAdapter extends BaseAdapter {

    private ArrayList items;

    private LayoutInflater inflater;
    /**
     * Package-visible so TagClickListener reaches the grid view.
     */
    final CListGridView view;

    public TagListAdapter(CListGridView view, ArrayList items) {
        this.view = view;
        this.items = items;
        // Looked up once, from the view's activity, when the adapter is built.
        this.inflater = (LayoutInflater) CListGridView.getActivity(this.view).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        TagViewHolder holder = null;
        ActionItem action = (ActionItem) this.items.get(position);
        // A null action returns convertView unchanged, which is null for a fresh row.
        if(action != null) {
            // A recycled row without a holder tag is inflated anew.
            if(convertView == null || convertView.getTag() == null) {
                holder = new TagViewHolder(this);
                convertView = this.inflater.inflate(R.layout.tag_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.tag_title);
                holder.icon = (ImageView) convertView.findViewById(R.id.tag_icon);
                convertView.setTag(holder);
            } else {
                holder = (TagViewHolder) convertView.getTag();
            }

            // The colour is set on every bind, so a recycled row does not keep an earlier selected
            // colour.
            if(CListGridView.getSelectedIndex(this.view) == position) {
                holder.title.setTextColor(this.view.getResources().getColor(R.color.tag_text_selected));
            } else {
                holder.title.setTextColor(this.view.getResources().getColor(R.color.tag_text));
            }

            // Only types 10 and 11 have an icon. Other types show none, also in a recycled row.
            if(action.actionType == 10) {
                holder.icon.setImageResource(R.drawable.tag_page);
            } else if(action.actionType == 11) {
                holder.icon.setImageResource(R.drawable.tag_filter);
            } else {
                holder.icon.setImageDrawable(null);
            }

            holder.title.setText(action.name);
            // The listener sits on the title only, not the whole row, and is replaced on each
            // bind.
            holder.title.setOnClickListener(new TagClickListener(this, action));
        }

        return convertView;
    }
}
