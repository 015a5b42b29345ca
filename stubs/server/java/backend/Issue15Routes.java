// Stand-in for the server's my-orders, order detail and shipping paths (issue 15). Orders live in
// Backend.data "orders"; the seed orders under "myOrdersSeed" join them on first use.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Issue15Routes implements Backend.Router {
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
        if (!name.startsWith("/weshop/order/")) {
            return null;
        }
        String path = name.substring("/weshop/order/".length());
        if (!path.equals("WsMyOrderList") && !path.equals("WsOrderDetail") && !path.equals("WsOrderLogistics") && !path.equals("WsOrderReceive")) {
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
        group.put("orderStatus", new JSONObject().put("code", status).put("text", statusText(status)));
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
            item.put("price", line.optDouble("price"));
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
        reply.put("remarkLabels", new JSONObject().put("firstLabel", "Total").put("secondLabel", "Shipping")
                .put("thirdLabel", statusText(status)));
        JSONArray actions = new JSONArray();
        actions.put(action("Track shipping", 247, "OID=" + id));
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
}
