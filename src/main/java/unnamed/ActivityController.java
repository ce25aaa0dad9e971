package unnamed;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

/**
 * Controller of one activity class: shows its dialogs, starting the activity when none is
 * attached, and starts the activities it waits a result from.
 */
public abstract class ActivityController extends f0.android.ActivityController {

    public final Class<AbstractActivity> activityClass;

    public ActivityController(Class<AbstractActivity> activityClass) {
        this.activityClass = activityClass;
    }

    /**
     * The activity, once created, becomes this controller's current one.
     */
    public final void attach(AbstractActivity activity) {
        setActivity(activity);
    }

    public final void bindActivity(AbstractActivity activity) {
        setActivity(activity);
    }

    public static void checkUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the UI thread");
        }
    }

    /**
     * Called when the activity starts.
     */
    public void onStart() {
    }

    /**
     * Shows the dialog in the activity; without one, the activity is started and shows it when it
     * resumes.
     */
    public final void showDialog(PromptFactory factory) {
        AbstractActivity activity = getActivity();
        if (activity != null && !activity.isTerminated()) {
            activity.openDialog(factory);
        } else {
            dialogBuilder = factory;
            AndroidEnv.app.startActivityOnNewTask(activityClass);
        }
    }

    /**
     * Shows a page over the current one; BACK returns to it.
     */
    public final void show(Fragment page) {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().replace(ViewIds.container, page).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    /**
     * Lets the user pick a file; the activity's onActivityResult gets it under this request code.
     */
    public final void show(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        launchForResult(intent, requestCode, StringResources.empty);
    }

    /**
     * Starts an activity for a result; a toast shows the message when no activity handles it.
     */
    public final void launchForResult(Intent intent, int requestCode, int notFoundMessage) {
        AndroidEnv.startActivityForResultSafe(getActivity(), intent, requestCode, notFoundMessage);
    }
}
