/*
 * Binds each element of the messages list, in list order, to a message_history_item row showing
 * time, user name and content. A row is inflated only when no convertView is given. The view
 * argument is not kept.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopMessageHistroyListView;

/**
 * Rows of the message history, oldest first: the time (hidden when blank), the sender and the text.
 */
public final class MessageAdapter extends BaseAdapter {
    private final ArrayList messages;
    private final LayoutInflater inflater;

    public MessageAdapter(WeShopMessageHistroyListView view, BaseActivity activity, ArrayList messages) {
        this.messages = messages;
        this.inflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return messages.size();
    }

    public Object getItem(int position) {
        return messages.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so it does not follow a message if the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with false gives the row the parent's layout params without attaching
            // it; the list attaches it.
            convertView = inflater.inflate(R.layout.message_history_item, parent, false);
        }
        // Every element must be a CommentItem, or this throws ClassCastException.
        CommentItem message = (CommentItem) messages.get(position);
        TextView time = (TextView) convertView.findViewById(R.id.message_time);
        time.setText(message.time);
        // Visibility is set both ways because a recycled row may still be hidden from an earlier
        // blank time; a null time would throw here.
        time.setVisibility(message.time.length() == 0 ? View.GONE : View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.message_name)).setText(message.userName);
        ((TextView) convertView.findViewById(R.id.message_content)).setText(message.content);
        return convertView;
    }
}
