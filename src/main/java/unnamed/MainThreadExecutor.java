/*
 * Executor that runs each command by posting it to a main-looper Handler, so commands run later on
 * the main thread in post order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());
    
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        this.handler.post(command);
    }
}
