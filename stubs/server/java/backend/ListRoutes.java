// Stand-in for the server's list, module and shake pages (picture grid, entry list, article list,
// module page, shake), served from the "lists" seed of data.json.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ListRoutes implements Backend.Router {
    /** What each login has already found by shaking. */
    private final Map<String, Set<String>> shaken = new HashMap<String, Set<String>>();

    @Override
    public Object route(Backend backend, String name, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject seed = backend.data.getJSONObject("lists");
        switch (name) {
            case "/list/GridList":
                return grid(seed, q);
            case "/list/EntryList": {
                List<JSONObject> entries = byTag(seed, q.getOrDefault("ActionParam", ""));
                JSONObject reply = page(entries, q, "entries");
                return Backend.ok(reply.put("total", entries.size()));
            }
            case "/list/ArticleList": {
                List<JSONObject> articles = new ArrayList<JSONObject>();
                for (Object a : items(seed.getJSONArray("articles"))) {
                    if (((JSONObject) a).getString("category").equals(q.getOrDefault("Category", ""))) {
                        articles.add((JSONObject) a);
                    }
                }
                if (articles.isEmpty()) {
                    return failure(seed, "No such list");
                }
                JSONObject reply = page(articles, q, "items");
                reply.put("paging", new JSONObject().put("pageIndex", reply.getInt("page")).put("pageCount", reply.getInt("pageCount")));
                return Backend.ok(reply);
            }
            case "/module/Module": {
                JSONObject module = seed.getJSONObject("modules").optJSONObject(q.getOrDefault("SourceID", ""));
                return module == null ? failure(seed, "No such page") : Backend.ok(new JSONObject(module.toString()));
            }
            case "/shake/Shake":
                return shake(seed, q);
            default:
                return null;
        }
    }

    private static JSONObject grid(JSONObject seed, Map<String, String> q) throws Exception {
        JSONObject grid = seed.getJSONObject("grids").optJSONObject(q.getOrDefault("SourceID", ""));
        if (grid == null) {
            return failure(seed, "No such picture list");
        }
        JSONObject reply;
        String itemId = q.getOrDefault("ItemID", "");
        if (itemId.length() > 0) {
            List<JSONObject> entries = new ArrayList<JSONObject>();
            for (Object image : items(grid.optJSONArray("images"))) {
                if (((JSONObject) image).getString("id").equals(itemId)) {
                    entries = entries(seed, ((JSONObject) image).getJSONArray("entries"), "");
                }
            }
            reply = "1".equals(q.get("ShowAll")) ? new JSONObject().put("entries", new JSONArray(entries)).put("pageCount", 1) : page(entries, q, "entries");
        } else if (grid.has("entries")) {
            reply = page(entries(seed, grid.getJSONArray("entries"), q.getOrDefault("ActionParam", "")), q, "entries");
        } else {
            List<JSONObject> images = new ArrayList<JSONObject>();
            for (Object image : items(grid.getJSONArray("images"))) {
                images.add((JSONObject) image);
            }
            reply = page(images, q, "images");
        }
        reply.put("title", grid.getString("title"));
        reply.put("actions", grid.getJSONArray("tags"));
        return Backend.ok(reply);
    }

    /** The nearest find to the device's fix that this login has not had yet. */
    private JSONObject shake(JSONObject seed, Map<String, String> q) throws Exception {
        String[] lbs = q.getOrDefault("lbs", "").split(",");
        if (lbs.length < 2) {
            return failure(seed, "Location unknown");
        }
        double lat = Double.parseDouble(lbs[0]), lng = Double.parseDouble(lbs[1]);
        Set<String> found = shaken.computeIfAbsent(q.getOrDefault("loginstr", ""), k -> new HashSet<String>());
        JSONObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (Object s : items(seed.getJSONArray("shake"))) {
            JSONObject find = (JSONObject) s;
            double km = distanceKm(lat, lng, find.getDouble("latitude"), find.getDouble("longitude"));
            if (!found.contains(find.getString("title")) && km < bestKm) {
                best = find;
                bestKm = km;
            }
        }
        if (best == null) {
            return failure(seed, "Nothing found nearby");
        }
        found.add(best.getString("title"));
        JSONObject reply = new JSONObject(best.toString());
        reply.put("distance", Math.round(bestKm * 1000));
        return Backend.ok(reply);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The entries of the ids, in order, keeping those of the tag ("" keeps all). */
    private static List<JSONObject> entries(JSONObject seed, JSONArray ids, String tag) throws Exception {
        List<JSONObject> entries = new ArrayList<JSONObject>();
        for (Object id : items(ids)) {
            for (Object e : items(seed.getJSONArray("gridEntries"))) {
                JSONObject entry = (JSONObject) e;
                if (entry.getString("id").equals(id) && (tag.length() == 0 || entry.getString("tag").equals(tag))) {
                    entries.add(entry);
                }
            }
        }
        return entries;
    }

    private static List<JSONObject> byTag(JSONObject seed, String tag) throws Exception {
        List<JSONObject> entries = new ArrayList<JSONObject>();
        for (Object e : items(seed.getJSONArray("gridEntries"))) {
            if (tag.length() == 0 || ((JSONObject) e).getString("tag").equals(tag)) {
                entries.add((JSONObject) e);
            }
        }
        return entries;
    }

    /** The page CurrentPage (from 1) of PageSize rows under key, with page and pageCount. */
    private static JSONObject page(List<JSONObject> rows, Map<String, String> q, String key) throws Exception {
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("PageSize", "20")));
        int count = Math.max(1, (rows.size() + size - 1) / size);
        int page = Math.min(count, Math.max(1, Integer.parseInt(q.getOrDefault("CurrentPage", "1"))));
        JSONArray array = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            array.put(rows.get(i));
        }
        return new JSONObject().put(key, array).put("page", page).put("pageCount", count);
    }

    private static List<Object> items(JSONArray array) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.opt(i));
        }
        return items;
    }

    private static JSONObject failure(JSONObject seed, String message) throws Exception {
        JSONObject status = Backend.status(false, message);
        status.put("actions", seed.getJSONObject("failure").getJSONArray("actions"));
        return new JSONObject().put("StatusInfo", status);
    }
}
