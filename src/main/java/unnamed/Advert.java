package unnamed;

import android.graphics.Color;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The full-screen advert in front of the start page: type 0 is tapped to open its first action,
 * type 1 only shows.
 */
public class Advert implements Serializable {
    public int type;
    public String imageUrl;
    /** Milliseconds the advert stays. */
    public long displayTime;
    /** Minutes that must pass before it shows again. */
    public int popupInterval;
    public boolean touchToClose;
    public int backgroundColor;
    public ArrayList actions;

    public Advert(JSONObject node) {
        type = node.optInt("type");
        imageUrl = node.optString("imageUrl");
        displayTime = node.optLong("displayTime");
        popupInterval = node.optInt("popupInterval");
        touchToClose = node.optBoolean("touchToClose");
        backgroundColor = Color.parseColor(node.optString("backgroundColor", "#FFFFFF"));
        actions = ActionItem.list(node, "actions");
    }
}
