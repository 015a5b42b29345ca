package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The owner of a home page as its header shows him: name, avatar, follower count, whether the
 * viewer follows him and the id a follow request names.
 */
public class HomePageUser implements Serializable {
    public String name;
    public String avatar;
    public boolean followed;
    public int followers;
    public String content;
    public PageInfo pageInfo = new PageInfo();

    public HomePageUser(JSONObject node) {
        name = node.optString("name");
        avatar = node.optString("avatar");
        followed = node.optBoolean("followed");
        followers = node.optInt("followers");
        content = node.optString("content");
        pageInfo.requestId = node.optString("id");
    }
}
