/*
 * Thin wrapper over Files.lines. readLines returns a lazily read stream of the file's lines in the
 * given charset, and the caller must close that stream to release the file.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** Utilities for {@code File} manipulation. */
public abstract class FileUtils2 {

    public static Stream<String> readLines(Path path, Charset charset) throws IOException {
        return Files.lines(path, charset);
    }
}
