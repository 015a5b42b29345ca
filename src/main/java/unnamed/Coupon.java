package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A coupon the user may apply. Type 1 takes benefit off when the goods exceed condition, type 3
 * takes benefit off, type 0 is "no coupon, the shop's promotions"; in the user's own list type 2
 * is a points coupon. In that list id 0 is a coupon the user holds, any other id a coupon offered
 * to the user (accept or reject it), count of total left.
 */
public class Coupon implements Serializable {
    public int id;
    public int type;
    public TextValue benefit;
    /** The amount the goods must exceed; null when there is none. */
    public TextValue condition;
    public boolean selected;
    public String title;
    public int count;
    public int total;
    public boolean hasValidity;
    public String validFrom;
    public String validTo;
    public String note;
    /** Where a tap on the coupon leads; null for none. */
    public ActionItem action;

    public Coupon(JSONObject node) {
        id = node.optInt("id");
        type = node.optInt("type");
        benefit = new TextValue(node.optString("benefit"));
        condition = node.has("condition") ? new TextValue(node.optString("condition")) : null;
        selected = node.optBoolean("selected");
        title = node.optString("title");
        count = node.optInt("count");
        total = node.optInt("total");
        validFrom = node.optString("validFrom");
        validTo = node.optString("validTo");
        hasValidity = validTo.length() > 0;
        note = node.optString("note");
        action = node.has("action") ? new ActionItem(node.optJSONObject("action")) : null;
    }
}
