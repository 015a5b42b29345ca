package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked picture: its file path or its id in the device's media store, where it came from (source 1:
 * the device, 3: the grid's "add" cell), and how far its upload is (progress 0..100; state 0 while
 * uploading, 1 otherwise).
 */
public class AlbumPhoto implements Parcelable {
    public String path;
    public int state;
    public int source;
    public int progress;

    public AlbumPhoto() {
    }

    private AlbumPhoto(Parcel in) {
        path = in.readString();
        state = in.readInt();
        source = in.readInt();
        progress = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeInt(state);
        out.writeInt(source);
        out.writeInt(progress);
    }

    public static final Parcelable.Creator<AlbumPhoto> CREATOR = new Parcelable.Creator<AlbumPhoto>() {
        public AlbumPhoto createFromParcel(Parcel in) {
            return new AlbumPhoto(in);
        }

        public AlbumPhoto[] newArray(int size) {
            return new AlbumPhoto[size];
        }
    };
}
