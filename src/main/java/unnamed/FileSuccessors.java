/*
 * Supplies a file node's graph successors by returning Files.a for that file unchanged.
 */
package unnamed;

import com.google.common.graph.SuccessorsFunction;
import com.google.common.io.Files;

import java.io.File;

public final class FileSuccessors implements SuccessorsFunction<File> {

  @Override
  public final Iterable<File> successors(File file) {
    return Files.a(file);
  }
}
