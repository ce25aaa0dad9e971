/*
 * Task that, when run, passes its fixed message to AndroidEnv.showToast.
 */
package unnamed;

public final class StringLogRunnable extends RunnableTask {
    public final String message;

    public StringLogRunnable(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        f0.android.AndroidEnv.showToast(this.message);
    }
}
