package unnamed;

import alterel.app.AlteRelApplication;

/**
 * The start broadcast, whose receiver is enabled once the application has been initialized:
 * brings the application's services and receivers up again.
 */
public final class StartEvent extends BackgroundTask {

    @Override
    public void run() {
        AlteRelApplication.initialize();
    }
}
