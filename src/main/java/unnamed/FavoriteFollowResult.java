package unnamed;

/**
 * The reply to a favourite being added or removed, or to a follow: the status, the entry's id
 * once added, what adds it again once removed, and the follow's content.
 */
public class FavoriteFollowResult {
    public LoadResult status;
    /** Null when the reply names no entry. */
    public String collectId;
    public String content;
    /** Null when the reply carries none. */
    public ItemDetail.FavoriteInfo favoriteInfo;

    public FavoriteFollowResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        content = node.isNull("content") ? null : node.optString("content");
        collectId = node.has("collectId") ? node.optString("collectId") : null;
        favoriteInfo = node.has("favoriteInfo") ? new ItemDetail.FavoriteInfo(node.getObject("favoriteInfo")) : null;
    }
}
