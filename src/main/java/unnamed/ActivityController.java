package unnamed;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

/**
 * Controller of one screen: knows its activity class, so it can start the screen to show a
 * prompt when no activity of it is running.
 */
public abstract class ActivityController extends f0.android.ActivityController {

    public final Class<AbstractActivity> type;

    public ActivityController(final Class<AbstractActivity> type) {
        super();

        this.type = type;
    }

    /**
     * The activity, once created, becomes this controller's current one.
     */
    public final void attach(final AbstractActivity activity) {
        setActivity(activity);
    }

    public final void bindActivity(final AbstractActivity activity) {
        setActivity(activity);
    }

    /**
     * Shows the prompt in the running activity, or records it and starts the screen, which shows
     * it once resumed.
     */
    public final void showDialog(final PromptFactory factory) {
        final AbstractActivity activity = getActivity();
        if (activity != null && !activity.isTerminated()) {
            activity.openDialog(factory);
        } else {
            dialogBuilder = factory;
            AndroidEnv.app.startActivityOnNewTask(type);
        }
    }
}
