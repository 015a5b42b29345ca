package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A shop location: a row of the nearby list, and the detail screen of one shop.
 */
public class ShopInfo implements Serializable {
    public int id;
    public String name;
    public String imageUrl;
    public String businessHours;
    public String address;
    public String phone;
    public String description;
    public String detailUrl;
    public String remark;
    /** 1 shows the discount badge. */
    public int discountType;
    /** Metres from the user's last fix; below 0 when unknown. */
    public int distance;

    public ShopInfo(JSONObject node) {
        id = node.optInt("id");
        name = node.optString("name");
        imageUrl = node.optString("imageUrl");
        businessHours = node.optString("businessHours");
        address = node.optString("address");
        phone = node.optString("phone");
        description = node.optString("description");
        detailUrl = node.optString("detailUrl");
        remark = node.optString("remark");
        discountType = node.optInt("discountType");
        distance = node.optInt("distance", -1);
    }
}
