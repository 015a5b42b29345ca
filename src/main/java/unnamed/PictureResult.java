package unnamed;

/**
 * The reply to a favourite being added or removed: the status, the entry's id once added, and
 * what adds it again once removed.
 */
public class PictureResult {
    public LoadResult status;
    /** Null when the reply names no entry. */
    public String collectId;
    /** Null when the reply carries none. */
    public ItemDetail.FavoriteInfo favoriteInfo;

    public PictureResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        collectId = node.has("collectId") ? node.optString("collectId") : null;
        favoriteInfo = node.has("favoriteInfo") ? new ItemDetail.FavoriteInfo(node.getObject("favoriteInfo")) : null;
    }
}
