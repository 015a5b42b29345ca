package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client2316424.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Loads one icon URL in the background, shows it, and optionally makes it clickable.
 */
public final class IconLoadTask extends AsyncTask
{
  final HtmlModeActivity activity;
  private Context context;
  private ImageView imageView;
  ArrayList items;

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadBitmap((String[])paramArrayOfObject);
  }

  protected final void onPostExecute(Object paramObject)
  {
    Bitmap localBitmap = (Bitmap)paramObject;
    if (localBitmap != null)
    {
      this.imageView.setImageBitmap(localBitmap);
      // Only link mode 0 attaches the click handler.
      if (this.activity.splashConfig.clickType == 0)
        this.imageView.setOnClickListener(new IconClickListener(this));
      HtmlModeActivity.setSplashShown(this.activity, true);
    }
    // Counted down even when loading failed, so the latch is released either way.
    HtmlModeActivity.getSplashLatch().countDown();
  }

  public IconLoadTask(HtmlModeActivity paramHtmlModeActivity, Context paramContext, ImageView paramImageView, ArrayList paramArrayList)
  {
    this.activity = paramHtmlModeActivity;
    this.context = paramContext;
    this.imageView = paramImageView;
    this.items = paramArrayList;
  }

  // loads the image from the local cache, or downloads it, scales it to 60% of the screen width and caches it
  private Bitmap loadBitmap(String[] paramArrayOfString)
  {
    Bitmap localBitmap = null;
    try
    {
      String str1 = paramArrayOfString[0];
      // The cache name is built from a hash of the URL, so the same URL always maps to the same
      // file.
      String str2 = "ZHUI_ICONCACHE_" + DensityUtil.hash(str1) + ".png";
      if (this.activity.getFileStreamPath(str2).exists())
      {
        localBitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(str2).getAbsolutePath());
      }
      else
      {
        Bitmap localBitmap2 = HttpClient.getBitmap(this.context, str1);
        int i = localBitmap2.getHeight();
        int j = localBitmap2.getWidth();
        // Width is 60% of the display and height keeps the aspect ratio. For example, a 1080
        // display and a 200x100 icon give 648x324.
        int k = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
        localBitmap = Bitmap.createScaledBitmap(localBitmap2, k, i * k / j, true);
        localBitmap2.recycle();
        FileOutputStream localFileOutputStream = this.activity.openFileOutput(str2, 0);
        localBitmap.compress(Bitmap.CompressFormat.PNG, 90, localFileOutputStream);
        localFileOutputStream.close();
      }
    }
    catch (Exception localException)
    {
      // A failed download or decode leaves the result null. A failure while writing the cache
      // still returns the scaled bitmap.
      localException.printStackTrace();
    }
    return localBitmap;
  }
}
