// Part of the backend stand-in: the start page's advert and the background check for new messages.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class AdvertRoutes implements Backend.Router {

    public Object route(Backend backend, String name, Map<String, String> q, JSONObject user) throws Exception {
        if (name.equals("/app/Advert")) {
            return Backend.ok(new JSONObject().put("advert", backend.data.getJSONObject("advert")));
        }
        if (!name.equals("/app/CheckNew")) {
            return null;
        }
        int lastId = Integer.parseInt(q.getOrDefault("LastID", "0"));
        JSONArray all = backend.data.getJSONArray("messages");
        JSONArray fresh = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("id") > lastId) {
                fresh.put(all.getJSONObject(i));
            }
        }
        return Backend.ok(new JSONObject().put("messages", fresh));
    }
}
