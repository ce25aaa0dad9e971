/*
 * Fills four task lists in the background and hands them to a fragment, reusing the lists cached
 * in shared app state when the scheduler's generation equals the last resolve code. After each
 * resolve it publishes the lists to that state and, before the user is ready, auto-selects a task
 * from the first or second list.
 */
package unnamed;

import f0.android.AbstractApplication;

import alterel.app.AppSettings;
import alterel.endpoint.Endpoint;

public final class ResolveTask extends BaseAsyncTask {
    public static final AppStateManager sessionState = AppSettings.applicationState;
    /**
     * This field is static, so it is shared across instances: it holds the code from the last
     * completed resolve and starts at 0.
     */
    public static int lastResult = 0;
    public final BaseFragment callback;
    public final TaskList list1 = new TaskList();
    public final TaskList list2 = new TaskList();
    public final TaskList list3 = new TaskList();
    public final TaskList list4 = new TaskList();
    public int resultCode;

    /** A fragment that shows the resolved lists. */
    public interface ResultCallback {
        void onResult(TaskList list1, TaskList list2, TaskList list3, TaskList list4);
    }

    private ResolveTask(BaseFragment baseFragment) {
        this.callback = baseFragment;
    }

    /**
     * Reads the generation under the scheduler's lock, then either calls back at once with the
     * cached lists or starts a new task. A fragment that is not a ResultCallback always starts a
     * task.
     */
    public static void run(BaseFragment baseFragment) {
        int i;
        synchronized (TaskScheduler.lock) {
            i = TaskScheduler.generation;
        }
        // Unchanged generation: hand out the cached lists instead of resolving again
        if (i == lastResult) {
            if (!(baseFragment instanceof ResultCallback)) {
                AbstractApplication.run(new ResolveTask(baseFragment), new Void[0]);
                return;
            }
            ResultCallback resultCallback = (ResultCallback) baseFragment;
            AppStateManager appStateManager = sessionState;
            resultCallback.onResult(appStateManager.list1, appStateManager.list2, appStateManager.list3, appStateManager.list4);
            return;
        }
        AbstractApplication.run(new ResolveTask(baseFragment), new Void[0]);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // TaskScheduler.resolveLists fills the four lists, and its return value becomes lastResult
        // once onPostExecute runs.
        this.resultCode = TaskScheduler.resolveLists(this.list1, this.list2, this.list3, this.list4);
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        lastResult = this.resultCode;
        BaseFragment baseFragment = this.callback;
        // The fragment gets the fresh lists before they replace the cached ones in shared state.
        if ((baseFragment instanceof ResultCallback)) {
            ((ResultCallback) baseFragment).onResult(this.list1, this.list2, this.list3, this.list4);
        }
        AppStateManager appStateManager = sessionState;
        appStateManager.getClass();
        boolean disabled = AppSettings.disabled;
        // The tunnel is read before the lists are replaced, for the auto-selection check below.
        Task profileHolder = appStateManager.tunnel;
        appStateManager.list1 = this.list1;
        appStateManager.list2 = this.list2;
        appStateManager.list3 = this.list3;
        appStateManager.list4 = this.list4;
        if (!this.list1.isEmpty() || !this.list2.isEmpty() || !this.list3.isEmpty() || !this.list4.isEmpty()) {
        }
        // The auto-selection below runs only before the user is ready and while no tunnel is
        // selected (the current tunnel's type is still UNKNOWN).
        if (appStateManager.userReady || profileHolder.type != ConnectionStatus.UNKNOWN) {
            return;
        }
        Endpoint.setUserIsReady();
        // list2 is searched only when list1 yields no task. If neither yields one, nothing is
        // selected, but the user is still marked ready.
        Task findTask = ProfileFinder.findTask(appStateManager.list1);
        if (findTask == null) {
            findTask = ProfileFinder.findTask(appStateManager.list2);
        }
        if (findTask != null) {
            appStateManager.updateProfile(findTask, true);
        }
    }
}
