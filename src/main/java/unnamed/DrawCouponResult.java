package unnamed;

/**
 * The reply to drawing a coupon by its code: the coupon now in the user's list.
 */
public class DrawCouponResult {
    public LoadResult status;
    public Coupon coupon;

    public DrawCouponResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        coupon = new Coupon(node.getObject("coupon"));
    }
}
