/*
 * Marker interface that adds no members to Closeable; implementers supply only close().
 */
package unnamed;

import java.io.Closeable;

public interface ReleasableResource extends Closeable {
}
