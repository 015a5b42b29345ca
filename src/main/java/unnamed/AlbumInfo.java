package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A photo album of the device: its name, the ids of its pictures after the camera tile's 0, and
 * which of them are picked.
 */
public class AlbumInfo implements Serializable {
    public String name;
    public ArrayList<Integer> picIds = new ArrayList<Integer>(Collections.singletonList(0));
    public ArrayList<Boolean> checked = new ArrayList<Boolean>();

    public AlbumInfo(String name) {
        this.name = name;
    }
}
