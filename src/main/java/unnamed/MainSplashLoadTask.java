/*
 * Loads the splash image off the main thread and shows it in the given ImageView. The bitmap comes
 * from a PNG cached in app-private storage under a name built from a hash of the URL; otherwise it
 * is downloaded, scaled and written to that cache. On the UI thread, a loaded bitmap is displayed,
 * made clickable when the config's click type is 0, and the splash is marked loaded. The shared
 * latch is counted down whether or not loading worked.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client2316424.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class MainSplashLoadTask extends AsyncTask<String, Object, Object> {

    private Context context;
    private ImageView imageView;
    ArrayList items;
    final main activity;
    public MainSplashLoadTask(main activity,Context context, ImageView imageView, ArrayList items) {
    	this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    @Override
    protected Object doInBackground(String... params) {
        return loadIcon(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            if (main.getConfig(activity).startImage.clickType == 0) {
                imageView.setOnClickListener(new MainSplashClickListener(this));
            }
            main.setSplashLoaded(activity, true);
        }
        // Because the countdown sits outside the null check, a failed image load still releases
        // the latch.
        main.getLatch().countDown();
    }

    private Bitmap loadIcon(String... params) {
        Bitmap result = null;
        try {
            String url = params[0];
            String fileName = "ZHUI_ICONCACHE_" + DensityUtil.hash(url) + ".png";

            // A cached file is decoded as it was stored, without being scaled again.
            if(activity.getFileStreamPath(fileName).exists())
            {
                result = BitmapFactory.decodeFile(activity.getFileStreamPath(fileName).getAbsolutePath());
            }
            else
            {
	            Bitmap originBitmap = HttpClient.getBitmap(context, url);
	            int originHeight = originBitmap.getHeight();
	            int originWidth = originBitmap.getWidth();
	            // The width is 60% of the display, and the height keeps the source's aspect ratio.
	            // For example, a 480-pixel-wide display and a 300x200 source give a width of 288
	            // and a height of 288*200/300 = 192.
	            int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
	            int displayHeight = displayWidth * originHeight / originWidth;
	            result = Bitmap.createScaledBitmap(originBitmap, displayWidth, displayHeight, true);
	            originBitmap.recycle();
	            FileOutputStream fos = activity.openFileOutput(fileName, Activity.MODE_PRIVATE);
	            result.compress(Bitmap.CompressFormat.PNG, 90, fos);
	            fos.close();
            }
        } catch (Exception e) {
            // Any exception is printed and the current result is returned, so a failure before
            // scaling yields null, which onPostExecute treats as no image.
            e.printStackTrace();
        }
        return result;
    }
}
