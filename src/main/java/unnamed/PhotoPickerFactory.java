/*
 * Creates a two-button prompt dialog for choosing between capturing and picking a photo, built
 * with DefaultPromptBuilder. The factory keeps the activity and the two request codes, and hands
 * itself to both the cancel listener and the button action.
 */
package unnamed;

import f0.android.AbstractActivity;

public class PhotoPickerFactory extends PromptFactory {
    public AbstractActivity activity;
    public final int captureRequestCode;
    public final int pickRequestCode;

    public PhotoPickerFactory(int pickRequestCode, int captureRequestCode) {
        this.pickRequestCode = pickRequestCode;
        this.captureRequestCode = captureRequestCode;
    }

    @Override
    public final Prompt createActivityHelper(final AbstractActivity activity, final PromptCallback promptCallback) {
        // Stored on the factory, replacing any activity from an earlier call.
        this.activity = activity;
        PromptDialog.Builder activityHelperBuilder = new DefaultPromptBuilder(activity, promptCallback);
        activityHelperBuilder.view = null;
        activityHelperBuilder.setMessage(StringResources.pick_photo_msg);
        activityHelperBuilder.setTitle(StringResources.select_photo_title);
        activityHelperBuilder.setPositiveButton(StringResources.capture_photo_title);
        activityHelperBuilder.setNegativeButton(StringResources.pick_photo_msg);
        activityHelperBuilder.onCancelListener = new ActivityCancelListener(this, activity);
        activityHelperBuilder.listener = new PhotoPickerAction(this, promptCallback);
        return new PromptDialog(activityHelperBuilder);
    }

    /**
     * Does nothing here; a subclass may override it.
     */
    public void onShow(AbstractActivity activity) {
    }

}
