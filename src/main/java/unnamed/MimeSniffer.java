package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;

/**
 * Tells an image's MIME type from its leading bytes; null when the bytes are not recognised.
 */
public final class MimeSniffer {
  public static String detect(byte[] bytes) throws IOException {
    return URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
  }
}
