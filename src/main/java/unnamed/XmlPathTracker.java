/*
 * Keeps element names by depth and tests whether a given slash-joined path equals the current one.
 */
package unnamed;

/**
 * This class is used internally for path tracking.
 */
public final class XmlPathTracker {
    public final String[] elements;
    /**
     * -1 means no element is open. Index 0 is never part of the joined path.
     */
    public int depth;

    public XmlPathTracker() {
        elements = new String[10];
        depth = -1;
    }

    public final boolean matches(final String path) {
        final int depth = this.depth;
        String trackerPath;
        // Depths outside 0 to 9 compare against an empty path. Example: depth 2 with elements
        // [root, a, b] builds a/b, and depth 0 builds an empty string.
        if (depth >= 0 && depth < 10) {
            final String[] elements = this.elements;
            final int endExclusive = depth + 1;
            final StringBuilder builder = new StringBuilder(100);
            for (int i = 1; i < endExclusive; ++i) {
                if (1 < i) {
                    builder.append('/');
                }
                builder.append(elements[i]);
            }
            trackerPath = builder.toString();
        } else {
            trackerPath = "";
        }
        return path.equals(trackerPath);
    }
}
