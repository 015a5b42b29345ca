package unnamed;

/**
 * An honor a person holds: its title, description, picture, type and id.
 */
public class HonorInfo {
    public String title;
    public String description;
    public String imageUrl;
    public String type;
    public String id;

    public HonorInfo(JsonNode node) {
        title = node.optString("title");
        description = node.optString("description");
        imageUrl = node.optString("imageUrl");
        type = node.optString("type");
        id = node.optString("id");
    }
}
