package unnamed;

/**
 * A file for a multipart upload: its name, bytes (null sends none), the path it came from and its
 * type.
 */
public class UploadFile {
    public String name;
    public byte[] data;
    public String path;
    public String mimeType;

    public UploadFile(String name, byte[] data, String path, String mimeType) {
        this.name = name;
        this.data = data;
        this.path = path;
        this.mimeType = mimeType;
    }
}
