/*
 * Request handler that hands its callback to BaseUriHandler when constructed.
 */
package unnamed;

import java.io.IOException;
import java.net.URI;

public class UriRequestHandler extends BaseUriHandler {
    public UriRequestHandler(HandlerOwner owner, String name, URI uri, RequestCallback handler) throws IOException {
        super(handler);
    }
}
