package unnamed;

/**
 * The coupon chosen for one shop's part of the cart; couponId -1 is none.
 */
public class CouponItem {
    public int shopId;
    public int couponId = -1;
    public boolean selected;

    public CouponItem(int shopId) {
        this.shopId = shopId;
    }
}
