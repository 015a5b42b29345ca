package unnamed;

/**
 * The server's answer to the update check: the status, and the newer version's number, size and
 * download address.
 */
final class UpdateResult {
    final LoadResult status;
    final String version;
    final String size;
    final String url;

    UpdateResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        version = node.optString("version");
        size = node.optString("size");
        url = node.optString("url");
    }
}
