// Stand-in for the server's account calls: login by password or by a phone code, registration,
// the user's account, users' home pages (data "accounts" "profiles"; rows a profile lacks come from
// the shops, items and comments that name the user) and following.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

/**
 * Answers each call name it knows with a JSON reply that carries StatusInfo, and returns null for
 * any other name. Accounts live in backend.users under login strings, so one account can sit under
 * several strings, and every change is made on those shared account objects in place.
 */
public class AccountRoutes implements Backend.Router {
    private final SecureRandom random = new SecureRandom();

    public Object route(Backend backend, String name, Map<String, String> q, JSONObject user) throws Exception {
        switch (name) {
            case "/passport/UserLogin": {
                JSONObject account = find(backend, "userName", q.getOrDefault("u", ""));
                if (account == null || !account.getString("password").equals(q.get("p"))) {
                    return fail("Wrong user name or password");
                }
                return login(backend, account, null).put("StatusInfo", Backend.status(true, "Logged in"));
            }
            case "/passport/UserReg": {
                String userName = q.getOrDefault("u", "");
                if (userName.isEmpty() || q.getOrDefault("p", "").isEmpty()) {
                    return fail("User name and password are needed");
                }
                if (find(backend, "userName", userName) != null) {
                    return fail("This user name is taken");
                }
                JSONObject account = new JSONObject();
                account.put("userId", String.valueOf(1000 + backend.users.size()));
                account.put("userName", userName);
                account.put("password", q.get("p"));
                account.put("mobile", q.getOrDefault("mobile", ""));
                account.put("email", q.getOrDefault("email", ""));
                JSONObject reply = login(backend, account, null);
                reply.put("userName", userName);
                return reply.put("StatusInfo", Backend.status(true, "Registered"));
            }
            case "/passport/UserPswEdit": {
                if (user == null || !user.getString("password").equals(q.get("OldPassWord"))) {
                    return fail("The old password is wrong");
                }
                if (q.getOrDefault("NewPassWord", "").isEmpty()) {
                    return fail("The new password is empty");
                }
                user.put("password", q.get("NewPassWord"));
                return new JSONObject().put("StatusInfo", Backend.status(true, "Password changed"));
            }
            case "/passport/UserNameEdit": {
                String userName = q.getOrDefault("NewUserName", "");
                if (user == null || !user.getString("password").equals(q.get("PassWord"))) {
                    return fail("The password is wrong");
                }
                if (userName.isEmpty() || find(backend, "userName", userName) != null) {
                    return fail("This user name is taken");
                }
                user.put("userName", userName);
                return new JSONObject().put("StatusInfo", Backend.status(true, "User name changed"));
            }
            case "/weshop/login/WsUserLoginSendPhoneCode": {
                if (user == null) {
                    return fail("Not registered");
                }
                if (!q.getOrDefault("phone", "").matches("\\d{11}")) {
                    return fail("A phone number has 11 digits");
                }
                // The code is only stored on the account as "phone:code" and is not sent anywhere,
                // whereas a real phone-code login texts it to the number. WsUserLoginByPhone must
                // then be given that same phone and code.
                user.put("phoneCode", q.get("phone") + ":" + (100000 + random.nextInt(900000)));
                return Backend.ok(new JSONObject());
            }
            case "/weshop/login/WsUserLoginByPhone": {
                if (user == null || !(q.get("phone") + ":" + q.get("code")).equals(user.optString("phoneCode"))) {
                    return fail("Wrong code");
                }
                user.remove("phoneCode");
                JSONObject account = find(backend, "mobile", q.get("phone"));
                if (account == null) {
                    account = user;
                    account.put("mobile", q.get("phone"));
                }
                login(backend, account, q.get("loginstr"));
                JSONObject reply = new JSONObject().put("user", new JSONObject().put("userId", account.getString("userId")).put("userName", account.getString("userName")));
                return reply.put("StatusInfo", Backend.status(true, "Logged in"));
            }
            case "/weshop/user/WsUserInfo": {
                if (user == null || !user.optBoolean("loggedIn")) {
                    return fail("Please log in first");
                }
                JSONObject reply = new JSONObject();
                reply.put("userId", user.getString("userId"));
                reply.put("userName", user.getString("userName"));
                reply.put("mobile", user.optString("mobile"));
                return Backend.ok(reply);
            }
            case "/weshop/user/WsHomePage":
                return homePage(backend, q, user);
            case "/weshop/user/WsUserFollow": {
                JSONObject profile = profile(backend, q);
                if (user == null || profile == null) {
                    return fail(user == null ? "Not registered" : "No such user");
                }
                if (user.optJSONObject("following") == null) {
                    user.put("following", new JSONObject());
                }
                if (!user.getJSONObject("following").has(q.get("hpUid"))) {
                    user.getJSONObject("following").put(q.get("hpUid"), true);
                    profile.put("followers", profile.optInt("followers") + 1);
                }
                return new JSONObject().put("content", "followers " + profile.getInt("followers")).put("StatusInfo", Backend.status(true, "Followed"));
            }
            case "/weshop/user/WsCityList": {
                JSONArray cities = backend.data.getJSONObject("accounts").getJSONObject("regions").optJSONArray(q.getOrDefault("ParentID", ""));
                return Backend.ok(new JSONObject().put("cities", cities == null ? new JSONArray() : cities));
            }
            case "/weshop/user/WsReceiverAdd":
            case "/weshop/user/WsReceiverEdit": {
                if (user == null) {
                    return fail("Not registered");
                }
                JSONArray receivers = CartOrderRoutes.receivers(user);
                JSONObject receiver = null;
                for (int i = 0; i < receivers.length(); i++) {
                    if (String.valueOf(receivers.getJSONObject(i).getInt("id")).equals(q.get("ID"))) {
                        receiver = receivers.getJSONObject(i);
                    }
                }
                if (name.endsWith("Edit") && receiver == null) {
                    return fail("No such address");
                }
                String region = regionNames(backend, q);
                for (String field : new String[]{"address", "receiverName", "mobileNumber", "postCode"}) {
                    if (region == null || q.getOrDefault(field, "").isEmpty()) {
                        return fail("The address is incomplete");
                    }
                }
                if (receiver == null) {
                    receiver = new JSONObject().put("id", user.optInt("receiverSeq", 0) + 1);
                    user.put("receiverSeq", receiver.getInt("id"));
                    receivers.put(receiver);
                }
                receiver.put("provinceId", Integer.parseInt(q.get("Province"))).put("cityId", Integer.parseInt(q.get("City")))
                        .put("districtId", Integer.parseInt(q.get("District"))).put("region", region).put("fullAddress", region + " " + q.get("address"))
                        .put("name", q.get("receiverName")).put("mobile", q.get("mobileNumber")).put("phone", q.getOrDefault("phoneNumber", ""));
                for (String field : new String[]{"address", "postCode", "areaCode", "phoneExt"}) {
                    receiver.put(field, q.getOrDefault(field, ""));
                }
                boolean isDefault = "true".equals(q.get("IsDefault")) || receivers.length() == 1;
                for (int i = 0; isDefault && i < receivers.length(); i++) {
                    receivers.getJSONObject(i).put("isDefault", false);
                }
                receiver.put("isDefault", isDefault || receiver.optBoolean("isDefault"));
                return new JSONObject().put("receiverId", receiver.getInt("id")).put("StatusInfo", Backend.status(true, "Address saved"));
            }
            default:
                return null;
        }
    }

