package unnamed;

/**
 * The connection that stands for "no connection" (AppServices.idleConnection): it holds the empty
 * tunnel and takes no action.
 */
public final class IdleAppState extends AppState2 {
    public IdleAppState() {
        super(null, ModeType.stringCodec, null, null, null);
    }

    @Override
    public void dispatch(ConnectionAction action) {
    }
}
