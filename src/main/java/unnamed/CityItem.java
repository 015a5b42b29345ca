/*
 * Reads a city's id and name from a JSON node and carries them between screens as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A city or district the user can pick.
 */
public class CityItem implements Parcelable, Serializable {
    public int id;
    public String name;

    public CityItem(JSONObject node) {
        // Missing keys give 0 and an empty name rather than an error.
        id = node.optInt("id");
        name = node.optString("name");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
    }

    public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>() {
        public CityItem createFromParcel(Parcel in) {
            // The empty node sets 0 and an empty name, which the next two lines overwrite.
            CityItem item = new CityItem(new JSONObject());
            // Reads in the order writeToParcel writes, id and then name; changing one order
            // without the other mixes up the fields.
            item.id = in.readInt();
            item.name = in.readString();
            return item;
        }

        public CityItem[] newArray(int size) {
            return new CityItem[size];
        }
    };
}
