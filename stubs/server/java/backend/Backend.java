// Stand-in for the app's server, which cannot be had: a small HTTP server on the JDK's
// com.sun.net.httpserver that serves the paths the app calls, with in-memory state seeded from
// stubs/server/data.json. Replies are JSON whose StatusInfo object carries the call's status.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Backend {
    public static final int PORT = 18089;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** The seed data; tests may change it while the server runs. */
    public final JSONObject data;
    /** Accounts by their login string. */
    public final Map<String, JSONObject> users = new HashMap<String, JSONObject>();

    public Backend(int port, File dataFile) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        new Backend(PORT, new File("stubs/server/data.json"));
        System.out.println("Backend stand-in listening on http://localhost:" + PORT);
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                q.put("_body", new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1"));
            }
            if (path.startsWith("/img/")) {
                send(exchange, "image/png", image(path, q));
                return;
            }
            String name = path.contains(".") ? path.substring(0, path.lastIndexOf('.')) : path;
            Object reply;
            synchronized (this) {
                reply = route(name, q);
            }
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
            } else if (reply instanceof byte[]) {
                send(exchange, "application/octet-stream", (byte[]) reply);
            } else if (reply instanceof String) {
                send(exchange, "text/html; charset=utf-8", ((String) reply).getBytes("UTF-8"));
            } else {
                send(exchange, "application/json; charset=utf-8", reply.toString().getBytes("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    private Object route(String name, Map<String, String> q) throws Exception {
        JSONObject user = users.get(q.getOrDefault("loginstr", ""));
        switch (name) {
            case "/app/Config": {
                JSONObject config = new JSONObject(data.getJSONObject("config").toString());
                config.put("loggedIn", user != null && user.optBoolean("loggedIn"));
                config.put("unreadCount", user == null ? 0 : data.optInt("unreadMessages"));
                return ok(config);
            }
            case "/app/Home":
                return data.getString("homePage");
            case "/app/Notify": {
                JSONObject notice = data.optJSONObject("notice");
                if (notice == null || notice.getString("id").equals(q.get("LastID"))) {
                    return ok(new JSONObject());
                }
                return ok(new JSONObject(notice.toString()));
            }
            case "/passport/UserRegAuto": {
                JSONObject account = new JSONObject();
                account.put("userId", String.valueOf(1000 + users.size()));
                account.put("userName", "dev" + account.getString("userId"));
                account.put("password", String.valueOf(100000 + random.nextInt(900000)));
                account.put("device", q.getOrDefault("DevName", "") + " " + q.getOrDefault("DevID", ""));
                account.put("loggedIn", false);
                String loginStr = UUID.randomUUID().toString();
                users.put(loginStr, account);
                JSONObject reply = new JSONObject();
                reply.put("loginStr", loginStr);
                reply.put("userName", account.getString("userName"));
                reply.put("password", account.getString("password"));
                return ok(reply).put("StatusInfo", status(true, "Welcome"));
            }
            case "/weshop/login/WsUserLoginCheck": {
                if (user == null) {
                    return new JSONObject().put("StatusInfo", status(false, "Not logged in"));
                }
                JSONObject reply = new JSONObject();
                reply.put("userId", user.getString("userId"));
                reply.put("userName", user.getString("userName"));
                reply.put("userKey", Integer.toHexString((user.getString("userId") + user.getString("password")).hashCode()));
                return ok(reply);
            }
            default:
                for (Router router : routers) {
                    Object reply = router.route(this, name, q, user);
                    if (reply != null) {
                        return reply;
                    }
                }
                return null;
        }
    }

    /** Serves one area's paths; answers null for a path that is not its own. */
    public interface Router {
        Object route(Backend backend, String name, Map<String, String> q, JSONObject user) throws Exception;
    }

    /** The areas' routers, asked in turn for a path the calls above do not serve. */
    private final List<Router> routers = Arrays.asList(new Router[]{
            new AdvertRoutes(),
            new FormRoutes(),
            new ListRoutes(),
            new CartOrderRoutes(),
            new ItemRoutes(),
            new ShopRoutes(),
            new MyOrdersRoutes(),
            new ContentRoutes(),
            new AccountRoutes(),
            new MessageRoutes(),
            new WeiboRoutes(),
    });

    public static JSONObject status(boolean success, String message) throws Exception {
        return new JSONObject().put("success", success).put("message", message);
    }

    public static JSONObject ok(JSONObject reply) throws Exception {
        return reply.put("StatusInfo", status(true, ""));
    }

    /** A plain PNG of one colour; "WxH" in the name, or w and h, give its size. */
    private static byte[] image(String path, Map<String, String> q) throws Exception {
        int w = 400, h = 200;
        Matcher m = Pattern.compile("(\\d+)x(\\d+)").matcher(path);
        if (m.find()) {
            w = Integer.parseInt(m.group(1));
            h = Integer.parseInt(m.group(2));
        }
        if (Integer.parseInt(q.getOrDefault("w", "0")) > 0) {
            w = Integer.parseInt(q.get("w"));
            h = Integer.parseInt(q.getOrDefault("h", q.get("w")));
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
