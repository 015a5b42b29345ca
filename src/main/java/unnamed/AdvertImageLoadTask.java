/*
 * Loads the advert image off the UI thread, from a cached PNG in the app's files when one exists.
 * Otherwise it downloads the image, scales it to 60% of the screen width and saves it. Back on the
 * UI thread it shows the bitmap, makes type-0 adverts tappable and marks the advert shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client2316424.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class AdvertImageLoadTask extends AsyncTask {
	final PhoneGap phoneGap;
	ArrayList results;
	private Context context;

	private ImageView imageView;

	public AdvertImageLoadTask(PhoneGap phoneGap, Context context, ImageView imageView, ArrayList results) {
		this.phoneGap = phoneGap;
		this.context = context;
		this.imageView = imageView;
		this.results = results;
	}

	private Bitmap loadBitmap(final String... args) {
		Bitmap bmp = null;
		try {
			String url = args[0];
			// The cache file name comes from a hash of the url, so each url maps to one file.
			String fileName = "ZHUI_ICONCACHE_"
					+ DensityUtil.hash(url) + ".png";

			if (this.phoneGap.getFileStreamPath(fileName).exists()) {
				bmp = BitmapFactory.decodeFile(this.phoneGap.getFileStreamPath(fileName).getAbsolutePath());
			} else {
				Bitmap source = HttpClient.getBitmap(this.context, url);
				int originHeight = source.getHeight();
				int originWidth = source.getWidth();

				// scale to 60% of the screen width
				int width = this.phoneGap.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;

				// Height keeps the aspect ratio: a 720-pixel screen gives width 432, and a 600x400
				// source becomes 432x288.
				bmp = Bitmap.createScaledBitmap(source, width, width * originHeight / originWidth, true);
				source.recycle();

				FileOutputStream fos = this.phoneGap.openFileOutput(fileName, Context.MODE_PRIVATE);
				bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
		} catch (Exception e) {
			// After a failure the method returns what it made so far: null if the download or
			// decode failed, or the scaled bitmap if only saving failed.
			e.printStackTrace();
		}
		return bmp;

	}

	@Override
	protected final Object doInBackground(final Object[] args) {
		return loadBitmap((String[]) args);
	}

	// 本方法运行在主线程，通知UI显示图片。参数是doInBackground方法的返回结果。
	@Override
	protected final void onPostExecute(final Object result) {
		Bitmap bmp = (Bitmap) result;
		if (bmp != null) {
			this.imageView.setImageBitmap(bmp);

			if (this.phoneGap.advert.type == 0)
				this.imageView.setOnClickListener(new AdvertClickListener(this));

			PhoneGap.setAdvertShown(this.phoneGap, true);
		}
		// Counted down outside the null check, so waiters go on even when no image loaded.
		PhoneGap.getImageLatch().countDown();
	}
}
