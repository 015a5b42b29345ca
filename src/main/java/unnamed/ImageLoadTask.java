/*
 * Runs an AsyncTask that downloads a server image off the UI thread and then sets it as the given
 * view's background on the UI thread. A failed download is logged, and the view keeps its old
 * background.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client2316424.BaseActivity;

/**
 * Loads a server image and makes it the background of a view.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    private final BaseActivity activity;
    private final View view;
    private final String url;

    public ImageLoadTask(BaseActivity activity, View view, String url) {
        this.activity = activity;
        this.view = view;
        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            // The url is first turned into the server's image address by ApiClient, with 0 passed
            // for both size arguments.
            return HttpClient.getBitmap(activity, ApiClient.getImageUrl(activity, url, 0, 0));
        } catch (Exception e) {
            // The exception is logged and null is returned, so onPostExecute skips the view.
            ApiClient.error("ImageLoadTask", url, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }
}
