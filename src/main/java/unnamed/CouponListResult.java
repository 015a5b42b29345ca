package unnamed;

import java.util.ArrayList;

/**
 * The user's coupons: one page of them, the coupons offered to the user, and which page it is.
 */
public class CouponListResult {
    public LoadResult status;
    public ArrayList coupons = new ArrayList();
    public ArrayList extraCoupons = new ArrayList();
    /** Null when the reply is not paged. */
    public PageInfo pageInfo;

    public CouponListResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        for (JsonNode n : JsonNode.list(node, "coupons")) {
            coupons.add(new Coupon(n));
        }
        for (JsonNode n : JsonNode.list(node, "extraCoupons")) {
            extraCoupons.add(new Coupon(n));
        }
        if (node.has("pageInfo")) {
            pageInfo = new PageInfo();
            pageInfo.currentPage = node.getObject("pageInfo").optInt("currentPage");
            pageInfo.pageCount = node.getObject("pageInfo").optInt("pageCount");
        }
    }

    public static class PageInfo {
        public int currentPage;
        public int pageCount;
    }
}