    /** "province city district" for the region ids asked for, or null when one is not known. */
    private static String regionNames(Backend backend, Map<String, String> q) throws Exception {
        JSONObject regions = backend.data.getJSONObject("accounts").getJSONObject("regions");
        String parent = "1", names = null;
        for (String level : new String[]{"Province", "City", "District"}) {
            String found = null;
            JSONArray children = regions.optJSONArray(parent);
            for (int i = 0; children != null && i < children.length(); i++) {
                if (String.valueOf(children.getJSONObject(i).getInt("id")).equals(q.get(level))) {
                    found = children.getJSONObject(i).getString("name");
                }
            }
            if (found == null) {
                return null;
            }
            names = names == null ? found : names + " " + found;
            parent = q.get(level);
        }
        return names;
    }

    /** Names the account by a login string (a new one unless given) and marks it logged in. */
    private static JSONObject login(Backend backend, JSONObject account, String loginStr) throws Exception {
        if (loginStr == null) {
            loginStr = UUID.randomUUID().toString();
        }
        account.put("loggedIn", true);
        backend.users.put(loginStr, account);
        return new JSONObject().put("loginStr", loginStr);
    }

    private static JSONObject find(Backend backend, String key, String value) {
        for (JSONObject account : backend.users.values()) {
            if (value != null && value.equals(account.optString(key))) {
                return account;
            }
        }
        return null;
    }

