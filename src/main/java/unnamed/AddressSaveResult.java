package unnamed;

/**
 * Reply of an added address: its status and the id the server gave the address.
 */
public class AddressSaveResult {
    public LoadResult status;
    public int receiverId;

    public AddressSaveResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        receiverId = node.optInt("receiverId");
    }
}
