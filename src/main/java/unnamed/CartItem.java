package unnamed;

import org.json.JSONObject;

/**
 * A row of the cart list: a shop's delivery header (title set) or one of its goods (title null).
 */
public class CartItem {
    /** The shop's header text; null on a goods row. */
    public String title;
    public double price;
    public String name;
    public int quantity;
    public String priceText;
    public TextValue spec;
    /** The shop whose promotions and coupons the row shows. */
    public int promotionGroupId;
    public boolean hasPromotion;
    public int badgeFlag;
    public String badgeText;
    public int discountFlag;
    public String discountText;

    /** A shop's header row. */
    public CartItem(String title, double price, int shopId) {
        this.title = title;
        this.price = price;
        this.promotionGroupId = shopId;
    }

    /** A goods row. */
    public CartItem(JSONObject line, int shopId, String currency) {
        name = line.optString("name");
        quantity = line.optInt("quantity");
        price = line.optDouble("price");
        priceText = currency + String.format("%.2f", price);
        spec = new TextValue(line.optString("spec"));
        promotionGroupId = shopId;
        hasPromotion = line.optBoolean("hasPromotion");
        badgeText = line.optString("badge");
        badgeFlag = badgeText.length() > 0 ? 1 : 0;
        discountText = line.optString("discount");
        discountFlag = discountText.length() > 0 ? 1 : 0;
    }
}
