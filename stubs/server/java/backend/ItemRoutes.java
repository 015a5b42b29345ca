// Stand-in for the server's item pages: an item's detail with its specification grid, its
// description, adding to the user's cart, the user's favourites, and the item's comments (listed,
// posted, deleted, approved). Items and their comments come from data "items".
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class ItemRoutes implements Backend.Router {
    private int nextCollectId = 1;

    @Override
    public Object route(Backend backend, String name, Map<String, String> q, JSONObject user) throws Exception {
        switch (name) {
            case "/weshop/item/WsItemDetails": {
                JSONObject item = item(backend, q.get("ItemID"));
                return item == null ? fail("No such item") : detail(item, user);
            }
            case "/weshop/item/WsItemDesc": {
                JSONObject item = item(backend, q.get("DetailID"));
                return item == null ? fail("No description") : Backend.ok(new JSONObject().put("content", item.optString("detail")));
            }
            case "/weshop/order/WsShopCartAdd":
                return user == null ? fail("Please log in") : addToCart(backend, q, user);
            case "/weshop/order/WsShopCartCount":
                return user == null ? fail("Please log in") : Backend.ok(new JSONObject().put("count", cartCount(user)));
            case "/weshop/item/WsFavoriteAdd": {
                JSONObject item = item(backend, q.get("ItemID"));
                if (user == null || item == null) {
                    return fail(user == null ? "Please log in" : "No such item");
                }
                JSONObject entry = favorite(user, "itemId", item.optLong("itemId"));
                if (entry == null) {
                    entry = new JSONObject().put("collectId", "C" + nextCollectId++).put("itemId", item.optLong("itemId"));
                    favorites(user).put(entry);
                }
                return Backend.ok(new JSONObject().put("collectId", entry.getString("collectId")));
            }
            case "/weshop/item/WsFavoriteDel": {
                JSONObject entry = user == null ? null : favorite(user, "collectId", q.get("CollectID"));
                if (entry == null) {
                    return fail("Not in your favourites");
                }
                JSONArray list = favorites(user);
                for (int i = 0; i < list.length(); i++) {
                    if (list.getJSONObject(i) == entry) {
                        list.remove(i);
                    }
                }
                JSONObject info = new JSONObject().put("params", "ItemID=" + entry.getLong("itemId"));
                return Backend.ok(new JSONObject().put("favoriteInfo", info));
            }
            case "/weshop/item/WsCommentList": {
                JSONObject item = item(backend, q.get("ItemID"));
                return item == null ? fail("No such item") : commentPage(item, q, user);
            }
            case "/weshop/item/WsCommentAdd": {
                JSONObject item = item(backend, q.get("ItemID"));
                if (user == null || item == null || q.getOrDefault("Content", "").trim().isEmpty()) {
                    return fail(user == null ? "Please log in" : item == null ? "No such item" : "Please write a comment");
                }
                JSONArray comments = comments(item);
                long id = 1;
                JSONArray items = backend.data.getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    for (int j = 0; j < comments(items.getJSONObject(i)).length(); j++) {
                        id = Math.max(id, comments(items.getJSONObject(i)).getJSONObject(j).getLong("commentId") + 1);
                    }
                }
                JSONObject comment = new JSONObject().put("commentId", id).put("userId", Long.parseLong(user.getString("userId")))
                        .put("userName", user.getString("userName")).put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))
                        .put("content", q.get("Content")).put("approvals", 0).put("replyId", Long.parseLong(q.getOrDefault("ReplyID", "0")))
                        .put("replyUserId", Long.parseLong(q.getOrDefault("ReplyUID", "0")));
                comments.put(comment);
                for (int i = comments.length() - 1; i > 0; i--) {
                    comments.put(i, comments.get(i - 1));
                }
                comments.put(0, comment);
                return Backend.ok(new JSONObject().put("comment", shown(comment, user)));
            }
            case "/weshop/item/WsCommentDel": {
                JSONObject[] found = comment(backend, q.get("CommentID"));
                if (found == null) {
                    return fail("No such comment");
                }
                if (user == null || !String.valueOf(found[1].getLong("userId")).equals(user.getString("userId"))) {
                    return fail("You can only delete your own comments");
                }
                JSONArray comments = comments(found[0]);
                for (int i = 0; i < comments.length(); i++) {
                    if (comments.getJSONObject(i) == found[1]) {
                        comments.remove(i);
                    }
                }
                return new JSONObject().put("StatusInfo", Backend.status(true, "Comment deleted"));
            }
            case "/weshop/item/WsCommentApproval": {
                JSONObject[] found = comment(backend, q.get("commentId"));
                if (found == null) {
                    return fail("No such comment");
                }
                found[1].put("approvals", found[1].optInt("approvals") + 1);
                return new JSONObject().put("StatusInfo", Backend.status(true, "Thanks for your approval"));
            }
            default:
                return null;
        }
    }

    private static JSONArray comments(JSONObject item) throws Exception {
        if (!item.has("comments")) {
            item.put("comments", new JSONArray());
        }
        return item.getJSONArray("comments");
    }

    /** The item and the comment with the id, or null. */
    private static JSONObject[] comment(Backend backend, String id) throws Exception {
        JSONArray items = backend.data.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONArray comments = comments(items.getJSONObject(i));
            for (int j = 0; j < comments.length(); j++) {
                if (String.valueOf(comments.getJSONObject(j).getLong("commentId")).equals(id)) {
                    return new JSONObject[]{items.getJSONObject(i), comments.getJSONObject(j)};
                }
            }
        }
        return null;
    }

    /** A comment as the app shows it to the user; the user's own may be deleted. */
    private static JSONObject shown(JSONObject c, JSONObject user) throws Exception {
        long userId = c.getLong("userId");
        return new JSONObject().put("commentId", c.getLong("commentId")).put("userId", userId).put("userName", c.getString("userName"))
                .put("avatarUrl", "/img/avatar" + userId + "_40x40.png").put("time", c.getString("time"))
                .put("content", c.getString("content")).put("badgeType", c.optInt("badgeType")).put("replyCount", c.optInt("approvals"))
                .put("images", c.optJSONArray("images") == null ? new JSONArray() : c.getJSONArray("images"))
                .put("deletable", user != null && String.valueOf(userId).equals(user.getString("userId")));
    }

    /**
     * A page of the item's comments, newest first (type 222: the most approved first); self=1
     * keeps the user's own.
     */
    private static JSONObject commentPage(JSONObject item, Map<String, String> q, JSONObject user) throws Exception {
        java.util.List<JSONObject> list = new java.util.ArrayList<JSONObject>();
        JSONArray comments = comments(item);
        for (int i = 0; i < comments.length(); i++) {
            JSONObject c = comments.getJSONObject(i);
            if (!"1".equals(q.get("self")) || user != null && String.valueOf(c.getLong("userId")).equals(user.getString("userId"))) {
                list.add(c);
            }
        }
        if ("222".equals(q.get("Type"))) {
            list.sort((a, b) -> b.optInt("approvals") - a.optInt("approvals"));
        }
        int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
        int page = Integer.parseInt(q.getOrDefault("Page", "1"));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            items.put(shown(list.get(i), user));
        }
        JSONObject paging = new JSONObject().put("page", page).put("pageCount", Math.max(1, (list.size() + size - 1) / size));
        return Backend.ok(new JSONObject().put("paging", paging).put("items", items));
    }

    static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("StatusInfo", Backend.status(false, message));
    }

    static JSONObject item(Backend backend, String id) throws Exception {
        JSONArray items = backend.data.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            if (String.valueOf(items.getJSONObject(i).optLong("itemId")).equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject detail(JSONObject item, JSONObject user) throws Exception {
        long id = item.getLong("itemId");
        JSONObject reply = new JSONObject();
        reply.put("options", new JSONObject().put("showDetail", item.has("detail")));
        reply.put("detailId", String.valueOf(id));
        reply.put("goods", new JSONObject().put("itemId", id).put("name", item.getString("name")).put("pictures", item.getJSONArray("pics")));
        JSONObject profile = new JSONObject().put("actionType", 200010).put("name", item.optString("shopName"))
                .put("actionParam", "&shopId=" + item.optLong("shopId"));
        reply.put("shopInfo", new JSONObject().put("shopId", item.optLong("shopId")).put("shopName", item.optString("shopName"))
                .put("sellerId", item.optLong("sellerId")).put("buyerId", item.optLong("buyerId")).put("profileAction", profile));
        JSONObject entry = user == null ? null : favorite(user, "itemId", id);
        JSONObject favorite = new JSONObject().put("isFavorite", entry != null)
                .put("favoriteInfo", new JSONObject().put("params", "ItemID=" + id));
        if (entry != null) {
            favorite.put("collectId", entry.getString("collectId"));
        }
        reply.put("favorite", favorite);
        reply.put("actionItems", item.optJSONArray("actions") == null ? new JSONArray() : item.getJSONArray("actions"));
        if (item.has("share")) {
            reply.put("actionItem", item.getJSONObject("share"));
        }
        reply.put("buyAction", new JSONObject().put("actionType", 230).put("actionParam", "ItemID=" + id));
        JSONArray specs = item.optJSONArray("specs") == null ? new JSONArray() : item.getJSONArray("specs");
        JSONArray values = item.optJSONArray("specValues") == null ? new JSONArray() : item.getJSONArray("specValues");
        JSONArray cells = new JSONArray();
        for (int r = 0; r < specs.length(); r++) {
            for (int c = 0; c < Math.max(values.length(), 1); c++) {
                String spec = values.length() == 0 ? specs.getString(r) : specs.getString(r) + "/" + values.getString(c);
                JSONObject sku = sku(item, spec);
                cells.put(sku == null ? JSONObject.NULL : new JSONObject().put("skuId", sku.getLong("skuId"))
                        .put("price", sku.getString("price")).put("stock", sku.getInt("stock")));
            }
        }
        reply.put("sku", new JSONObject().put("multiSpec", values.length() > 0).put("specs", specs).put("specValues", values)
                .put("skuItems", cells).put("priceInfo", new JSONObject().put("symbol", "¥").put("basePrice", item.getString("price"))));
        JSONArray buyers = new JSONArray();
        JSONArray uids = item.optJSONArray("buyers");
        for (int i = 0; uids != null && i < uids.length(); i++) {
            buyers.put(new JSONObject().put("uid", uids.getLong(i))
                    .put("picUrl", "http://localhost:" + Backend.PORT + "/img/buyer" + uids.getLong(i) + "_48x48.png"));
        }
        reply.put("buyers", buyers);
        JSONArray newest = new JSONArray();
        for (int i = 0; i < comments(item).length() && i < 3; i++) {
            newest.put(shown(comments(item).getJSONObject(i), user));
        }
        if (newest.length() > 0) {
            reply.put("history", new JSONObject().put("records", newest));
        }
        return Backend.ok(reply);
    }

    private static JSONObject sku(JSONObject item, String spec) throws Exception {
        JSONArray skus = item.optJSONArray("skus");
        for (int i = 0; skus != null && i < skus.length(); i++) {
            if (skus.getJSONObject(i).getString("spec").equals(spec)) {
                return skus.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Adds Num pieces of the item's SKU (or of the item, when it has no SKUs) to the user's cart,
     * within the stock; the reply counts the pieces now in the cart.
     */
    private static JSONObject addToCart(Backend backend, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject item = item(backend, q.get("ItemID"));
        if (item == null) {
            return fail("No such item");
        }
        long skuId = Long.parseLong(q.getOrDefault("SkuId", "-1"));
        int quantity = Integer.parseInt(q.getOrDefault("Num", "0"));
        JSONObject sku = null;
        JSONArray skus = item.optJSONArray("skus");
        for (int i = 0; skus != null && i < skus.length(); i++) {
            if (skus.getJSONObject(i).getLong("skuId") == skuId) {
                sku = skus.getJSONObject(i);
            }
        }
        if (sku == null && skus != null && skus.length() > 0) {
            return fail("Please choose a specification");
        }
        if (quantity < 1) {
            return fail("Please choose a quantity");
        }
        if (!user.has("cart")) {
            user.put("cart", new JSONArray());
        }
        JSONArray cart = user.getJSONArray("cart");
        JSONObject line = null;
        for (int i = 0; i < cart.length(); i++) {
            JSONObject l = cart.getJSONObject(i);
            if (l.getLong("itemId") == item.getLong("itemId") && l.getLong("skuId") == skuId) {
                line = l;
            }
        }
        int inCart = line == null ? 0 : line.getInt("quantity");
        if (sku != null && inCart + quantity > sku.getInt("stock")) {
            return fail("Only " + sku.getInt("stock") + " in stock");
        }
        if (line == null) {
            line = new JSONObject().put("itemId", item.getLong("itemId")).put("skuId", skuId)
                    .put("name", item.getString("name") + (sku == null ? "" : " " + sku.getString("spec")))
                    .put("price", sku == null ? item.getString("price") : sku.getString("price"))
                    .put("quantity", 0).put("shopId", item.optLong("shopId"));
            cart.put(line);
        }
        line.put("quantity", inCart + quantity);
        return Backend.ok(new JSONObject().put("count", cartCount(user)));
    }

    private static int cartCount(JSONObject user) throws Exception {
        JSONArray cart = user.optJSONArray("cart");
        int count = 0;
        for (int i = 0; cart != null && i < cart.length(); i++) {
            count += cart.getJSONObject(i).getInt("quantity");
        }
        return count;
    }

    private static JSONArray favorites(JSONObject user) throws Exception {
        if (!user.has("favorites")) {
            user.put("favorites", new JSONArray());
        }
        return user.getJSONArray("favorites");
    }

    private static JSONObject favorite(JSONObject user, String key, Object value) throws Exception {
        JSONArray list = favorites(user);
        for (int i = 0; i < list.length(); i++) {
            if (String.valueOf(list.getJSONObject(i).get(key)).equals(String.valueOf(value))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }
}
