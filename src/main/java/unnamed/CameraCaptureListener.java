package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.zhui.client2316424.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

/**
 * Opens the camera for a new photo, or explains why it can't.
 */
final class CameraCaptureListener
  implements View.OnClickListener
{
  private PhotoGridAdapter host;

  CameraCaptureListener(PhotoGridAdapter paramPhotoGridAdapter)
  {
    host = paramPhotoGridAdapter;
  }

  public final void onClick(View paramView)
  {
    // Needs a free slot: at 10 or more entries it only plays the animation and returns.
    if (WeShopAlbumView.getSelectedPics(host.albumView).size() >= 10)
    {
      WeShopAlbumView.getWarnView(host.albumView).startAnimation(WeShopAlbumView.getWarnAnimation(host.albumView));
      return;
    }
    String str = Environment.getExternalStorageState();
    if (str.equals("mounted"))
    {
      // The file name is fixed, so each capture overwrites the last, e.g.
      // <storage>/Android/data/<package>/files/camera.jpg.
      WeShopAlbumView.setPhotoPath(host.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(host.albumView).getPackageName() + "/files/camera.jpg");
      File localFile = new File(WeShopAlbumView.getPhotoPath(host.albumView));
      try
      {
        if (!localFile.exists())
        {
          // createNewFile fails when the parent folder is absent, so the folders are made first. A
          // failure is only logged and the camera still starts.
          localFile.getParentFile().mkdirs();
          localFile.createNewFile();
        }
      }
      catch (IOException localIOException)
      {
        ApiClient.error("ZhuiDebug", "Could not create file.", localIOException);
      }
      ApiClient.debug("ZhuiDebug", WeShopAlbumView.getPhotoPath(host.albumView));
      Uri localUri = Uri.fromFile(localFile);
      Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      // "output" is MediaStore.EXTRA_OUTPUT, so the camera writes the full image to this file. The
      // result comes back under request code 50001.
      localIntent.putExtra("output", localUri);
      WeShopAlbumView.getActivity(host.albumView).startActivityForResult(localIntent, 50001);
      return;
    }
    // Storage not mounted: the raw state string, e.g. "removed", is appended to the message.
    new AlertDialog.Builder(WeShopAlbumView.getActivity(host.albumView)).setMessage(WeShopAlbumView.getActivity(host.albumView).getString(R.string.storage_not_mounted) + str).setCancelable(true).create().show();
  }
}
