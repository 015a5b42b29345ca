// Stand-in for the server's messages between users: the history with one user a page at a time
// (page 1 the newest, each page oldest first), and sending a message, which the history then
// lists. The users are the home-page profiles; data "conversations" holds the conversations.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MessageRoutes implements Backend.Router {
    public Object route(Backend backend, String name, Map<String, String> q, JSONObject user) throws Exception {
        switch (name) {
            case "/weshop/user/WsMsgList": {
                JSONArray all = conversation(backend, q.getOrDefault("toUID", ""));
                if (user == null || all == null) {
                    return AccountRoutes.fail(user == null ? "Please log in" : "No such user");
                }
                int page = Integer.parseInt(q.getOrDefault("Page", "1"));
                int size = Integer.parseInt(q.getOrDefault("PageSize", "10"));
                JSONArray items = new JSONArray();
                for (int i = Math.max(0, all.length() - page * size); i < all.length() - (page - 1) * size; i++) {
                    items.put(all.get(i));
                }
                JSONObject paging = new JSONObject().put("page", page).put("pageCount", Math.max(1, (all.length() + size - 1) / size));
                return Backend.ok(new JSONObject().put("paging", paging).put("items", items));
            }
            case "/weshop/user/WsMsgAdd": {
                JSONArray all = conversation(backend, q.getOrDefault("toUID", ""));
                if (user == null || all == null || q.getOrDefault("Msg", "").trim().isEmpty()) {
                    return AccountRoutes.fail(user == null ? "Please log in" : all == null ? "No such user" : "Please write a message");
                }
                JSONObject message = new JSONObject().put("userId", Long.parseLong(user.getString("userId")))
                        .put("userName", user.getString("userName")).put("content", q.get("Msg"))
                        .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                all.put(message);
                return Backend.ok(new JSONObject().put("comment", message));
            }
            default:
                return null;
        }
    }

    /** The messages with the user of that id, oldest first; null when there is no such user. */
    private static JSONArray conversation(Backend backend, String id) throws Exception {
        if (!backend.data.getJSONObject("accounts").getJSONObject("profiles").has(id)) {
            return null;
        }
        JSONObject conversations = backend.data.getJSONObject("conversations");
        if (!conversations.has(id)) {
            conversations.put(id, new JSONArray());
        }
        return conversations.getJSONArray(id);
    }
}
