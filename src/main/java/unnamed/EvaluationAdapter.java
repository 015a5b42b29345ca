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

/**
 * Adapter over the owner's AlbumPhoto list. The list is stored as passed, not copied, so changes
 * made by the owner or through getItems appear after notifyDataSetChanged.
 */
public final class EvaluationAdapter extends BaseAdapter {
	final WeShopEvaluationView owner;
	private ArrayList items = new ArrayList<AlbumPhoto>();
	private LayoutInflater inflater;

	public EvaluationAdapter(WeShopEvaluationView paramWeShopEvaluationView, ArrayList paramArrayList) {
		this.owner = paramWeShopEvaluationView;
		this.items = paramArrayList;
		this.inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(paramWeShopEvaluationView));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final ArrayList getItems() {
		return this.items;
	}

	public final AlbumPhoto getEntry(int paramInt) {
		return (AlbumPhoto) this.items.get(paramInt);
	}

	public final Object getItem(int paramInt) {
		return getEntry(paramInt);
	}

	public final long getItemId(int paramInt) {
		// Ids are plain positions, so an id stops pointing at the same photo once entries are
		// inserted or removed.
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		PicViewHolder localPicViewHolder = null;
		AlbumPhoto localAlbumPhoto = (AlbumPhoto) this.items.get(paramInt);
		if (localAlbumPhoto != null) {
			// source 3 is the trailing "add picture" cell
			if (localAlbumPhoto.source == 3) {
				// The add cell is inflated fresh each time and never tagged. A recycled add cell
				// therefore fails the PicViewHolder check below and is replaced.
				paramView = this.inflater.inflate(R.layout.appraise_cell, null);
				ImageView localImageView = (ImageView) paramView.findViewById(R.id.appraiseAdd);
				localImageView.setImageResource(R.drawable.btn_add_pic);
				localImageView.setOnClickListener(new AddPhotoClickListener(this));
			} else {
				// A recycled view is reused only if it carries a PicViewHolder, so only picture
				// cells are ever reused.
				if ((paramView == null) || (paramView.getTag() == null) || (!(paramView.getTag() instanceof PicViewHolder))) {
					localPicViewHolder = new PicViewHolder(this);
					paramView = this.inflater.inflate(R.layout.picture_cell, null);
					localPicViewHolder.picView = ((ImageView) paramView.findViewById(R.id.myPic));
					localPicViewHolder.percentText = ((TextView) paramView.findViewById(R.id.percentText));
					localPicViewHolder.maskView = paramView.findViewById(R.id.maskView);
					localPicViewHolder.deleteView = ((ImageView) paramView.findViewById(R.id.clear_indicator));
					paramView.setTag(localPicViewHolder);
				} else {
					localPicViewHolder = (PicViewHolder) paramView.getTag();
				}
				// Only entries with source 1 have their picture loaded from path.
				if (localAlbumPhoto.source == 1)
					WeShopEvaluationView.getActivity(this.owner).imageLoader.loadImage(
							WeShopEvaluationView.getActivity(this.owner), localAlbumPhoto.path + "", localPicViewHolder.picView, null, 0,
							0, null, 5);
				if (localAlbumPhoto.progress != 100) {
					localPicViewHolder.percentText.setVisibility(View.VISIBLE);
					localPicViewHolder.maskView.setVisibility(View.VISIBLE);
					localPicViewHolder.percentText.setText(localAlbumPhoto.progress + "%");
					// Example: a 200 px tall picture at 30% gets a mask 200 * 70 / 100 = 140 px
					// tall. Any exception while sizing the mask is only logged.
					try {
						// the mask covers the part of the picture that is not uploaded yet
						localPicViewHolder.maskView.getLayoutParams().height = (localPicViewHolder.picView.getLayoutParams().height * (100 - localAlbumPhoto.progress) / 100);
					} catch (Exception localException) {
						localException.printStackTrace();
					}
				} else {
					localPicViewHolder.percentText.setVisibility(View.GONE);
					localPicViewHolder.maskView.setVisibility(View.GONE);
				}
				// PhotoUploadTask sets state 0 while uploading and UploadResetRunnable sets 1
				// after a failure, so delete shows only when no upload is running.
				if (localAlbumPhoto.state != 0) {
					localPicViewHolder.deleteView.setVisibility(View.VISIBLE);
					// The listener holds this row's position, taken when the view was bound.
					localPicViewHolder.deleteView.setOnClickListener(new PicDeleteClickListener(this, paramInt));
				} else {
					localPicViewHolder.deleteView.setVisibility(View.GONE);
				}
			}
		}
		return paramView;
	}
}
