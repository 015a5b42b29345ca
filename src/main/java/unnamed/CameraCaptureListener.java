/*
 * Starts the system camera to capture one photo into a fixed file under the app's external files
 * directory, unless the selection is full or external storage is not mounted. The chosen path is
 * stored on WeShopAlbumView through setPhotoPath before the camera starts, and it is read back
 * from there to build the file and its Uri.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client2316424.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureListener
  implements View.OnClickListener
{
  private PhotoGridAdapter host;

  CameraCaptureListener(PhotoGridAdapter host)
  {
    this.host = host;
  }

  public final void onClick(View view)
  {
    // The selected list carries one entry beyond the shown cells, so 10 entries means 9 visible
    // photos; at that point only the warning animation plays.
    if (WeShopAlbumView.getSelectedPics(host.albumView).size() >= 10)
    {
      WeShopAlbumView.getWarnView(host.albumView).startAnimation(WeShopAlbumView.getWarnAnimation(host.albumView));
      return;
    }
    String state = Environment.getExternalStorageState();
    if (state.equals("mounted"))
    {
      // Example path: the external storage root, then Android/data/, then the package name, then
      // /files/camera.jpg. Each capture reuses this same file.
      WeShopAlbumView.setPhotoPath(host.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(host.albumView).getPackageName() + "/files/camera.jpg");
      File file = new File(WeShopAlbumView.getPhotoPath(host.albumView));
      try
      {
        if (!file.exists())
        {
          file.getParentFile().mkdirs();
          file.createNewFile();
        }
      }
      catch (IOException e)
      {
        // A failed create is only logged; the camera is still started with the same Uri.
        ApiClient.error("ZhuiDebug", "Could not create file.", e);
      }
      ApiClient.debug("ZhuiDebug", WeShopAlbumView.getPhotoPath(host.albumView));
      Uri uri = Uri.fromFile(file);
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // The camera writes the full image to this file. The result comes back under request code
      // 50001.
      intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
      WeShopAlbumView.getActivity(host.albumView).startActivityForResult(intent, 50001);
      return;
    }
    // Reached only when storage is not mounted; the message has the raw state string appended.
    new AlertDialog.Builder(WeShopAlbumView.getActivity(host.albumView)).setMessage(WeShopAlbumView.getActivity(host.albumView).getString(R.string.storage_not_mounted) + state).setCancelable(true).create().show();
  }
}
