package unnamed;

import org.json.JSONException;

/**
 * Reply of the device registration: the new account and the login string that names it.
 */
public class RegisterResponse {
    public LoadResult status;
    public String loginStr;
    public String userName;
    public String password;

    public RegisterResponse(String content) throws JSONException {
        JsonNode node = new JsonNode(content);
        status = new LoadResult(node.getObject("StatusInfo"));
        loginStr = node.optString("loginStr");
        userName = node.optString("userName");
        password = node.optString("password");
    }
}
