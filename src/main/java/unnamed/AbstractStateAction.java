package unnamed;

/**
 * A step of a connection that its tunnel controller runs off the calling thread (post).
 */
public abstract class AbstractStateAction extends BackgroundTask {
    public final AppState2 state;

    public AbstractStateAction(AppState2 state) {
        this.state = state;
    }

    @Override
    public final void run() {
        perform();
    }

    public abstract void perform();
}
