/*
 * Reads the server's account answer from a JSON node: the status from its StatusInfo object, and
 * the id, name and mobile as optional strings.
 */
package unnamed;

import java.io.Serializable;

/**
 * The logged-in user's account as "My account" shows it.
 */
public class UserInfoResult implements Serializable {
    public LoadResult loadResult;
    public String userId;
    public String userName;
    public String mobile;

    public UserInfoResult(JsonNode node) {
        loadResult = new LoadResult(node.getObject("StatusInfo"));
        userId = node.optString("userId");
        userName = node.optString("userName");
        mobile = node.optString("mobile");
    }
}
