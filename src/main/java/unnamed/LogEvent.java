package unnamed;

import android.util.Log;

import f0.android.AndroidEnv;

/** Writes a line of the tunnel to the log. */
public final class LogEvent extends AbstractStateAction {
    public final String message;

    public LogEvent(AppState2 state, String message) {
        super(state);
        this.message = message;
    }

    @Override
    public final void perform() {
        Log.i(AndroidEnv.appName, message);
    }
}
