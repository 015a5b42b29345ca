// Stand-in for the server's cart and order paths: the user's cart (account "cart", filled by
// WsShopCartAdd), grouped by shop with the shop's promotions and coupons, shipping fees by the
// receiver's city, the user's receivers (account "receivers") and the orders a submit makes
// (data "orders"). Shops, their rules and the pay types are seeded under "cartOrder".
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CartOrderRoutes implements Backend.Router {

    public Object route(Backend backend, String name, Map<String, String> q, JSONObject user) throws Exception {
        switch (name) {
            case "/weshop/order/WsOrderCartList":
                return user == null ? notLoggedIn() : cartList(backend, user);
            case "/weshop/order/WsOrderCartYunfeiCalculator":
                return user == null ? notLoggedIn() : feeItems(backend, user, Integer.parseInt(q.getOrDefault("cityId", "0")));
            case "/weshop/order/WsOrderCartSubmit":
                return user == null ? notLoggedIn() : cartSubmit(backend, user, q);
            case "/weshop/receiver/WsReceiverList": {
                if (user == null) {
                    return notLoggedIn();
                }
                return Backend.ok(new JSONObject().put("receivers", receivers(user)));
            }
            case "/weshop/order/WsOrderConfirm":
                return user == null ? notLoggedIn() : confirm(backend, user, q);
            case "/weshop/order/WsOrderPriceQuery": {
                if (user == null) {
                    return notLoggedIn();
                }
                JSONObject item = itemOfSku(backend, q.getOrDefault("QueryID", ""), Long.parseLong(q.getOrDefault("SkuId", "0")));
                if (item == null) {
                    return new JSONObject().put("StatusInfo", Backend.status(false, "No such item"));
                }
                return Backend.ok(price(backend, user, item, Long.parseLong(q.getOrDefault("SkuId", "0")),
                        Integer.parseInt(q.getOrDefault("BuyCount", "1")), Long.parseLong(q.getOrDefault("ReceiverId", "0"))));
            }
            case "/weshop/order/WsOrderSubmit":
                return user == null ? notLoggedIn() : submit(backend, user, q);
            case "/pay/PayGet": {
                if (user == null) {
                    return notLoggedIn();
                }
                Map<String, String> named = new java.util.HashMap<String, String>();
                named.put("TID", q.getOrDefault("SourceID", ""));
                JSONArray orders = ordersOf(backend, user, named);
                if (orders.length() == 0 || orders.getJSONObject(0).optBoolean("paid")) {
                    return new JSONObject().put("StatusInfo", Backend.status(false, orders.length() == 0 ? "No such order" : "The order is already paid"));
                }
                JSONObject order = orders.getJSONObject(0);
                return Backend.ok(new JSONObject().put("orderInfo", "out_trade_no=\"" + order.getLong("orderId")
                        + "\"&total_fee=\"" + String.format("%.2f", order.getDouble("total")) + "\"&pay_type=\"" + q.get("PayType") + "\""));
            }
            case "/weshop/order/WsOrderPay":
                return user == null ? notLoggedIn() : pay(backend, user, q);
            case "/weshop/order/WsOrderPayCheck": {
                if (user == null) {
                    return notLoggedIn();
                }
                JSONArray orders = ordersOf(backend, user, q);
                boolean paid = orders.length() > 0;
                for (int i = 0; i < orders.length(); i++) {
                    paid &= orders.getJSONObject(i).optBoolean("paid");
                }
                return Backend.ok(new JSONObject().put("paid", paid));
            }
            case "/weshop/pay/WebPay":
                return "<html><body><h1>Online bank</h1><p>Orders " + q.getOrDefault("TIDs", "")
                        + "</p><p>This stand-in takes no payment.</p></body></html>";
            case "/umspay/QMJF":
                return "UMS pay plug-in stand-in package";
            default:
                return null;
        }
    }

    /** The user's orders named by TIDs (comma separated) or, without them, by TID. */
    static JSONArray ordersOf(Backend backend, JSONObject user, Map<String, String> q) throws Exception {
        String ids = q.getOrDefault("TIDs", "");
        if (ids.length() == 0 || ids.equals("null")) {
            ids = q.getOrDefault("TID", "");
        }
        JSONArray found = new JSONArray();
        JSONArray orders = MyOrdersRoutes.orders(backend);
        for (String id : ids.split(",")) {
            for (int i = 0; i < orders.length(); i++) {
                JSONObject order = orders.getJSONObject(i);
                if (String.valueOf(order.optLong("orderId")).equals(id.trim()) && order.optString("userId").equals(user.getString("userId"))) {
                    found.put(order);
                }
            }
        }
        return found;
    }

    /** What the pay type needs to take the payment of the orders; nothing here marks them paid. */
    private JSONObject pay(Backend backend, JSONObject user, Map<String, String> q) throws Exception {
        JSONArray orders = ordersOf(backend, user, q);
        if (orders.length() == 0) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "No such order"));
        }
        double amount = 0;
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).optBoolean("paid")) {
                return new JSONObject().put("StatusInfo", Backend.status(false, "The order is already paid"));
            }
            amount += orders.getJSONObject(i).getDouble("total");
            ids.append(i == 0 ? "" : ",").append(orders.getJSONObject(i).getLong("orderId"));
        }
        String total = String.format("%.2f", amount);
        String data;
        switch (Integer.parseInt(q.getOrDefault("PayType", "0"))) {
            case 1:
                data = "partner=\"zhui\"&out_trade_no=\"" + ids + "\"&subject=\"Orders " + ids + "\"&total_fee=\"" + total + "\"";
                break;
            case 2:
                data = "TN" + ids.toString().replace(",", "");
                break;
            case 3:
            case 4:
                data = "http://localhost:" + Backend.PORT + "/weshop/pay/WebPay.html?bank=" + q.get("PayType") + "&TIDs=" + ids;
                break;
            case 5:
                data = "UMS|zhui|" + ids.toString().replace(",", "") + "|" + total;
                break;
            default:
                return new JSONObject().put("StatusInfo", Backend.status(false, "This pay type is not offered"));
        }
        return Backend.ok(new JSONObject().put("data", data));
    }

    static JSONObject notLoggedIn() throws Exception {
        return new JSONObject().put("StatusInfo", Backend.status(false, "Please log in first"));
    }

    static JSONArray receivers(JSONObject user) throws Exception {
        if (!user.has("receivers")) {
            user.put("receivers", new JSONArray());
        }
        return user.getJSONArray("receivers");
    }

    static JSONObject receiver(JSONObject user, long id) throws Exception {
        JSONArray list = receivers(user);
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optLong("id") == id) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject shop(Backend backend, int shopId) throws Exception {
        JSONArray shops = backend.data.getJSONObject("cartOrder").getJSONArray("shops");
        for (int i = 0; i < shops.length(); i++) {
            if (shops.getJSONObject(i).optInt("shopId") == shopId) {
                return shops.getJSONObject(i);
            }
        }
        return new JSONObject().put("shopId", shopId).put("name", "Shop " + shopId)
                .put("promotions", new JSONArray()).put("coupons", new JSONArray()).put("shipping", new JSONObject());
    }

    /** The item of data "items" with the id, or null. */
    static JSONObject item(Backend backend, long itemId) throws Exception {
        JSONArray items = backend.data.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            if (items.getJSONObject(i).optLong("itemId") == itemId) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject sku(JSONObject item, long skuId) throws Exception {
        JSONArray skus = item == null ? null : item.optJSONArray("skus");
        for (int i = 0; skus != null && i < skus.length(); i++) {
            if (skus.getJSONObject(i).optLong("skuId") == skuId) {
                return skus.getJSONObject(i);
            }
        }
        return null;
    }

    /** The price of a unit: the SKU's, else the item's, else what the cart line was added at. */
    static double unitPrice(Backend backend, JSONObject line) throws Exception {
        JSONObject item = item(backend, line.optLong("itemId"));
        JSONObject sku = sku(item, line.optLong("skuId"));
        if (sku != null && sku.has("price")) {
            return sku.getDouble("price");
        }
        return item != null ? item.getDouble("price") : line.optDouble("price");
    }

    /** The user's cart lines by shop, in the order they were added. */
    static Map<Integer, JSONArray> cartByShop(JSONObject user) throws Exception {
        Map<Integer, JSONArray> shops = new LinkedHashMap<Integer, JSONArray>();
        JSONArray cart = user.optJSONArray("cart");
        for (int i = 0; cart != null && i < cart.length(); i++) {
            JSONObject line = cart.getJSONObject(i);
            shops.computeIfAbsent(line.optInt("shopId"), k -> new JSONArray()).put(line);
        }
        return shops;
    }

    static double goods(Backend backend, JSONArray lines) throws Exception {
        double sum = 0;
        for (int i = 0; i < lines.length(); i++) {
            sum += unitPrice(backend, lines.getJSONObject(i)) * lines.getJSONObject(i).optInt("quantity");
        }
        return sum;
    }

    /** What a coupon takes off goods: type 1 its benefit when goods exceed its condition, type 3 its benefit. */
    static double couponValue(JSONObject coupon, double goods) throws Exception {
        if (coupon == null) {
            return 0;
        }
        if (coupon.optInt("type") == 1 && goods > coupon.optDouble("condition")) {
            return coupon.optDouble("benefit");
        }
        if (coupon.optInt("type") == 3) {
            return Math.min(goods, coupon.optDouble("benefit"));
        }
        return 0;
    }

    static JSONObject coupon(JSONObject shop, int couponId) throws Exception {
        JSONArray coupons = shop.getJSONArray("coupons");
        for (int i = 0; i < coupons.length(); i++) {
            if (coupons.getJSONObject(i).optInt("id") == couponId && coupons.getJSONObject(i).optInt("type") != 0) {
                return coupons.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * A shop's shipping to a city: state -1 when it does not deliver there, 0 free (goods at or
     * above freeAbove), else 1 with the city's fee or the shop's base fee.
     */
    static JSONObject shipping(Backend backend, JSONObject shop, int cityId, double goods) throws Exception {
        JSONObject rule = shop.getJSONObject("shipping");
        String currency = backend.data.getJSONObject("cartOrder").getString("currency");
        JSONArray none = rule.optJSONArray("noDelivery");
        for (int i = 0; none != null && i < none.length(); i++) {
            if (none.getInt(i) == cityId) {
                return new JSONObject().put("state", -1).put("text", "No delivery to this address");
            }
        }
        if (rule.has("freeAbove") && goods >= rule.getDouble("freeAbove")) {
            return new JSONObject().put("state", 0).put("text", "Free shipping");
        }
        JSONObject cityFees = rule.optJSONObject("cityFees");
        double fee = cityFees != null && cityFees.has(String.valueOf(cityId)) ? cityFees.getDouble(String.valueOf(cityId)) : rule.optDouble("fee", 0);
        return new JSONObject().put("state", 1).put("text", "Express")
                .put("fee", new JSONObject().put("amount", String.format("%.2f", fee)).put("currency", currency));
    }

    static double fee(JSONObject shipping) throws Exception {
        return shipping.optInt("state") == 1 ? Double.parseDouble(shipping.getJSONObject("fee").getString("amount")) : 0;
    }

    private JSONObject cartList(Backend backend, JSONObject user) throws Exception {
        JSONObject reply = new JSONObject();
        String currency = backend.data.getJSONObject("cartOrder").getString("currency");
        JSONArray groups = new JSONArray();
        double total = 0;
        for (Map.Entry<Integer, JSONArray> entry : cartByShop(user).entrySet()) {
            JSONObject shop = shop(backend, entry.getKey());
            JSONArray lines = new JSONArray();
            for (int i = 0; i < entry.getValue().length(); i++) {
                JSONObject line = entry.getValue().getJSONObject(i);
                JSONObject item = item(backend, line.optLong("itemId"));
                JSONObject sku = sku(item, line.optLong("skuId"));
                double price = unitPrice(backend, line);
                JSONObject row = new JSONObject().put("name", line.optString("name")).put("quantity", line.optInt("quantity"))
                        .put("price", price).put("spec", sku == null ? "" : sku.optString("spec"));
                if (sku != null && sku.has("stock") && sku.getInt("stock") < line.optInt("quantity")) {
                    row.put("badge", "Only " + sku.getInt("stock") + " left");
                }
                if (item != null && price < item.optDouble("price")) {
                    row.put("discount", "Save " + currency + String.format("%.2f", item.getDouble("price") - price));
                }
                row.put("hasPromotion", i == entry.getValue().length() - 1 && shop.getJSONArray("promotions").length() > 0);
                lines.put(row);
            }
            double goods = goods(backend, entry.getValue());
            total += goods;
            groups.put(new JSONObject().put("shopId", entry.getKey()).put("shopName", shop.getString("name"))
                    .put("subtotal", goods).put("lines", lines)
                    .put("promotions", shop.getJSONArray("promotions")).put("coupons", shop.getJSONArray("coupons")));
        }
        String identity = UUID.randomUUID().toString();
        user.put("orderIdentity", identity);
        JSONArray list = receivers(user);
        JSONObject chosen = null;
        for (int i = 0; i < list.length(); i++) {
            if (chosen == null || list.getJSONObject(i).optBoolean("isDefault")) {
                chosen = list.getJSONObject(i);
            }
        }
        reply.put("cartId", "C" + user.getString("userId")).put("orderIdentity", identity).put("currency", currency)
                .put("goodsTotal", total).put("groups", groups).put("hasReceiver", list.length() > 0)
                .put("action", backend.data.getJSONObject("cartOrder").getJSONObject("cartAction"));
        if (chosen != null) {
            reply.put("receiver", chosen);
        }
        return Backend.ok(reply);
    }

    private JSONObject feeItems(Backend backend, JSONObject user, int cityId) throws Exception {
        JSONArray items = new JSONArray();
        for (Map.Entry<Integer, JSONArray> entry : cartByShop(user).entrySet()) {
            JSONObject shipping = shipping(backend, shop(backend, entry.getKey()), cityId, goods(backend, entry.getValue()));
            items.put(new JSONObject().put("groupId", entry.getKey()).put("feeInfo", shipping));
        }
        return Backend.ok(new JSONObject().put("feeItems", items));
    }

    /** A new order of the user: lines, goods less discount plus fee; unpaid while it costs anything. */
    static JSONObject newOrder(Backend backend, JSONObject user, int shopId, JSONArray lines, double discount, double fee) throws Exception {
        JSONArray orders = MyOrdersRoutes.orders(backend);
        double total = goods(backend, lines) - discount + fee;
        JSONObject order = new JSONObject().put("orderId", 10001 + orders.length()).put("userId", user.getString("userId"))
                .put("shopId", shopId).put("lines", lines).put("discount", discount).put("fee", fee)
                .put("total", Math.round(total * 100) / 100.0).put("paid", total <= 0).put("status", total <= 0 ? "paid" : "unpaid");
        orders.put(order);
        return order;
    }

    private JSONObject cartSubmit(Backend backend, JSONObject user, Map<String, String> q) throws Exception {
        Map<Integer, JSONArray> cart = cartByShop(user);
        JSONObject receiver = receiver(user, Long.parseLong(q.getOrDefault("ReceiverId", "0")));
        if (!q.getOrDefault("OrderIdentity", "").equals(user.optString("orderIdentity"))) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "This order was already submitted"));
        }
        if (cart.isEmpty()) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "Your cart is empty"));
        }
        if (receiver == null) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "Please choose a receiver address"));
        }
        List<Object[]> made = new ArrayList<Object[]>();
        for (Map.Entry<Integer, JSONArray> entry : cart.entrySet()) {
            JSONObject shop = shop(backend, entry.getKey());
            double goods = goods(backend, entry.getValue());
            JSONObject shipping = shipping(backend, shop, receiver.optInt("cityId"), goods);
            if (shipping.getInt("state") < 0) {
                return new JSONObject().put("StatusInfo", Backend.status(false, shop.getString("name") + ": " + shipping.getString("text")));
            }
            JSONObject coupon = coupon(shop, Integer.parseInt(q.getOrDefault("counponId_" + entry.getKey(), "-1")));
            made.add(new Object[]{entry.getKey(), entry.getValue(), couponValue(coupon, goods), fee(shipping)});
        }
        StringBuilder tradeIds = new StringBuilder();
        boolean needPay = false;
        for (int i = 0; i < made.size(); i++) {
            Object[] part = made.get(i);
            JSONObject order = newOrder(backend, user, (Integer) part[0], (JSONArray) part[1], (Double) part[2], (Double) part[3]);
            order.put("comment", q.getOrDefault("sellerComment_" + part[0], "")).put("receiverId", receiver.optLong("id"));
            tradeIds.append(i == 0 ? "" : ",").append(order.getInt("orderId"));
            needPay |= !order.getBoolean("paid");
        }
        user.put("cart", new JSONArray());
        user.remove("orderIdentity");
        return Backend.ok(new JSONObject().put("needPay", needPay).put("tradeIds", tradeIds.toString())
                .put("payTypes", backend.data.getJSONObject("cartOrder").getJSONArray("payTypes")));
    }

    /** The item with the id (QueryID or ItemID), or else the one that has the SKU. */
    static JSONObject itemOfSku(Backend backend, String itemId, long skuId) throws Exception {
        if (itemId.length() > 0 && item(backend, Long.parseLong(itemId)) != null) {
            return item(backend, Long.parseLong(itemId));
        }
        JSONArray items = backend.data.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            if (sku(items.getJSONObject(i), skuId) != null) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    static double skuPrice(JSONObject item, long skuId) throws Exception {
        JSONObject sku = sku(item, skuId);
        return sku != null && sku.has("price") ? sku.getDouble("price") : item.getDouble("price");
    }

    /** The shop's multi-buy discount for count pieces: its "off" from its "count" pieces on. */
    static double multiBuy(JSONObject shop, int count) throws Exception {
        JSONObject rule = shop.optJSONObject("multiBuy");
        return rule != null && count >= rule.getInt("count") ? rule.getDouble("off") : 0;
    }

    /** Discount and freight for count pieces of the SKU to the receiver (no freight without one). */
    private JSONObject price(Backend backend, JSONObject user, JSONObject item, long skuId, int count, long receiverId) throws Exception {
        JSONObject shop = shop(backend, item.optInt("shopId"));
        double goods = skuPrice(item, skuId) * count;
        double off = multiBuy(shop, count);
        JSONObject reply = new JSONObject().put("discount", new JSONObject().put("count", off > 0 ? 1 : 0)
                .put("price", off > 0 ? String.format("%.2f", off) : ""));
        JSONObject receiver = receiver(user, receiverId);
        if (receiver != null) {
            reply.put("freight", new JSONObject().put("price", String.format("%.2f", fee(shipping(backend, shop, receiver.optInt("cityId"), goods)))));
        }
        return reply;
    }

    private JSONObject confirm(Backend backend, JSONObject user, Map<String, String> q) throws Exception {
        long skuId = Long.parseLong(q.getOrDefault("SkuID", "0"));
        JSONObject item = itemOfSku(backend, q.getOrDefault("ItemID", ""), skuId);
        if (item == null) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "No such item"));
        }
        int count = Integer.parseInt(q.getOrDefault("BuyCount", "1"));
        JSONObject shop = shop(backend, item.optInt("shopId"));
        JSONObject sku = sku(item, skuId);
        JSONArray list = receivers(user);
        JSONObject chosen = null;
        for (int i = 0; i < list.length(); i++) {
            if (chosen == null || list.getJSONObject(i).optBoolean("isDefault")) {
                chosen = list.getJSONObject(i);
            }
        }
        JSONObject price = price(backend, user, item, skuId, count, chosen == null ? 0 : chosen.optLong("id"));
        String identity = UUID.randomUUID().toString();
        user.put("orderIdentity", identity);
        JSONObject reply = new JSONObject().put("orderIdentity", identity).put("hasAddress", list.length() > 0)
                .put("currency", backend.data.getJSONObject("cartOrder").getString("currency")).put("deliver", "express")
                .put("sellers", new JSONArray().put(new JSONObject().put("shopUid", shop.optLong("shopUid"))
                        .put("payeeUid", shop.optLong("payeeUid"))))
                .put("coupons", shop.getJSONArray("coupons"))
                .put("action", backend.data.getJSONObject("cartOrder").getJSONObject("cartAction"))
                .put("sku", new JSONObject().put("itemId", item.getLong("itemId")).put("skuId", skuId).put("name", item.getString("name"))
                        .put("spec", sku == null ? "" : sku.optString("spec")).put("price", String.format("%.2f", skuPrice(item, skuId)))
                        .put("stock", sku == null ? 0 : sku.optInt("stock")).put("buyCount", count).put("queryId", String.valueOf(item.getLong("itemId"))))
                .put("discount", price.getJSONObject("discount").optString("price").length() > 0 ? Double.parseDouble(price.getJSONObject("discount").getString("price")) : 0)
                .put("shippingFee", price.has("freight") ? Double.parseDouble(price.getJSONObject("freight").getString("price")) : 0);
        if (chosen != null) {
            reply.put("receiver", chosen);
        }
        return Backend.ok(reply);
    }

    /**
     * One order of count pieces: goods less the coupon (type 1 above its condition, type 3 down to
     * 0 with the freight) or, without one, less the multi-buy discount; plus the freight.
     */
    private JSONObject submit(Backend backend, JSONObject user, Map<String, String> q) throws Exception {
        long skuId = Long.parseLong(q.getOrDefault("SkuId", "0"));
        JSONObject item = itemOfSku(backend, q.getOrDefault("ItemId", ""), skuId);
        JSONObject receiver = receiver(user, Long.parseLong(q.getOrDefault("ReceiverId", "0")));
        if (!q.getOrDefault("OrderIdentity", "").equals(user.optString("orderIdentity"))) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "This order was already submitted"));
        }
        if (item == null || receiver == null) {
            return new JSONObject().put("StatusInfo", Backend.status(false, item == null ? "No such item" : "Please choose a receiver address"));
        }
        int count = Integer.parseInt(q.getOrDefault("BuyCount", "1"));
        JSONObject sku = sku(item, skuId);
        if (sku != null && sku.has("stock") && count > sku.getInt("stock")) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "Only " + sku.getInt("stock") + " left in stock"));
        }
        JSONObject shop = shop(backend, item.optInt("shopId"));
        double goods = skuPrice(item, skuId) * count;
        JSONObject shipping = shipping(backend, shop, receiver.optInt("cityId"), goods);
        if (shipping.getInt("state") < 0) {
            return new JSONObject().put("StatusInfo", Backend.status(false, shop.getString("name") + ": " + shipping.getString("text")));
        }
        double fee = fee(shipping);
        JSONObject coupon = coupon(shop, Integer.parseInt(q.getOrDefault("couponId", "-1")));
        double off = coupon == null ? multiBuy(shop, count) : couponValue(coupon, goods);
        if (coupon != null && coupon.optInt("type") == 3) {
            off = Math.min(goods + fee, coupon.optDouble("benefit"));
        }
        JSONArray lines = new JSONArray().put(new JSONObject().put("itemId", item.getLong("itemId")).put("skuId", skuId)
                .put("name", item.getString("name")).put("price", skuPrice(item, skuId)).put("quantity", count).put("shopId", shop.optInt("shopId")));
        JSONObject order = newOrder(backend, user, shop.optInt("shopId"), lines, off, fee);
        order.put("comment", q.getOrDefault("BuyComment", "")).put("receiverId", receiver.optLong("id"));
        user.remove("orderIdentity");
        return Backend.ok(new JSONObject().put("needPay", !order.getBoolean("paid")).put("tradeId", order.getLong("orderId"))
                .put("payTypes", backend.data.getJSONObject("cartOrder").getJSONArray("payTypes")));
    }
}
