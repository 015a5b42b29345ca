// Stand-in for the server's micro-blog posts (the posts a micro-blog detail page lists), served
// from the "weibo" seed of data.json. The person detail page is a content page (ContentRoutes).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class WeiboRoutes implements Backend.Router {
    @Override
    public Object route(Backend backend, String name, Map<String, String> q, JSONObject user) throws Exception {
        if (!name.equals("/weibo/WeiboList")) {
            return null;
        }
        // SinceID asks for the posts after it, oldest first; MaxID for those before it, newest first.
        boolean newer = q.containsKey("SinceID");
        long from = Long.parseLong(q.getOrDefault(newer ? "SinceID" : "MaxID", String.valueOf(Long.MAX_VALUE)));
        List<JSONObject> posts = new ArrayList<JSONObject>();
        JSONArray all = backend.data.getJSONObject("weibo").getJSONArray("posts");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("userId").equals(q.getOrDefault("UserID", ""))) {
                posts.add(all.getJSONObject(i));
            }
        }
        if (posts.isEmpty()) {
            return new JSONObject().put("StatusInfo", Backend.status(false, "No such micro-blog"));
        }
        posts.sort(Comparator.comparingLong(p -> newer ? p.optLong("id") : -p.optLong("id")));
        int size = Integer.parseInt(q.getOrDefault("PageSize", "5"));
        int skipped = 0;
        JSONArray batch = new JSONArray();
        for (JSONObject post : posts) {
            if (newer ? post.optLong("id") <= from : post.optLong("id") >= from) {
                skipped++;
            } else if (batch.length() < size) {
                batch.put(post);
            }
        }
        JSONObject feed = new JSONObject().put("items", batch);
        if (skipped + batch.length() < posts.size()) {
            feed.put("nextPage", skipped / size + 2);
        }
        return Backend.ok(new JSONObject().put("body", new JSONObject().put("feed", feed))
                .put("paging", new JSONObject().put("currentPage", skipped / size + 1)));
    }
}
