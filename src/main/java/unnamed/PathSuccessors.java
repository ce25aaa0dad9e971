/*
 * Lets Guava graph traversal walk file paths: each node is cast to Path, and its successors come
 * from MoreFiles.a.
 */
package unnamed;

import com.google.common.graph.SuccessorsFunction;
import com.google.common.io.MoreFiles;

import java.nio.file.Path;

public final class PathSuccessors implements SuccessorsFunction {
  @Override
  public final Iterable successors(Object node) {
    return MoreFiles.a((Path)node);
  }
}
