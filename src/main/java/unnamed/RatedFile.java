package unnamed;

/**
 * A file that the sandbox rates: its path, name, size, SHA-256 hash (hex) and rating (-1 unrated,
 * 0 clean, 1 or 2 malicious).
 */
public final class RatedFile {
    public final String path;
    public final String name;
    public final long fileSize;
    public final String hash;
    public int fileRating = -1;

    public RatedFile(String path, String name, long fileSize, String hash) {
        this.path = path;
        this.name = name;
        this.fileSize = fileSize;
        this.hash = hash;
    }

    @Override
    public final String toString() {
        return "RatedFile(path=" + path + ", hash=" + hash + ", rating=" + fileRating + ")";
    }
}
