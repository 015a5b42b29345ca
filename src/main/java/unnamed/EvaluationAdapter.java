/*
 * Fills the evaluation view's photo grid. Each AlbumPhoto becomes either the add-picture cell or a
 * picture cell with the image, an upload mask and a delete button. PhotoUploadTask and
 * UploadResetRunnable change an entry's progress and state and then call notifyDataSetChanged, so
 * getView redraws the cell from those fields. The adapter keeps the list it is given and does not
 * copy it, so the view and the adapter share the same entries.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class EvaluationAdapter extends BaseAdapter {
	final WeShopEvaluationView owner;
	/**
	 * The constructor replaces this list, so the empty list here is never read.
	 */
	private ArrayList items = new ArrayList<AlbumPhoto>();
	private LayoutInflater inflater;

	public EvaluationAdapter(WeShopEvaluationView owner, ArrayList items) {
		this.owner = owner;
		this.items = items;
		this.inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(owner));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final ArrayList getItems() {
		return this.items;
	}

	/**
	 * Casts the raw element, so any element that is not an AlbumPhoto throws ClassCastException.
	 */
	public final AlbumPhoto getEntry(int position) {
		return (AlbumPhoto) this.items.get(position);
	}

	public final Object getItem(int position) {
		return getEntry(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		PicViewHolder holder = null;
		AlbumPhoto photo = (AlbumPhoto) this.items.get(position);
		// A null entry returns convertView unchanged, and convertView is null when no view is
		// being recycled.
		if (photo != null) {
			// source 3 is the trailing "add picture" cell
			if (photo.source == 3) {
				// The add cell is inflated fresh and gets no tag, so the tag check below never
				// reuses it for a picture row.
				convertView = this.inflater.inflate(R.layout.appraise_cell, null);
				ImageView addView = (ImageView) convertView.findViewById(R.id.appraiseAdd);
				addView.setImageResource(R.drawable.btn_add_pic);
				addView.setOnClickListener(new AddPhotoClickListener(this));
			} else {
				if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof PicViewHolder))) {
					holder = new PicViewHolder(this);
					convertView = this.inflater.inflate(R.layout.picture_cell, null);
					holder.picView = ((ImageView) convertView.findViewById(R.id.myPic));
					holder.percentText = ((TextView) convertView.findViewById(R.id.percentText));
					holder.maskView = convertView.findViewById(R.id.maskView);
					holder.deleteView = ((ImageView) convertView.findViewById(R.id.clear_indicator));
					convertView.setTag(holder);
				} else {
					holder = (PicViewHolder) convertView.getTag();
				}
				if (photo.source == 1)
					WeShopEvaluationView.getActivity(this.owner).imageLoader.loadImage(
							WeShopEvaluationView.getActivity(this.owner), photo.path + "", holder.picView, null, 0,
							0, null, 5);
				if (photo.progress != 100) {
					holder.percentText.setVisibility(View.VISIBLE);
					holder.maskView.setVisibility(View.VISIBLE);
					holder.percentText.setText(photo.progress + "%");
					try {
						// the mask covers the part of the picture that is not uploaded yet
						holder.maskView.getLayoutParams().height = (holder.picView.getLayoutParams().height * (100 - photo.progress) / 100);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					holder.percentText.setVisibility(View.GONE);
					holder.maskView.setVisibility(View.GONE);
				}
				// PhotoUploadTask sets state 0 during an upload, which hides delete. State 1 after
				// completion or a failure shows it.
				if (photo.state != 0) {
					holder.deleteView.setVisibility(View.VISIBLE);
					holder.deleteView.setOnClickListener(new PicDeleteClickListener(this, position));
				} else {
					holder.deleteView.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}
}
