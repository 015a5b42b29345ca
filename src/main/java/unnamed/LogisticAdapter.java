/*
 * Adapts logistics tracking entries to list rows, each showing an optional day label, the time of
 * day and the content, with the first row styled apart from the rest. Rows are inflated from
 * logistic_item once and then reused through a LogisticViewHolder kept in the view's tag.
 * LogisticDateTask fills each entry's dayLabel before it hands the list over through setItems.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {
  private WeShopLogisticView view;
  private LayoutInflater inflater;
  private List items;
  private BaseActivity activity;

  public LogisticAdapter(WeShopLogisticView view, BaseActivity activity, List items) {
    this.view = view;
    this.activity = activity;
    this.inflater = LayoutInflater.from(this.activity);
    this.items = items;
  }

  /**
   * Only swaps the reference; the caller must then call notifyDataSetChanged, as LogisticDateTask
   * does.
   */
  public final void setItems(List items) {
    this.items = items;
  }

  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(int position) {
    return this.items.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    LogisticViewHolder holder;

    // A recycled view without a tag is treated like a missing one and inflated anew.
    if ((convertView == null) || (convertView.getTag() == null)) {
      holder = new LogisticViewHolder(view);

      convertView = this.inflater.inflate(R.layout.logistic_item, null);
      holder.tagLabel = ((TextView) convertView
          .findViewById(R.id.tag));
      holder.timeView = ((TextView) convertView
          .findViewById(R.id.ci_time));
      holder.contentView = ((TextView) convertView
          .findViewById(R.id.ci_content));
      holder.rowLayout = ((RelativeLayout) convertView
          .findViewById(R.id.ci_row));

      convertView.setTag(holder);
    } else {
      holder = (LogisticViewHolder) convertView.getTag();
    }

    // The newest entry is highlighted
    if (position == 0) {
      holder.rowLayout.setBackgroundResource(R.drawable.logistic_row_newest);
      holder.timeView.setTextColor(this.view.getResources().getColor(android.R.color.white));
      holder.contentView.setTextColor(this.view.getResources().getColor(android.R.color.white));
    } else {
      // Both branches set background and text colors because a reused row may still carry the
      // styling of its previous position.
      holder.rowLayout.setBackgroundResource(R.drawable.logistic_row);
      holder.timeView.setTextColor(Color.parseColor("#444649"));
      holder.contentView.setTextColor(Color.parseColor("#444649"));
    }

    LogisticItem item = (LogisticItem) this.items.get(position);

    // An empty dayLabel, which LogisticDateTask assigns to later entries of the same day, hides
    // the label row.
    if (item.dayLabel.equals(""))
      holder.tagLabel.setVisibility(View.GONE);
    else {
      holder.tagLabel.setVisibility(View.VISIBLE);
      holder.tagLabel.setText(item.dayLabel);
    }
    // Keeps the text between the first space and the last colon, so a time part of 14:22:10 after
    // the space is shown as 14:22.
    holder.timeView.setText(item.time.substring(item.time.indexOf(" ") + 1, item.time.lastIndexOf(":")));
    holder.contentView.setText(item.content);

    return convertView;
  }
}
