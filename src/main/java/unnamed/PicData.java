package unnamed;

import java.io.Serializable;

/**
 * A person's thumbnail: the picture and the user it opens.
 */
public class PicData implements Serializable {
    public String picUrl;
    public long uid;

    public PicData(JsonNode node) {
        picUrl = node.optString("picUrl");
        uid = node.optLong("uid");
    }
}
