package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's saved receiver addresses, as the receiver list screen shows them.
 */
public class AddressList implements Serializable {
    public LoadResult status;
    /** The reply holds the list (an empty one too). */
    public boolean hasData;
    public ArrayList<ReceiverInfo> receivers = new ArrayList<ReceiverInfo>();

    public AddressList(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        for (JsonNode receiver : JsonNode.list(node, "receivers")) {
            receivers.add(new ReceiverInfo(receiver));
        }
        hasData = node.optJSONArray("receivers") != null;
    }
}
