package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zhui.client2316424.MyApplication;

/**
 * Small helpers for sizes, file names and the network state.
 */
public final class DensityUtil {

    /**
     * A stable hex name for a url, for cache file names.
     */
    public static String hash(String value) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"))) {
                s.append(String.format("%02x", b));
            }
            return s.toString();
        } catch (Exception e) {
            return Integer.toHexString(value.hashCode());
        }
    }

    /** Pixels for a size in dip on this screen. */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The id of the drawable of that name, 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the user is logged in; otherwise opens the login screen and answers false.
     */
    public static boolean checkLogin(Context context) {
        if (MyApplication.userId != null && MyApplication.userId.length() > 0) {
            return true;
        }
        ActionItem login = new ActionItem();
        login.actionType = 260;
        ActionHandler.openActionWithFlag(context, login, "0", null, null);
        return false;
    }

    /** A picture as JPEG bytes; small keeps it to 640 pixels on its longer side. */
    public static byte[] compressBitmap(android.graphics.Bitmap bitmap, boolean small) {
        if (small && Math.max(bitmap.getWidth(), bitmap.getHeight()) > 640) {
            float scale = 640f / Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = android.graphics.Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
