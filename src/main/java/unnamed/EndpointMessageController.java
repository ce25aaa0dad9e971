package unnamed;

import f0.android.AbstractActivity;

import alterel.endpoint.EndpointShowMessageActivity;

/**
 * Controller of the endpoint's message activity; holds the message its dialog shows.
 */
public final class EndpointMessageController extends ActivityController {
    public String message;

    public EndpointMessageController() {
        super((Class<AbstractActivity>) (Class) EndpointShowMessageActivity.class);
    }
}
