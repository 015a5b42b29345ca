/*
 * Parses the order detail reply: its lines through OrderItem.list under items, a remark with two
 * texts, and three remark labels.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * What the order detail page lists: the order's lines, then its remark row.
 */
public class OrderDetailData {
    public ArrayList items;
    public Remark remark;
    public RemarkLabels remarkLabels;

    public OrderDetailData(JsonNode node) {
        items = OrderItem.list(node, "items");
        remark = new Remark(node.getObject("remark"));
        remarkLabels = new RemarkLabels(node.getObject("remarkLabels"));
    }

    /**
     * Both texts are read with optString, so a missing key gives an empty string, not null.
     */
    public static class Remark {
        public String firstText;
        public String secondText;

        Remark(JSONObject node) {
            firstText = node.optString("firstText");
            secondText = node.optString("secondText");
        }
    }

    /**
     * Each label is read with optString, so a missing key gives an empty string; the labels and
     * the remark texts are not linked by this code.
     */
    public static class RemarkLabels {
        public String firstLabel;
        public String secondLabel;
        public String thirdLabel;

        RemarkLabels(JSONObject node) {
            firstLabel = node.optString("firstLabel");
            secondLabel = node.optString("secondLabel");
            thirdLabel = node.optString("thirdLabel");
        }
    }
}
