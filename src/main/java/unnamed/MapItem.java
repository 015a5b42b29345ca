package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A place an entry stands for: its coordinates in degrees ("" when it has none), and what the
 * map popup and the place card show of it.
 */
public class MapItem implements Serializable {
    public String latitude;
    public String longitude;
    public String title;
    public String subtitle;
    public String address;
    public String phone;
    public String image;

    public MapItem(JSONObject node) {
        latitude = node.optString("latitude");
        longitude = node.optString("longitude");
        title = node.optString("title");
        subtitle = node.optString("subtitle");
        address = node.optString("address");
        phone = node.optString("phone");
        image = node.optString("image");
    }
}