    /** The profile of the user asked for; one without menu rows gets them from the data on first use. */
    private static JSONObject profile(Backend backend, Map<String, String> q) throws Exception {
        String id = q.getOrDefault("hpUid", q.getOrDefault("toUID", ""));
        JSONObject profile = backend.data.getJSONObject("accounts").getJSONObject("profiles").optJSONObject(id);
        if (profile != null && !profile.has("menu")) {
            links(backend, id, profile);
        }
        return profile;
    }

    /**
     * The user's rows: the shops he runs or is paid for ("cartOrder" "shops"), the items he sells, bought
     * or commented on; his comments are his posts (kid 3).
     */
    private static void links(Backend backend, String id, JSONObject profile) throws Exception {
        JSONArray menu = new JSONArray(), posts = new JSONArray();
        JSONArray shops = backend.data.getJSONObject("cartOrder").getJSONArray("shops");
        for (int i = 0; i < shops.length(); i++) {
            JSONObject shop = shops.getJSONObject(i);
            if (id.equals(shop.optString("shopUid")) || id.equals(shop.optString("payeeUid"))) {
                menu.put(row(shop.getString("name"), "", "Shop", 200010, "&shopId=" + shop.getInt("shopId")));
            }
        }
        JSONArray items = backend.data.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String role = id.equals(item.optString("sellerId")) ? "Sells" : id.equals(item.optString("buyerId")) ? "Bought" : null;
            JSONArray buyers = item.optJSONArray("buyers");
            for (int j = 0; buyers != null && j < buyers.length(); j++) {
                role = role == null && id.equals(buyers.optString(j)) ? "Bought" : role;
            }
            JSONArray comments = item.optJSONArray("comments");
            for (int j = 0; comments != null && j < comments.length(); j++) {
                if (id.equals(comments.getJSONObject(j).optString("userId"))) {
                    posts.put(new JSONObject().put("kid", 3).put("userName", profile.getString("name")).put("text", comments.getJSONObject(j).getString("content")));
                    role = role == null ? "Commented" : role;
                }
            }
            if (role != null) {
                JSONArray pics = item.optJSONArray("pics");
                menu.put(row(item.getString("name"), pics == null ? "" : pics.optString(0), role, 200001, "ItemID=" + item.getLong("itemId")));
            }
        }
        profile.put("menu", menu).put("posts", posts);
    }

    private static JSONObject row(String title, String image, String info, int type, String param) throws Exception {
        return new JSONObject().put("title", title).put("images", new JSONArray().put(image)).put("info", new JSONObject().put("text", info))
                .put("action", new JSONObject().put("actionType", type).put("name", title).put("actionParam", param));
    }

    /** One page of a profile's menu rows, or of its posts of the kid asked for. */
    private static Object homePage(Backend backend, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject profile = profile(backend, q);
        if (profile == null) {
            return fail("No such user");
        }
        String id = q.getOrDefault("hpUid", q.getOrDefault("toUID", ""));
        JSONObject following = user == null ? null : user.optJSONObject("following");
        JSONObject owner = new JSONObject().put("id", id).put("name", profile.getString("name"))
                .put("followers", profile.optInt("followers"))
                .put("followed", following != null && following.has(id));
        JSONArray all = new JSONArray();
        if (q.containsKey("kid")) {
            JSONArray posts = profile.getJSONArray("posts");
            for (int i = 0; i < posts.length(); i++) {
                if (String.valueOf(posts.getJSONObject(i).getInt("kid")).equals(q.get("kid"))) {
                    all.put(posts.get(i));
                }
            }
        } else {
            all = profile.getJSONArray("menu");
        }
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int size = Integer.parseInt(q.getOrDefault("size", "20"));
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) {
            shown.put(all.get(i));
        }
        JSONObject reply = new JSONObject().put("user", owner).put("page", page)
                .put("pageCount", Math.max(1, (all.length() + size - 1) / size));
        reply.put(q.containsKey("kid") ? "feeds" : "items", shown);
        return Backend.ok(reply);
    }

    static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("StatusInfo", Backend.status(false, message));
    }
}
