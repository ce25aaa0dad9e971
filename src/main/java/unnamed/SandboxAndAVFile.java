/*
 * Value object for a file path with a mutable score, an optional root directory and an AV flag.
 * The constructor computes relativePath eagerly by removing the root and leading slashes, and also
 * sets up three lazily computed values, each built by SandboxFileLazyValue with index 0, 1 or 2.
 * Equality and hashing use only path, score, rootDir and isAVFile.
 */
package unnamed;

public final class SandboxAndAVFile {

    public static final int INITIAL_SCORE;

    public final String path;

    /**
     * Mutable yet part of equals and hashCode, so changing it while the object is in a hash-based
     * collection makes it unfindable there.
     */
    public int score;

    public final String rootDir;

    public final boolean isAVFile;

    public final gd1 lazyName$delegate;

    public final gd1 lazyParentDir$delegate;

    public final gd1 lazyRelativePath$delegate;

    /**
     * Equals path unchanged when rootDir is null.
     */
    public final String relativePath;

    static {
        INITIAL_SCORE = 0;
        new Companion(null);
    }

    public SandboxAndAVFile(String path, int score, String rootDir, boolean isAVFile) {
        Intrinsics.g(path, "path");
        this.path = path;
        this.score = score;
        this.rootDir = rootDir;
        this.isAVFile = isAVFile;
        this.lazyName$delegate = ti0.b(new SandboxFileLazyValue(this, 0));
        this.lazyParentDir$delegate = ti0.b(new SandboxFileLazyValue(this, 1));
        this.lazyRelativePath$delegate = ti0.b(new SandboxFileLazyValue(this, 2));
        // Strip the root directory, then any leading '/' characters.
        if (rootDir != null) {
            String trimmed = "";
            String stripped = kc1.I(path, rootDir);
            int length = stripped.length();
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                char charAt = stripped.charAt(index);
                // A one-element separator set, so match ends as 0 for '/' and -1 for any other
                // character.
                char[] separators = {'/'};
                int match = 0;
                while (true) {
                    if (match >= 1) {
                        match = -1;
                        break;
                    }
                    if (charAt == separators[match]) {
                        break;
                    }
                    match++;
                }
                // The first character that is not '/' keeps the rest of the string: "//a/b"
                // becomes "a/b", while an empty or all-slash string leaves trimmed as "".
                if (!(match >= 0)) {
                    trimmed = stripped.subSequence(index, stripped.length()).toString();
                    break;
                }
                index++;
            }
            path = trimmed;
        }
        this.relativePath = path;
    }

    /**
     * Reads the third lazy value, not the relativePath field computed in the constructor.
     */
    public final String getRelativePath() {
        return (String) this.lazyRelativePath$delegate.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SandboxAndAVFile)) {
            return false;
        }
        SandboxAndAVFile other = (SandboxAndAVFile) obj;
        if (!Intrinsics.areEqual(this.path, other.path) || this.score != other.score || !Intrinsics.areEqual(this.rootDir, other.rootDir) || this.isAVFile != other.isAVFile) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCombineInt = PathStringHelpers.hashCombineInt(this.score, this.path.hashCode() * 31, 31);
        String dir = this.rootDir;
        return Boolean.hashCode(this.isAVFile) + ((hashCombineInt + (dir == null ? 0 : dir.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "SandboxAndAVFile(path=" + this.path + ", score=" + this.score + ", rootDir=" + this.rootDir + ", isAVFile=" + this.isAVFile + ")";
    }

    public SandboxAndAVFile(String path, int score, String rootDir, boolean isAVFile, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 defaults score to -1, bit 4 rootDir to null and bit 8 isAVFile to false; path
        // has no default.
        this(path, (mask & 2) != 0 ? -1 : score, (mask & 4) != 0 ? null : rootDir, (mask & 8) != 0 ? false : isAVFile);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
