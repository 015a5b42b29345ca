/*
 * Loads the splash icon in the background and shows it when done. A loaded bitmap goes into the
 * image view, becomes clickable only when the splash config's click type is 0, and marks the
 * splash as shown. The shared splash latch is counted down in every case, so anything waiting on
 * it is released even when loading failed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client2316424.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask
{
  final HtmlModeActivity activity;
  private Context context;
  private ImageView imageView;
  ArrayList items;

  protected final Object doInBackground(Object[] params)
  {
    return loadBitmap((String[])params);
  }

  protected final void onPostExecute(Object result)
  {
    Bitmap bitmap = (Bitmap)result;
    if (bitmap != null)
    {
      this.imageView.setImageBitmap(bitmap);
      if (this.activity.splashConfig.clickType == 0)
        this.imageView.setOnClickListener(new IconClickListener(this));
      HtmlModeActivity.setSplashShown(this.activity, true);
    }
    HtmlModeActivity.getSplashLatch().countDown();
  }

  public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items)
  {
    this.activity = activity;
    this.context = context;
    this.imageView = imageView;
    this.items = items;
  }

  // loads the image from the local cache, or downloads it, scales it to 60% of the screen width and caches it
  private Bitmap loadBitmap(String[] urls)
  {
    Bitmap bitmap = null;
    try
    {
      String url = urls[0];
      // The cache file name comes from a hash of the URL, so the same URL always maps to the same
      // file in app-private storage.
      String fileName = "ZHUI_ICONCACHE_" + DensityUtil.hash(url) + ".png";
      if (this.activity.getFileStreamPath(fileName).exists())
      {
        bitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(fileName).getAbsolutePath());
      }
      else
      {
        Bitmap source = HttpClient.getBitmap(this.context, url);
        int height = source.getHeight();
        int width = source.getWidth();
        // Example: a 1080-pixel-wide screen gives 648, and a 400 by 200 source then scales to 648
        // by 324, keeping its aspect ratio.
        int scaledWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
        bitmap = Bitmap.createScaledBitmap(source, scaledWidth, height * scaledWidth / width, true);
        source.recycle();
        FileOutputStream out = this.activity.openFileOutput(fileName, Context.MODE_PRIVATE);
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        out.close();
      }
    }
    catch (Exception e)
    {
      // Errors are only printed; if no bitmap was made, null is returned and nothing is shown.
      e.printStackTrace();
    }
    return bitmap;
  }
}
