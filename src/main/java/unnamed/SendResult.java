package unnamed;

/**
 * The reply to a sent message or comment.
 */
public class SendResult {
    public LoadResult status;

    public SendResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
    }
}
