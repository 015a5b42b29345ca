package unnamed;

import org.json.JSONObject;

/**
 * One shipping record: when ("yyyy-MM-dd HH:mm:ss") and what happened.
 */
public class LogisticItem {
    public String time;
    public String content;
    /** The day shown above the record; empty when the record above is of the same day. */
    public String dayLabel = "";

    public LogisticItem(JSONObject node) {
        time = node.optString("time");
        content = node.optString("content");
    }
}
