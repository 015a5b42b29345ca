/*
 * Starts the camera on tap to take a photo into a fixed camera.jpg file in the app's folder on
 * external storage. The camera is started for a result with request code 1. When external storage
 * is not mounted, a dialog shows the storage state instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client2316424.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class TakePhotoClickListener implements View.OnClickListener {
	private ActionView actionView;

	public TakePhotoClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View v) {
		String state = android.os.Environment.getExternalStorageState();
		if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			String tempFilePath = android.os.Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ File.separatorChar + "Android/data/"
					+ ActionView.getActivity(actionView).getPackageName()
					+ "/files/camera.jpg";
			File file = new File(tempFilePath);
			try {
				// The file and its parent folders are created first if missing. A failure is only
				// logged, and the camera is still launched.
				if (!file.exists()) {
					file.getParentFile().mkdirs();
					file.createNewFile();
				}
			} catch (IOException e) {
				ApiClient.error("AppDebug", "Could not create file.", e);
			}
			ApiClient.debug("AppDebug", tempFilePath);
			// The camera is told to write to this URI through EXTRA_OUTPUT, so every capture
			// targets the same file.
			Uri imageUri = Uri.fromFile(file);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			ActionView.getActivity(actionView).startActivityForResult(intent,
					1);
		} else {
			new AlertDialog.Builder(ActionView.getActivity(actionView))
					.setMessage(
							ActionView.getActivity(actionView).getString(R.string.storage_not_mounted)
									+ state).setCancelable(true).create().show();
		}
	}
}
