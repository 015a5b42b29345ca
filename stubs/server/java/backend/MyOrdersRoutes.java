// Stand-in for the server's my-orders, order detail and shipping paths. Orders live in
// Backend.data "orders"; the seed orders under "myOrdersSeed" join them on first use.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyOrdersRoutes implements Backend.Router {
    /** Order states: 1 unpaid, 2 paid, 3 shipped, 4 received, 5 evaluated, 8 disputed. */
    static String statusText(int code) {
        switch (code) {
            case 1: return "Awaiting payment";
            case 2: return "Awaiting shipment";
            case 3: return "Shipped";
            case 4: return "Received";
            case 5: return "Evaluated";
            case 8: return "Disputed";
            default: return "Unknown";
        }
    }

    public Object route(Backend backend, String name, Map<String, String> q, JSONObject user) throws Exception {
        if (name.toLowerCase().startsWith("/weshop/coupon/")) {
            return coupons(backend, name.substring("/weshop/coupon/".length()).toLowerCase(), q, user);
        }
        if (name.equals("/api/PicUpload")) {
            return upload(backend, q, user);
        }
        if (name.equals("/weshop/message/WsMessageSend")) {
            if (user == null) {
                return new JSONObject().put("StatusInfo", Backend.status(false, "Please log in first"));
            }
            JSONArray posts = backend.data.optJSONArray("posts");
            if (posts == null) {
                posts = new JSONArray();
                backend.data.put("posts", posts);
            }
            posts.put(new JSONObject().put("userId", user.getString("userId")).put("msg", q.getOrDefault("msg", ""))
                    .put("picIds", q.getOrDefault("PicIds", "")).put("itemId", q.getOrDefault("ItemID", "")));
            return new JSONObject().put("StatusInfo", Backend.status(true, "Sent"));
        }
        if (!name.startsWith("/weshop/order/")) {
            return null;
        }
        String path = name.substring("/weshop/order/".length());
        if (!path.equals("WsMyOrderList") && !path.equals("WsOrderDetail") && !path.equals("WsOrderLogistics") && !path.equals("WsOrderReceive")
                && !path.equals("WsOrderArgue") && !path.equals("WsOrderFinish")) {
            return null;
        }
        if (user == null) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "Please log in first"));
        }
        if (path.equals("WsMyOrderList")) {
            return list(orders(backend), user, q);
        }
        JSONObject order = find(backend, user, q.get("OID"));
        if (order == null) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "No such order"));
        }
        if (path.equals("WsOrderDetail")) {
            return detail(order);
        }
        if (path.equals("WsOrderLogistics")) {
            return logistics(order, q.get("Company"));
        }
        if (path.equals("WsOrderFinish")) {
            if (status(order) != 3 && status(order) != 4) {
                return new JSONObject().put("StatusInfo", Backend.status(false, "This order cannot be evaluated"));
            }
            JSONArray uploads = backend.data.optJSONArray("uploads");
            JSONArray pics = new JSONArray();
            for (String id : q.getOrDefault("PicIds", "").split(",")) {
                boolean found = false;
                for (int i = 0; id.length() > 0 && uploads != null && i < uploads.length(); i++) {
                    JSONObject u = uploads.getJSONObject(i);
                    found |= u.getString("id").equals(id) && u.getString("userId").equals(user.getString("userId"));
                }
                if (id.length() > 0 && !found) {
                    return new JSONObject().put("StatusInfo", Backend.status(false, "Unknown picture " + id));
                }
                if (id.length() > 0) {
                    pics.put(id);
                }
            }
            order.put("status", 5);
            order.put("evaluation", new JSONObject().put("msg", q.getOrDefault("msg", "")).put("pics", pics));
            return new JSONObject().put("StatusInfo", Backend.status(true, "Thank you"));
        }
        if (path.equals("WsOrderArgue")) {
            int status = status(order);
            if (status < 2 || status == 8) {
                return new JSONObject().put("StatusInfo", Backend.status(false, "This order cannot be disputed"));
            }
            if (q.getOrDefault("msg", "").trim().length() == 0) {
                return new JSONObject().put("StatusInfo", Backend.status(false, "Please say what is wrong"));
            }
            order.put("status", 8);
            order.put("dispute", new JSONObject().put("msg", q.get("msg")).put("itemId", q.getOrDefault("itemid", "")));
            return new JSONObject().put("StatusInfo", Backend.status(true, "Dispute sent"));
        }
        if (status(order) != 3) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "The order has not been shipped"));
        }
        order.put("status", 4);
        return new JSONObject().put("StatusInfo", Backend.status(true, "Receipt confirmed"));
    }

    /** All orders, the seed ones added on first use. */
    static JSONArray orders(Backend backend) throws Exception {
        JSONArray orders = backend.data.optJSONArray("orders");
        if (orders == null) {
            orders = new JSONArray();
            backend.data.put("orders", orders);
        }
        JSONArray seed = (JSONArray) backend.data.remove("myOrdersSeed");
        for (int i = 0; seed != null && i < seed.length(); i++) {
            orders.put(seed.getJSONObject(i));
        }
        return orders;
    }

    static JSONObject find(Backend backend, JSONObject user, String orderId) throws Exception {
        JSONArray orders = orders(backend);
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (order.optString("orderId").equals(orderId) && order.optString("userId").equals(user.getString("userId"))) {
                return order;
            }
        }
        return null;
    }

    static int status(JSONObject order) {
        return order.optInt("status", order.optBoolean("paid") ? 2 : 1);
    }

    private static JSONObject action(String name, int type, String param) throws Exception {
        return new JSONObject().put("name", name).put("actionType", type).put("actionParam", param);
    }

    /** Paying the order on the pay screen (type 234 pays the order its source id names). */
    private static JSONObject pay(String orderId) throws Exception {
        return action("Pay", 234, "&OID=" + orderId).put("sourceId", orderId);
    }

    /** The user's orders of the state FilterType names (0 or none: all), newest first, one page. */
    private static JSONObject list(JSONArray all, JSONObject user, Map<String, String> q) throws Exception {
        int filter = Integer.parseInt(q.getOrDefault("FilterType", "0"));
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject order = all.getJSONObject(i);
            if (order.optString("userId").equals(user.getString("userId")) && (filter == 0 || status(order) == filter)) {
                mine.add(order);
            }
        }
        int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
        int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
        JSONArray orders = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            orders.put(group(mine.get(i)));
        }
        return Backend.ok(new JSONObject().put("orders", orders));
    }

    private static JSONObject group(JSONObject order) throws Exception {
        String id = order.optString("orderId");
        int status = status(order);
        JSONObject group = new JSONObject();
        group.put("id", order.optInt("orderId"));
        group.put("title", "Order " + id);
        group.put("subtitle", String.format("Total %.2f, shipping %.2f", order.optDouble("total"), order.optDouble("fee")));
        group.put("orderStatus", new JSONObject().put("text", statusText(status)));
        group.put("sellerUid", order.optString("sellerUid", "1"));
        group.put("items", lines(order, false));
        JSONArray actions = new JSONArray();
        String param = "OID=" + id;
        if (status == 3) {
            actions.put(action("Track shipping", 247, param));
            actions.put(action("Confirm receipt", 0, param).put("url", "/weshop/order/WsOrderReceive.json"));
        } else if (status == 4) {
            actions.put(action("Evaluate", 244, param));
            actions.put(action("Dispute", 245, param));
        } else if (status >= 5) {
            actions.put(action("Track shipping", 247, param));
        } else {
            actions.put(action("Details", 246, param).put("sourceId", id));
            if (status == 1) {
                actions.put(pay(id));
            }
        }
        group.put("actions", actions);
        return group;
    }

    /** The order's lines; on the detail page each has its own buttons. */
    private static JSONArray lines(JSONObject order, boolean withActions) throws Exception {
        JSONArray lines = order.optJSONArray("lines");
        JSONArray items = new JSONArray();
        int status = status(order);
        for (int i = 0; lines != null && i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject item = new JSONObject();
            item.put("product", line.optString("itemId"));
            item.put("itemId", line.optString("itemId"));
            item.put("orderId", order.optString("orderId"));
            item.put("imageUrl", line.optString("pic"));
            item.put("name", line.optString("name"));
            item.put("spec", line.optString("skuId").length() > 0 ? "SKU " + line.optString("skuId") : "");
            item.put("price", String.format("\u00a5%.2f", line.optDouble("price")));
            item.put("count", line.optInt("quantity"));
            if (withActions) {
                String param = "OID=" + order.optString("orderId") + "&itemid=" + line.optString("itemId");
                JSONArray actions = new JSONArray();
                if (status == 4) {
                    item.put("label", "To evaluate");
                    actions.put(action("Evaluate", 244, param));
                    actions.put(action("Dispute", 245, param));
                } else if (status >= 2 && status != 8) {
                    actions.put(action("Dispute", 245, param));
                }
                item.put("actions", actions);
            }
            items.put(item);
        }
        return items;
    }

    private static JSONObject detail(JSONObject order) throws Exception {
        String id = order.optString("orderId");
        int status = status(order);
        JSONObject reply = new JSONObject();
        JSONArray items = lines(order, true);
        items.put(new JSONObject());
        reply.put("items", items);
        reply.put("remark", new JSONObject().put("firstText", String.format("%.2f", order.optDouble("total")))
                .put("secondText", String.format("%.2f", order.optDouble("fee"))));
        JSONObject dispute = order.optJSONObject("dispute");
        JSONObject evaluation = order.optJSONObject("evaluation");
        reply.put("remarkLabels", new JSONObject().put("firstLabel", "Total").put("secondLabel", "Shipping")
                .put("thirdLabel", statusText(status) + (dispute == null ? "" : ": " + dispute.optString("msg"))
                        + (evaluation == null ? "" : ": " + evaluation.optString("msg") + " (" + evaluation.getJSONArray("pics").length() + " photos)")));
        JSONArray actions = new JSONArray();
        actions.put(status == 1 ? pay(id) : action("Track shipping", 247, "OID=" + id));
        actions.put(action("Dispute", 245, "OID=" + id).put("enabled", status != 8));
        actions.put(action("My orders", 250, ""));
        reply.put("actions", actions);
        return Backend.ok(reply);
    }

    /** The order's shipping companies, and the records of the one asked (or the first), newest first. */
    private static JSONObject logistics(JSONObject order, String company) throws Exception {
        JSONArray shipments = order.optJSONArray("logistics");
        if (shipments == null || shipments.length() == 0) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "No shipping records yet"));
        }
        JSONArray companies = new JSONArray();
        JSONObject chosen = shipments.getJSONObject(0);
        for (int i = 0; i < shipments.length(); i++) {
            JSONObject s = shipments.getJSONObject(i);
            companies.put(action(s.optString("company"), 247, "OID=" + order.optString("orderId") + "&Company=" + s.optString("code")));
            if (s.optString("code").equals(company)) {
                chosen = s;
            }
        }
        List<JSONObject> records = new ArrayList<JSONObject>();
        JSONArray r = chosen.optJSONArray("records");
        for (int i = 0; r != null && i < r.length(); i++) {
            records.add(r.getJSONObject(i));
        }
        records.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
        return Backend.ok(new JSONObject().put("companies", companies).put("data", new JSONObject().put("items", new JSONArray(records))));
    }

    /** The account's coupons; a new account gets the offers of "couponSeed". */
    private static JSONArray held(Backend backend, JSONObject user) throws Exception {
        if (!user.has("coupons")) {
            JSONArray seed = backend.data.optJSONArray("couponSeed");
            user.put("coupons", new JSONArray(seed == null ? "[]" : seed.toString()));
        }
        return user.getJSONArray("coupons");
    }

    /** A coupon as the list shows it: an offered one keeps its log id, a held one has id 0. */
    private static JSONObject shown(JSONObject coupon) throws Exception {
        JSONObject c = new JSONObject(coupon.toString());
        c.put("id", "offered".equals(coupon.optString("state")) ? coupon.optInt("logId") : 0);
        return c;
    }

    private Object coupons(Backend backend, String path, Map<String, String> q, JSONObject user) throws Exception {
        if (!path.equals("wsusercouponlist") && !path.equals("wsdrawcoupon") && !path.equals("wsacceptcoupon") && !path.equals("wsrejectcoupon")) {
            return null;
        }
        if (user == null) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "Please log in first"));
        }
        JSONArray coupons = held(backend, user);
        if (path.equals("wsusercouponlist")) {
            JSONArray mine = new JSONArray();
            JSONArray offered = new JSONArray();
            for (int i = 0; i < coupons.length(); i++) {
                JSONObject c = coupons.getJSONObject(i);
                ("offered".equals(c.optString("state")) ? offered : mine).put(shown(c));
            }
            if ("-2".equals(q.get("ft"))) {
                for (int i = 0; i < offered.length(); i++) {
                    mine.put(offered.get(i));
                }
                return Backend.ok(new JSONObject().put("coupons", mine));
            }
            int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
            int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
            JSONArray items = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(mine.length(), page * size); i++) {
                items.put(mine.get(i));
            }
            JSONObject reply = new JSONObject().put("coupons", items).put("extraCoupons", page == 1 ? offered : new JSONArray());
            reply.put("pageInfo", new JSONObject().put("currentPage", page).put("pageCount", Math.max(1, (mine.length() + size - 1) / size)));
            return Backend.ok(reply);
        }
        if (path.equals("wsdrawcoupon")) {
            String key = q.getOrDefault("key", "");
            JSONObject codes = backend.data.optJSONObject("couponCodes");
            JSONObject found = codes == null ? null : codes.optJSONObject(key);
            if (found == null) {
                return new JSONObject().put("StatusInfo", Backend.status(false, "No coupon has the code " + key));
            }
            for (int i = 0; i < coupons.length(); i++) {
                if (key.equals(coupons.getJSONObject(i).optString("code"))) {
                    return new JSONObject().put("StatusInfo", Backend.status(false, "This coupon was drawn already"));
                }
            }
            JSONObject coupon = new JSONObject(found.toString()).put("code", key).put("state", "held").put("logId", 1000 + coupons.length());
            coupons.put(coupon);
            return Backend.ok(new JSONObject().put("coupon", shown(coupon)));
        }
        for (int i = 0; i < coupons.length(); i++) {
            JSONObject c = coupons.getJSONObject(i);
            if ("offered".equals(c.optString("state")) && q.getOrDefault("logId", "").equals(c.optString("logId"))) {
                if (path.equals("wsacceptcoupon")) {
                    c.put("state", "held");
                } else {
                    coupons.remove(i);
                }
                return new JSONObject().put("StatusInfo", Backend.status(true, ""));
            }
        }
        return new JSONObject().put("StatusInfo", Backend.status(false, "No such offer"));
    }

    /** Stores an uploaded picture (multipart: its path, then the file) and answers its id. */
    private static JSONObject upload(Backend backend, Map<String, String> q, JSONObject user) throws Exception {
        if (user == null) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "Please log in first"));
        }
        String body = q.getOrDefault("_body", "");
        java.util.regex.Matcher path = java.util.regex.Pattern.compile("name=\"path\"\r\n\r\n(.*?)\r\n").matcher(body);
        int start = body.indexOf("\r\n\r\n", body.indexOf("name=\"file\""));
        if (!path.find() || body.indexOf("name=\"file\"") < 0 || start < 0) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "No picture was sent"));
        }
        int size = body.lastIndexOf("\r\n--") - start - 4;
        JSONArray uploads = backend.data.optJSONArray("uploads");
        if (uploads == null) {
            uploads = new JSONArray();
            backend.data.put("uploads", uploads);
        }
        String id = String.valueOf(uploads.length() + 1);
        uploads.put(new JSONObject().put("id", id).put("userId", user.getString("userId")).put("path", path.group(1)).put("size", size));
        return Backend.ok(new JSONObject().put("pics", new JSONArray().put(new JSONObject().put("id", id).put("path", path.group(1)))));
    }
}
