package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A choice of a spinner or check box list: the label shown and the value sent.
 */
public class SpinnerOption implements Serializable {
    public String label;
    public String value;

    public SpinnerOption(JSONObject node) {
        label = node.optString("label");
        value = node.optString("value");
    }

    public static ArrayList<SpinnerOption> list(JSONObject node, String key) {
        ArrayList<SpinnerOption> options = new ArrayList<SpinnerOption>();
        for (JsonNode n : JsonNode.list(node, key)) {
            options.add(new SpinnerOption(n));
        }
        return options;
    }
}
