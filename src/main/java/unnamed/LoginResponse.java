package unnamed;

import org.json.JSONObject;

/**
 * Reply of a login or login check: the user the login string belongs to.
 */
public class LoginResponse {
    public LoadResult status;
    public String userId;
    public String userName;
    public String userKey;
    /** The login string that names the account from now on. */
    public String loginStr;
    /** The user a phone login logged in. */
    public JsonNode user;

    public LoginResponse(JSONObject node) {
        status = new LoadResult(node.optJSONObject("StatusInfo"));
        userId = node.optString("userId");
        userName = node.optString("userName");
        userKey = node.optString("userKey");
        loginStr = node.optString("loginStr");
        try {
            user = new JsonNode(node.optJSONObject("user"));
        } catch (org.json.JSONException e) {
            user = null;
        }
    }
}
