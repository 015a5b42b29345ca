/*
 * Downloads the viewer's picture on a background thread and writes it as a PNG into the app's
 * external pictures folder. It then shows a long toast on the UI thread with either the file's
 * path or the error message. Success or failure reaches onPostExecute as the single result object,
 * either a File or an Exception.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import cn.zhui.client2316424.ImageViewerActivity;
import cn.zhui.client2316424.R;

/**
 * Saves the viewer's picture among the app's pictures, then tells where, or that it failed.
 */
final class ImageToolTask extends AsyncTask<Void, Void, Object> {
    private ImageViewerActivity activity;
    private String url;

    ImageToolTask(ImageViewerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    protected final Object doInBackground(Void... params) {
        try {
            Bitmap bitmap = HttpClient.getBitmap(activity, url);
            // The file name is the hash of the url, so saving the same picture twice overwrites
            // one file.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), DensityUtil.hash(url) + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file;
        } catch (Exception e) {
            // The exception is returned rather than thrown, so the UI thread can show its message.
            // This also covers a null bitmap, where compress throws.
            return e;
        }
    }

    protected final void onPostExecute(Object result) {
        // A File result gives the saved text and its path; anything else is cast to Exception and
        // its message is shown.
        String text = result instanceof File ? activity.getString(R.string.image_saved) + " " + result
                : activity.getString(R.string.image_load_error) + ": " + ((Exception) result).getMessage();
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
