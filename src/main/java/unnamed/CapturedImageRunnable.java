/*
 * Processes the photo written to the album view's photo path. It reads the file, decodes it with a
 * sample size chosen from its byte length, saves the bitmap to MediaStore and broadcasts a media
 * scan. The new image's id then goes first in the selected pictures, the count text and selected
 * adapter are refreshed, and the album is rebuilt from its key so the grid includes the new
 * picture. The success path and both catch blocks dismiss the progress dialog that
 * AlbumActivityResultListener showed.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.zhui.client2316424.view.WeShopAlbumView;

import java.io.File;
import java.io.InputStream;

final class CapturedImageRunnable
	implements Runnable
{

	CapturedImageRunnable(AlbumActivityResultListener listener)
	{
		super();
		this.listener = listener;
	}

	public final void run()
	{
		Uri uri = null;
		// If the path is null, new File throws, the catch below handles it, and uri stays null, so
		// the second step is skipped.
		try {
			uri = Uri.fromFile(new File(WeShopAlbumView.getPhotoPath(listener.albumView)));
		} catch (Exception e) {
			Toast.makeText(WeShopAlbumView.getActivity(listener.albumView), e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
			WeShopAlbumView.getProgressDialog(listener.albumView).dismiss();
		  }
		if(uri != null){
			try{
				ContentResolver contentResolver = WeShopAlbumView.getActivity(listener.albumView).getContentResolver();
				InputStream imageStream = contentResolver.openInputStream(Uri.parse(uri.toString()));
				byte bytes[] = WeShopAlbumView.readStream(listener.albumView, imageStream, 3500000);
				BitmapFactory.Options options = new BitmapFactory.Options();
				   
				    
				// The size boundaries are 8 MiB (8,388,608 bytes) and 4 MiB. inSampleSize 2 halves
				// width and height, leaving a quarter of the pixels.
				if (bytes.length>1024*1024*8) {
				options.inSampleSize=3;
				} else if (bytes.length>=1024*1024*4) {
					// For example, 5,000,000 bytes is at least 4,194,304 and not over 8,388,608,
					// so the sample size is 2.
					options.inSampleSize=2;
				} else if (bytes.length<1024*1024*4) {
					options.inSampleSize=1;
				}
				
				Bitmap bitImg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
				
				
				// insertImage returns a content URI. Its path is appended to the external storage
				// directory to form a file URI for the media scan broadcast.
				Uri resultUri = Uri.parse(MediaStore.Images.Media.insertImage(WeShopAlbumView.getActivity(listener.albumView).getContentResolver(), bitImg, "", ""));
				String result_path = resultUri.getPath();
				resultUri = Uri.parse("file://" + Environment.getExternalStorageDirectory() + result_path);
				WeShopAlbumView.getActivity(listener.albumView).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
				
				// parseId reads the URI's last path segment as a number; a segment that isn't
				// numeric throws and ends up in the catch below.
				long imagecacheID = ContentUris.parseId(resultUri);
				String imagecache = "";
				imagecache += imagecacheID;
				
				// Recycled after insertImage, which is the bitmap's last use.
				bitImg.recycle();
				AlbumPhoto photo = new AlbumPhoto();
				photo.path=imagecache;
				photo.state=1;
				photo.source=1;
				// Inserting at index 0 keeps the list's last entry last. The count shown is the
				// size minus one, so 4 entries show "3/9".
				WeShopAlbumView.getSelectedPics(listener.albumView).add(0,photo);
				WeShopAlbumView.setSelectedCount(listener.albumView, WeShopAlbumView.getSelectedPics(listener.albumView).size()-1);
				WeShopAlbumView.getCountText(listener.albumView).setText(WeShopAlbumView.getSelectedPics(listener.albumView).size()-1 + "/" + 9);
				WeShopAlbumView.getSelectedAdapter(listener.albumView).notifyDataSetChanged();

				// Rebuilding replaces the album that the grid reads, and applySelection then runs
				// on the new album with the selected list.
				WeShopAlbumView.setAlbum(listener.albumView, WeShopAlbumView.buildAlbum(listener.albumView, WeShopAlbumView.getAlbumKey(listener.albumView)));
				WeShopAlbumView.applySelection(listener.albumView, WeShopAlbumView.getAlbum(listener.albumView), WeShopAlbumView.getSelectedPics(listener.albumView));
				
				WeShopAlbumView.getProgressDialog(listener.albumView).dismiss();
				
				}catch (Exception e) {
					Toast.makeText(WeShopAlbumView.getActivity(listener.albumView), e.getMessage(), Toast.LENGTH_LONG).show();
					WeShopAlbumView.getProgressDialog(listener.albumView).dismiss();
				}
		}
	}

	private AlbumActivityResultListener listener;
}
