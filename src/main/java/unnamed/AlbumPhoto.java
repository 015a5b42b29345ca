package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked picture: its id and file path, where it came from (source 1: a local file, 3: the grid's
 * "add" cell), and how far its upload is (progress 0..100; state 0 while uploading).
 */
public class AlbumPhoto implements Parcelable {
    public String id;
    public String path;
    public int type;
    public int state;
    public int source;
    public int progress;

    public AlbumPhoto() {
    }

    private AlbumPhoto(Parcel in) {
        id = in.readString();
        path = in.readString();
        type = in.readInt();
        state = in.readInt();
        source = in.readInt();
        progress = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(path);
        out.writeInt(type);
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
