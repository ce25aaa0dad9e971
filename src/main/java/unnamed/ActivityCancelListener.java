/*
 * Dialog cancel listener that, when the dialog is cancelled, calls the stored PhotoPickerFactory's
 * onShow with the stored activity; both are set once in the constructor.
 */
package unnamed;

import android.content.DialogInterface;

import f0.android.AbstractActivity;

public class ActivityCancelListener
implements DialogInterface.OnCancelListener
{
    public final AbstractActivity activity;
    public final PhotoPickerFactory handler;

    public ActivityCancelListener(PhotoPickerFactory dialogHandler, AbstractActivity activity) {
        handler = dialogHandler;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        handler.onShow(activity);
    }
}
