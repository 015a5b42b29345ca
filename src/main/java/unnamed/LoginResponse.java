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

    public LoginResponse(JSONObject node) {
        status = new LoadResult(node.optJSONObject("StatusInfo"));
        userId = node.optString("userId");
        userName = node.optString("userName");
        userKey = node.optString("userKey");
    }
}
