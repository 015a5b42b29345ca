// Stand-in routes for the content pages, the logout, the update check and the media file of the
// app's server; seed data under "content" in stubs/server/data.json.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class ContentRoutes implements Backend.Router {

    public Object route(Backend backend, String name, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject seed = backend.data.getJSONObject("content");
        switch (name) {
            case "/content/ContentShow":
                return contentShow(seed, q);
            case "/content/Share": {
                JSONObject content = seed.getJSONObject("contents").optJSONObject(q.getOrDefault("SourceID", ""));
                if (content == null) {
                    return null;
                }
                StringBuilder html = new StringBuilder("<html><head><title>" + content.getString("title") + "</title></head><body>");
                JSONArray pages = content.getJSONArray("pages");
                for (int i = 0; i < pages.length(); i++) {
                    html.append(pages.getString(i));
                }
                return html.append("</body></html>").toString();
            }
            case "/weshop/login/WsUserLogout":
                if (user == null || !user.optBoolean("loggedIn")) {
                    return new JSONObject().put("StatusInfo", Backend.status(false, "Not logged in"));
                }
                user.put("loggedIn", false);
                return new JSONObject().put("StatusInfo", Backend.status(true, "Logged out"));
            case "/utility/Update": {
                JSONObject update = seed.optJSONObject("update");
                if (update == null) {
                    return new JSONObject().put("StatusInfo", Backend.status(false, "This is the latest version"));
                }
                String version = update.getString("version");
                return Backend.ok(new JSONObject().put("version", version).put("size", update.getString("size"))
                        .put("url", "http://localhost:" + Backend.PORT + "/files/client-" + version + ".apk"));
            }
            default:
                if (name.startsWith("/files/client-")) {
                    // The app's package of that version: a zip naming the version.
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out);
                    zip.putNextEntry(new java.util.zip.ZipEntry("VERSION"));
                    zip.write(name.substring("/files/client-".length()).getBytes("UTF-8"));
                    zip.close();
                    return out.toByteArray();
                }
                if (name.startsWith("/media/")) {
                    return wav(Integer.parseInt(q.getOrDefault("seconds", "2")));
                }
                return null;
        }
    }

    /** One page of a content, found by the last part of the linked address or by its source id. */
    private static JSONObject contentShow(JSONObject seed, Map<String, String> q) throws Exception {
        String url = q.getOrDefault("Url", "");
        String id = url.length() > 0 ? url.substring(url.lastIndexOf('/') + 1) : q.getOrDefault("SourceID", "");
        JSONObject content = seed.getJSONObject("contents").optJSONObject(id);
        if (content == null) {
            JSONObject status = Backend.status(false, "No such content: " + id);
            status.put("actions", seed.getJSONArray("missingContentActions"));
            return new JSONObject().put("StatusInfo", status);
        }
        if (content.optBoolean("withdrawn")) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "This content was withdrawn").put("hideRetry", true));
        }
        JSONArray pages = content.getJSONArray("pages");
        int page = Integer.parseInt(q.getOrDefault("Page", "1"));
        if (page < 1 || page > pages.length()) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "No page " + page));
        }
        String html = pages.getString(page - 1);
        int width = Integer.parseInt(q.getOrDefault("ScreenWidth", "0"));
        if ("0".equals(q.get("NoOptimize")) && width > 0) {
            // Optimized: pictures come at the screen's width.
            html = html.replaceAll("<img src=\"([^\"?]*)\"", "<img src=\"$1?w=" + width + "\"");
        }
        JSONObject reply = new JSONObject();
        reply.put("title", content.getString("title"));
        reply.put("html", html);
        reply.put("pageCount", pages.length());
        reply.put("webUrl", content.optString("webUrl"));
        reply.put("info", content.optString("info"));
        reply.put("share", new JSONObject().put("title", content.getString("title")));
        reply.put("persons", content.optJSONArray("persons"));
        return Backend.ok(reply);
    }

    /** A WAV file of a 440 Hz tone, 8 kHz mono 8-bit, lasting the given seconds. */
    private static byte[] wav(int seconds) throws Exception {
        int rate = 8000, n = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes("US-ASCII"));
        writeLittleEndian(out, 36 + n, 4);
        out.write("WAVEfmt ".getBytes("US-ASCII"));
        writeLittleEndian(out, 16, 4);
        writeLittleEndian(out, 1, 2);
        writeLittleEndian(out, 1, 2);
        writeLittleEndian(out, rate, 4);
        writeLittleEndian(out, rate, 4);
        writeLittleEndian(out, 1, 2);
        writeLittleEndian(out, 8, 2);
        out.write("data".getBytes("US-ASCII"));
        writeLittleEndian(out, n, 4);
        for (int i = 0; i < n; i++) {
            out.write((int) (128 + 100 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return out.toByteArray();
    }

    private static void writeLittleEndian(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }
}
