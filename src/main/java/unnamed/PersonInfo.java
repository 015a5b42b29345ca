package unnamed;

import java.util.ArrayList;

/**
 * One person a person detail page lists: avatar, name, description, a picture or else an honor
 * (null when none), and a moment. Absent texts are "".
 */
public class PersonInfo {
    public String avatarUrl;
    public String name;
    public String description;
    public String imageUrl;
    public String moment;
    public HonorInfo honor;

    public PersonInfo(JsonNode node) {
        avatarUrl = node.optString("avatarUrl");
        name = node.optString("name");
        description = node.optString("description");
        imageUrl = node.optString("imageUrl");
        moment = node.optString("moment");
        honor = node.has("honor") ? new HonorInfo(node.getObject("honor")) : null;
    }

    /** The persons of the array under the key. */
    public static ArrayList list(JsonNode node, String key) {
        ArrayList persons = new ArrayList();
        for (JsonNode n : JsonNode.list(node, key)) {
            persons.add(new PersonInfo(n));
        }
        return persons;
    }
}
