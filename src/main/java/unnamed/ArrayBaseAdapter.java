package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client2316424.BaseActivity;

import java.util.ArrayList;

/**
 * An adapter over a list that its screen keeps filling; subclasses build each row in getItemView.
 */
public abstract class ArrayBaseAdapter extends BaseAdapter {
    protected BaseActivity activity;
    protected AdapterConfig config;
    protected ArrayList list;

    public ArrayBaseAdapter(BaseActivity activity, AdapterConfig config, ArrayList list) {
        this.activity = activity;
        this.config = config;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
