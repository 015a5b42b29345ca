package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A coupon the user may apply. Type 1 takes benefit off when the goods exceed condition, type 3
 * takes benefit off, type 0 is "no coupon, the shop's promotions".
 */
public class Coupon implements Serializable {
    public int id;
    public int type;
    public TextValue benefit;
    public TextValue condition;
    public boolean selected;

    public Coupon(JSONObject node) {
        id = node.optInt("id");
        type = node.optInt("type");
        benefit = new TextValue(node.optString("benefit"));
        condition = new TextValue(node.optString("condition"));
        selected = node.optBoolean("selected");
    }
}
