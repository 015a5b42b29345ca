package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A photo album of the device: its name and the ids of its pictures.
 */
public class AlbumInfo implements Serializable {
    public String name;
    public ArrayList<Integer> picIds = new ArrayList<Integer>();

    public AlbumInfo(String name) {
        this.name = name;
    }
}
