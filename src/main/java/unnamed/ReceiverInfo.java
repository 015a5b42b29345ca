package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A saved receiver address of the user: who gets the parcel, how to reach them and where.
 */
public class ReceiverInfo implements Serializable {
    public int id;
    public String receiverName = "";
    public String mobileNumber = "";
    public String phoneNumber = "";
    /** The street part of the address. */
    public String address = "";
    public int cityId;
    /** Province, city and district names. */
    public String region = "";

    public ReceiverInfo() {
    }

    public ReceiverInfo(JSONObject node) {
        id = node.optInt("id");
        receiverName = node.optString("name");
        mobileNumber = node.optString("mobile");
        phoneNumber = node.optString("phone");
        address = node.optString("address");
        cityId = node.optInt("cityId");
        region = node.optString("region");
    }
}
