package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.WeakHashMap;

/**
 * Loads server images into views off the UI thread. The view keeps the url it waits for, so a
 * recycled view does not get an old image.
 */
public class ImageLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WeakHashMap<ImageView, String> pending = new WeakHashMap<ImageView, String>();

    /**
     * Loads an image with no placeholder.
     */
    public void loadImage(Context context, String url, ImageView view, int width, int height, Object tag, int flags) {
        loadImage(context, url, view, null, width, height, tag, flags);
    }

    /**
     * placeholder, when an Integer, is the drawable shown until the image comes; width and height
     * above 0 scale the image; flags 5 reads the url as a file of the device, or a picture's id in its
     * media store.
     */
    public void loadImage(Context context, final String url, final ImageView view, Object placeholder, final int width, final int height, Object tag, int flags) {
        if (placeholder instanceof Integer) {
            view.setImageResource((Integer) placeholder);
        }
        synchronized (pending) {
            pending.put(view, url);
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    Bitmap bitmap = flags != 5 ? HttpClient.getBitmap(view.getContext(), url) : url.startsWith("/") ? android.graphics.BitmapFactory.decodeFile(url)
                            : MediaStore.Images.Thumbnails.getThumbnail(view.getContext().getContentResolver(), Long.parseLong(url), MediaStore.Images.Thumbnails.MINI_KIND, null);
                    if (bitmap != null && width > 0 && height > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                    final Bitmap result = bitmap;
                    handler.post(new Runnable() {
                        public void run() {
                            if (result != null && url.equals(pending.get(view))) {
                                view.setImageBitmap(result);
                            }
                        }
                    });
                } catch (Exception e) {
                    ApiClient.error("ImageLoader", url, e);
                }
            }
        }).start();
    }
}
