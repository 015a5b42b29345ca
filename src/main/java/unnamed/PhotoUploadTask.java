/*
 * Uploads one photo from the evaluation view's list in the background and keeps the server's
 * reply. The constructor marks the entry as uploading (state 0, progress 0). upload() compresses a
 * locally picked file and posts it as multipart, handing HttpClient the UI handler, adapter and
 * entry. onPostExecute stores the returned PicGroup and marks the entry done, and a failure is
 * reset through UploadResetRunnable.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopEvaluationView;

public final class PhotoUploadTask extends AsyncTask {
	final WeShopEvaluationView owner;
	int position;
	private PicGroup result;

	/**
	 * The constructor touches the adapter directly, so the task must be created on the UI thread.
	 */
	public PhotoUploadTask(WeShopEvaluationView owner, int position) {
		this.owner = owner;
		this.position = position;
		WeShopEvaluationView.getPicAdapter(owner).getEntry(this.position).state = 0;
		WeShopEvaluationView.getPicAdapter(owner).getEntry(this.position).progress = 0;
		WeShopEvaluationView.getPicAdapter(owner).notifyDataSetChanged();
	}

	private PicGroup upload() {
		try {
			// Stays null for entries whose source is not 1.
			byte[] data = null;
			// only locally picked photos are read and compressed before upload
			if (WeShopEvaluationView.getPicAdapter(this.owner).getEntry(this.position).source == 1)
				data = DensityUtil.compressBitmap(
						BitmapFactory.decodeFile(WeShopEvaluationView.resolvePicPath(this.owner,
								WeShopEvaluationView.getPicAdapter(this.owner).getEntry(this.position).path)),
						false);
			UploadFile[] files = new UploadFile[1];
			files[0] = new UploadFile("Camera.jpg", data,
					WeShopEvaluationView.getPicAdapter(this.owner).getEntry(this.position).path + "", "image/jpeg");
			this.result = new PicGroup(HttpClient.postMultipart(
					WeShopEvaluationView.getActivity(this.owner),
					WeShopEvaluationView.getActivity(this.owner).getString(R.string.pic_upload_url) + AppConfig.pageExtension,
					"itemId=" + 0 + "&picType=" + 2
							+ AppConfig.getCommonParams(WeShopEvaluationView.getActivity(this.owner)), files,
					WeShopEvaluationView.getUiHandler(this.owner), WeShopEvaluationView.getPicAdapter(this.owner),
					WeShopEvaluationView.getPicAdapter(this.owner).getEntry(this.position)));
			return this.result;
		} catch (Exception e) {
			e.printStackTrace();
			WeShopEvaluationView.getUiHandler(this.owner).post(
					new UploadResetRunnable(this));
		}
		// After an exception result is still null, so onPostExecute returns early and leaves the
		// reset state in place.
		return this.result;
	}

	protected final Object doInBackground(Object[] params) {
		return upload();
	}

	protected final void onPostExecute(Object result) {
		PicGroup group = (PicGroup) result;
		// A failed upload stays as UploadResetRunnable left it.
		if (group == null) return;
		WeShopEvaluationView.getPicGroups(this.owner).add(group);
		// Progress 100 hides the mask, and state 1 shows the delete button in
		// EvaluationAdapter.getView.
		WeShopEvaluationView.getPicAdapter(this.owner).getEntry(this.position).progress = 100;
		WeShopEvaluationView.getPicAdapter(this.owner).getEntry(this.position).state = 1;
		WeShopEvaluationView.getPicAdapter(this.owner).notifyDataSetChanged();
	}
}
