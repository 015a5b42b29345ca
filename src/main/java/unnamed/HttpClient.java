/*
 * Fetches server replies over HttpURLConnection as text, JSON nodes or decoded bitmaps, and
 * uploads files as a multipart POST. The text fetches can reuse a shared in-memory cache keyed by
 * the full url. Every request goes through readReply, which accepts only status 200, and each
 * connection is disconnected in a finally block. The upload builds its whole body in memory first,
 * then writes it in chunks while updating an album photo's progress.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Plain HTTP GETs to the server: JSON replies, raw text and images.
 */
public final class HttpClient {
    /**
     * Each value holds the expiry time in milliseconds as a Long, then the body String. It is
     * shared by all threads and is always locked. A later fetch replaces an entry, but nothing
     * removes one.
     */
    private static final HashMap<String, Object[]> cache = new HashMap<String, Object[]>();

    /**
     * Fetches a JSON reply. With useCache a reply is reused for cacheTime seconds. A sensitive
     * url (one carrying a password) is not logged.
     */
    public static JsonNode request(Context context, String url, int cacheTime, boolean useCache, boolean sensitive) throws Exception {
        return new JsonNode(getContent(context, url, cacheTime, useCache, sensitive));
    }

    /**
     * Fetches the body of a reply as text.
     */
    public static String getContent(Context context, String url, int cacheTime, boolean useCache, boolean sensitive) throws Exception {
        // The lock is held only for the lookup and released before the download, so a slow fetch
        // blocks no other caller. Two threads can then fetch the same url at once, and the last to
        // store wins.
        synchronized (cache) {
            Object[] hit = cache.get(url);
            // A hit counts only while useCache is set and its expiry is still ahead. An expired
            // entry falls through to a fresh network fetch.
            if (useCache && hit != null && (Long) hit[0] > System.currentTimeMillis()) {
                return (String) hit[1];
            }
        }
        if (!sensitive) {
            ApiClient.debug("HttpClient", url);
        }
        String body = new String(read(url), "UTF-8");
        // When useCache is false or cacheTime is 0, the body is returned without being stored.
        if (useCache && cacheTime > 0) {
            synchronized (cache) {
                // cacheTime is in seconds, and the long multiply avoids int overflow: 30 becomes
                // now + 30000 ms.
                cache.put(url, new Object[]{System.currentTimeMillis() + cacheTime * 1000L, body});
            }
        }
        return body;
    }

    /**
     * Downloads and decodes an image; null when it cannot be had.
     */
    public static Bitmap getBitmap(Context context, String url) throws Exception {
        // Network and status failures throw from read; only bytes that do not decode as an image
        // give null.
        byte[] data = read(url);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static byte[] read(String url) throws Exception {
        // The connect timeout is 10 s and the read timeout is 20 s. The finally block disconnects
        // even when readReply throws.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            return readReply(connection, url);
        } finally {
            connection.disconnect();
        }
    }

    /** The body of a reply; any status but 200 throws. */
    private static byte[] readReply(HttpURLConnection connection, String url) throws Exception {
        // Any other status, such as 404, throws with the code and url in the message.
        if (connection.getResponseCode() != 200) {
            throw new Exception("HTTP " + connection.getResponseCode() + " " + url);
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The loop stops when read returns -1 at the end of the stream, or 0.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * POSTs files as multipart/form-data to url?params and reads the JSON reply. While the bytes go
     * out, a given photo's progress counts up to 99 and the adapter is refreshed through the handler.
     */
    public static JsonNode postMultipart(Context context, String url, String params, UploadFile[] files, Handler handler,
                                         final android.widget.BaseAdapter adapter, AlbumPhoto photo) throws Exception {
        // A boundary built from the current time separates the parts.
        String boundary = "----ZhuiUpload" + System.currentTimeMillis();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Each file adds two parts: a "path" text field, then the file itself. A file with null
        // data still sends an empty file part.
        for (UploadFile file : files) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"path\"\r\n\r\n" + file.path + "\r\n").getBytes("UTF-8"));
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.name
                    + "\"\r\nContent-Type: " + file.mimeType + "\r\n\r\n").getBytes("UTF-8"));
            if (file.data != null) {
                body.write(file.data);
            }
            body.write("\r\n".getBytes("UTF-8"));
        }
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        byte[] bytes = body.toByteArray();
        // The params join with "&" when the url already has a query: "a?x=1" and "y=2" give
        // "a?x=1&y=2".
        HttpURLConnection connection = (HttpURLConnection) new URL(url + (url.contains("?") ? "&" : "?") + params).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // The exact body length is declared up front, so the body streams out as it is written,
        // letting the chunked writes below drive the progress.
        connection.setFixedLengthStreamingMode(bytes.length);
        Runnable refresh = new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        };
        try {
            java.io.OutputStream out = connection.getOutputStream();
            for (int sent = 0; sent < bytes.length; sent += 4096) {
                out.write(bytes, sent, Math.min(4096, bytes.length - sent));
                if (photo != null) {
                    // Progress counts the bytes sent so far. With 10000 bytes, the first chunk
                    // gives 99*4096/10000 = 40 and the last gives 99. The 99L keeps the multiply
                    // in long.
                    photo.progress = (int) (99L * Math.min(bytes.length, sent + 4096) / bytes.length);
                    handler.post(refresh);
                }
            }
            out.close();
            // The reply is read only after the whole body is sent, so a non-200 status throws
            // after the upload.
            return new JsonNode(new String(readReply(connection, url), "UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
