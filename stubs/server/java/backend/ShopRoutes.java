// Stand-in for the server's shop pages: a shop's home and its item search, the shops near the
// user (by distance from the user's last fix), the cities that have shops, a shop location's
// detail, and the friends' feed. Shops live in data "shops" and items in data "items"; this
// area's seed (data "shopPages") is added to them on the router's first call.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopRoutes implements Backend.Router {
    private boolean seeded;

    @Override
    public Object route(Backend backend, String name, Map<String, String> q, JSONObject user) throws Exception {
        seed(backend.data);
        switch (name) {
            case "/weshop/shop/wsindex": {
                JSONObject shop = shop(backend.data, q.get("shopId"));
                if (shop == null) {
                    return fail("No such shop");
                }
                JSONObject reply = new JSONObject().put("name", shop.getString("name")).put("logoUrl", image(shop.optString("logo")))
                        .put("query", "shopId=" + shop.getInt("shopId"))
                        .put("categories", shop.optJSONArray("categories") == null ? new JSONArray() : shop.getJSONArray("categories"));
                return Backend.ok(reply);
            }
            case "/weshop/shop/WsSearchItems":
                return shop(backend.data, q.get("shopId")) == null ? fail("No such shop") : searchItems(backend.data, q);
            case "/weshop/shoploc/WsCityList":
                return Backend.ok(new JSONObject().put("cities", backend.data.getJSONObject("shopPages").getJSONArray("cities")));
            case "/weshop/shoploc/WsShopList":
                return shopsAround(backend.data, q);
            case "/weshop/shoploc/wslocdetails": {
                JSONObject shop = shop(backend.data, q.get("locId"));
                return shop == null ? fail("No such shop") : Backend.ok(new JSONObject().put("shopDetail", row(shop)));
            }
            case "/weshop/user/WsFriendDynamic": {
                JSONArray feed = backend.data.getJSONObject("shopPages").getJSONArray("feed");
                int size = (int) Math.max(1, number(q.get("PageSize")));
                int pages = Math.max(1, (feed.length() + size - 1) / size);
                int page = (int) Math.min(pages, Math.max(1, number(q.get("PageNumber"))));
                JSONArray items = new JSONArray();
                for (int i = (page - 1) * size; i < Math.min(feed.length(), page * size); i++) {
                    items.put(feed.get(i));
                }
                JSONObject info = new JSONObject().put("pageNumber", page).put("totalPages", pages);
                return Backend.ok(new JSONObject().put("items", items).put("info", info));
            }
            default:
                return null;
        }
    }

    /** Adds this area's shops and items to the shared lists, once. */
    private void seed(JSONObject data) throws Exception {
        if (seeded) {
            return;
        }
        seeded = true;
        JSONObject own = data.getJSONObject("shopPages");
        for (String key : new String[]{"shops", "items"}) {
            if (!data.has(key)) {
                data.put(key, new JSONArray());
            }
            JSONArray list = own.getJSONArray(key);
            for (int i = 0; i < list.length(); i++) {
                data.getJSONArray(key).put(list.get(i));
            }
        }
    }

    private static JSONObject searchItems(JSONObject data, Map<String, String> q) throws Exception {
        long shopId = number(q.get("shopId"));
        long cid = number(q.get("cid"));
        String tag = q.getOrDefault("tag", "");
        String keywords = q.getOrDefault("keywords", "").trim().toLowerCase();
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray items = data.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.optLong("shopId") == shopId && (cid <= 0 || item.optLong("cid") == cid)
                    && (tag.length() == 0 || item.optString("tags").contains(tag))
                    && item.optString("name").toLowerCase().contains(keywords)) {
                found.add(item);
            }
        }
        int size = (int) Math.max(1, number(q.get("PageSize")));
        int page = (int) Math.max(1, number(q.get("CurrentPage")));
        JSONArray slice = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            slice.put(found.get(i));
        }
        JSONObject paging = new JSONObject().put("totalPages", Math.max(1, (found.size() + size - 1) / size)).put("totalCount", found.size());
        return Backend.ok(new JSONObject().put("items", slice).put("paging", paging));
    }

    private static JSONObject shopsAround(JSONObject data, Map<String, String> q) throws Exception {
        long cityId = number(q.get("CityID"));
        String keyword = q.getOrDefault("Keywords", "").trim().toLowerCase();
        double[] here = position(q.getOrDefault("lbs", ""));
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray shops = data.getJSONArray("shops");
        for (int i = 0; i < shops.length(); i++) {
            JSONObject shop = shops.getJSONObject(i);
            if ((cityId <= 0 || shop.optLong("cityId") == cityId)
                    && (shop.optString("name") + " " + shop.optString("address")).toLowerCase().contains(keyword)) {
                JSONObject row = row(shop);
                row.put("distance", here == null ? -1 : (int) Math.round(metres(here[0], here[1], shop.optDouble("lat"), shop.optDouble("lng"))));
                found.add(row);
            }
        }
        if (here != null) {
            found.sort((a, b) -> Integer.compare(a.optInt("distance"), b.optInt("distance")));
        }
        int size = (int) Math.max(1, number(q.get("PageSize")));
        int page = (int) Math.max(1, number(q.get("CurrentPage")));
        JSONArray slice = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            slice.put(found.get(i));
        }
        JSONObject paging = new JSONObject().put("page", page).put("pageCount", Math.max(1, (found.size() + size - 1) / size));
        JSONObject extras = new JSONObject().put("cityId", String.valueOf(cityId)).put("total", String.valueOf(found.size()));
        return Backend.ok(new JSONObject().put("shops", slice).put("paging", paging).put("extras", extras));
    }

    /** What the app reads of a shop location, for a list row and for its detail. */
    private static JSONObject row(JSONObject shop) throws Exception {
        return new JSONObject().put("id", shop.getInt("shopId")).put("name", shop.getString("name"))
                .put("imageUrl", image(shop.optString("logo"))).put("businessHours", shop.optString("hours"))
                .put("address", shop.optString("address")).put("phone", shop.optString("phone"))
                .put("description", shop.optString("description")).put("remark", shop.optString("remark"))
                .put("detailUrl", shop.has("detailUrl") ? "http://localhost:" + Backend.PORT + shop.getString("detailUrl") : "")
                .put("discountType", shop.optInt("discountType"));
    }

    private static JSONObject shop(JSONObject data, String id) throws Exception {
        JSONArray shops = data.getJSONArray("shops");
        for (int i = 0; i < shops.length(); i++) {
            if (String.valueOf(shops.getJSONObject(i).getInt("shopId")).equals(id)) {
                return shops.getJSONObject(i);
            }
        }
        return null;
    }

    private static String image(String path) {
        return path.length() == 0 ? "" : "http://localhost:" + Backend.PORT + path;
    }

    /** "latitude,longitude", or null. */
    private static double[] position(String lbs) {
        String[] parts = lbs.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static long number(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("StatusInfo", Backend.status(false, message));
    }
}
