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
    /** The region and the street: "province city district street". */
    public String fullAddress = "";
    public int provinceId;
    public int districtId;
    public String postCode = "";
    public String areaCode = "";
    public String phoneExt = "";
    /** The address orders go to unless another is chosen. */
    public boolean isDefault;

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
        fullAddress = node.optString("fullAddress");
        provinceId = node.optInt("provinceId");
        districtId = node.optInt("districtId");
        postCode = node.optString("postCode");
        areaCode = node.optString("areaCode");
        phoneExt = node.optString("phoneExt");
        isDefault = node.optBoolean("isDefault");
    }
}
