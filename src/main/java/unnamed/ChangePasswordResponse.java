package unnamed;

/**
 * Reply of a password change: whether it worked and the message for the user.
 */
public class ChangePasswordResponse {
    public LoadResult result;

    public ChangePasswordResponse(JsonNode node) {
        result = new LoadResult(node.getObject("StatusInfo"));
    }
}
