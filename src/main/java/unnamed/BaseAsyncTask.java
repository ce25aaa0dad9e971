/*
 * Async task base that makes onCancelled a final no-op, so subclasses cannot override it.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    @Override // android.os.AsyncTask
    public final void onCancelled() {
    }
}
