/*
 * Reads metadata for a path on the local file system through java.nio without following symbolic
 * links, and turns it into a FileMetadata, or null when the path cannot be read.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;

public class NioSystemFileSystem extends FileSystemBase {

  /**
   * A zero time counts as absent: a time at the epoch, 0 ms, yields null rather than 0.
   */
  public static Long toMillisOrNull(FileTime fileTime) {
    long millis = fileTime.toMillis();
    return millis != 0L
        ? Long.valueOf(millis)
        : null;
  }

  @Override
  public final FileMetadata metadataOrNull(DirectoryNode rootDir) throws IOException {
    Path path = Paths.get(rootDir.bytes.toUtf8(), new String[0]);
    BasicFileAttributes nioMetadata = null;
    try {
      nioMetadata =
          Files.readAttributes(path, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
    } catch (FileSystemException e) {
      return null;
    }
    // For a link, size and times describe the link itself, and its target path is read as stored,
    // possibly relative.
    Path symOrigin = nioMetadata.isSymbolicLink() ? Files.readSymbolicLink(path) : null;
    boolean isRegularFile = nioMetadata.isRegularFile();
    boolean isDir = nioMetadata.isDirectory();
    DirectoryNode symlink = symOrigin != null ? DirectoryNode.Companion.get(symOrigin.toString()) : null;
    Long size = nioMetadata.size();
    FileTime creationTime = nioMetadata.creationTime();
    Long createdAtMillis = creationTime != null ? toMillisOrNull(creationTime) : null;
    FileTime lastModifiedTime = nioMetadata.lastModifiedTime();
    Long lastModifiedAtMillis = lastModifiedTime != null ? toMillisOrNull(lastModifiedTime) : null;
    FileTime lastAccessTime = nioMetadata.lastAccessTime();
    Long lastAccessAtMillis = lastAccessTime != null ? toMillisOrNull(lastAccessTime) : null;
    return new
        FileMetadata(
        isRegularFile,
        isDir,
        symlink,
        size,
        createdAtMillis,
        lastModifiedAtMillis,
        lastAccessAtMillis,
        null,
        128,
        null);
  }

  @Override
  public final String toString() {
    return "NioSystemFileSystem";
  }
}
