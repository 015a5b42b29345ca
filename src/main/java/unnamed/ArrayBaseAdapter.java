/*
 * Adapts a list of rows for an Android list view. The count and items come straight from the held
 * list, and each row's id is its position. getView hands every row, with any recycled view, to the
 * subclass's getItemView, so a subclass only builds or refills rows.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.zhui.client2316424.BaseActivity;

/**
 * An adapter over a list of rows; a subclass builds each row in getItemView.
 */
public abstract class ArrayBaseAdapter extends BaseAdapter {
    protected BaseActivity activity;
    protected AdapterConfig config;
    protected List items;

    public ArrayBaseAdapter(BaseActivity activity, AdapterConfig config, List items) {
        this.activity = activity;
        this.config = config;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
