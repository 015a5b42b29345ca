package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Action items shown together; the group's screen has a tab for each item.
 */
public class ActionGroup implements Serializable {
    public int id;
    public ArrayList items;

    public ActionGroup(JSONObject node) {
        id = node.optInt("id");
        items = ActionItem.list(node, "items");
    }
}
