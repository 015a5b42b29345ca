package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of a server form. type is text, textarea, number, password, select, checkbox, photo,
 * file, image (sourceId names the image) or label. A select with a parent takes its options from
 * the catalog catalogId for the parent's chosen value.
 */
public class FieldItem implements Serializable {
    public String name;
    public String label;
    public String type;
    public String value;
    public String sourceId;
    public String catalogId;
    public String parent;
    public ArrayList<SpinnerOption> options = new ArrayList<SpinnerOption>();

    public FieldItem(JSONObject node) {
        name = node.optString("name");
        label = node.optString("label");
        type = node.optString("type", "text");
        value = node.optString("value");
        sourceId = node.optString("sourceId");
        catalogId = node.optString("catalogId");
        parent = node.optString("parent");
        options = SpinnerOption.list(node, "options");
    }
}
