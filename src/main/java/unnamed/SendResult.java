package unnamed;

/**
 * The reply to a sent message or comment: the status, and the comment as the list shows it.
 */
public class SendResult {
    public LoadResult status;
    /** Null when the reply carries no comment. */
    public CommentItem comment;

    public SendResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        comment = node.has("comment") ? new CommentItem(node.getObject("comment")) : null;
    }
}
