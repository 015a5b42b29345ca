package unnamed;

/**
 * Reply of a request on a picture or a user (a follow): its status and the server's content.
 */
public class PictureResult {
    public LoadResult status;
    public String content;

    public PictureResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        content = node.isNull("content") ? null : node.optString("content");
    }
}
