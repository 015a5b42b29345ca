/*
 * Adapter that shows ArticleItem entries as rows with an optional image, title and summary. Rows
 * are recycled through an MListViewHolder kept in each row's tag. Each bind attaches a listener
 * that runs the article's action. MListUpdateRunnable swaps the items list and calls
 * notifyDataSetChanged after later loads.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.MListView;

import java.util.List;

public final class MListAdapter extends ArrayBaseAdapter {
	final MListView listView;
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * getCount, getItem and getItemView all read this field, so replacing it changes what the list
	 * shows.
	 */
	List items;

	public MListAdapter(MListView listView, BaseActivity activity, AdapterConfig config,
			List items) {
		super(activity, config, items);
		this.listView = listView;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the ID, so an item's ID changes when rows are inserted before
		// it.
		return position;
	}

	@Override
	protected final View getItemView(int position, View convertView, ViewGroup parent) {
		ArticleItem article = (ArticleItem) items.get(position);
		MListViewHolder holder;
		// A new row is inflated and its child views looked up once; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			holder = new MListViewHolder(listView);
			convertView = inflater.inflate(R.layout.itemview, null);
			
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			holder.summary = (TextView) convertView.findViewById(R.id.summary);
			holder.badge = (TextView) convertView.findViewById(R.id.badge);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			holder.footer = (TextView) convertView.findViewById(R.id.footer);
			convertView.setTag(holder);
		} else {
			holder = (MListViewHolder) convertView.getTag();
		}

		// Only the first image is used, so images must hold at least one entry. An empty string
		// hides the icon; otherwise the image loads as a 95 dp square converted to pixels.
		if (!article.images.get(0).equals("")) {
			holder.icon.setVisibility(View.VISIBLE);
			int size = DensityUtil.dipToPx(activity, 95.0F);
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, article.images.get(0), size, size), holder.icon, activity.defaultImage, size, size, null, 0);
		} else {
			holder.icon.setVisibility(View.GONE);
		}

		// The title is rendered as HTML, and an empty title hides its view.
		if (!article.title.equals("")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(Html.fromHtml(article.title));
		} else {
			holder.title.setVisibility(View.GONE);
		}

		// The summary shows only when info is set.
		if (article.info != null) {
			holder.summary.setVisibility(View.VISIBLE);
			holder.summary.setText(article.info.getText());
		} else {
			holder.summary.setVisibility(View.GONE);
		}

		// These slots are hidden on every bind, so new and recycled rows look the same.
		holder.subtitle.setVisibility(View.GONE);
		holder.badge.setVisibility(View.GONE);
		holder.arrow.setVisibility(View.GONE);
		holder.footer.setVisibility(View.GONE);

		// A new listener is set on each bind, so a recycled row acts on the article now at its
		// position.
		convertView.setOnClickListener(new MListItemClickListener(this, article));
		
		return convertView;
	}

}
