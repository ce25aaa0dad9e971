/*
 * Builds a prompt telling the user that items have become unlicensed. Before building, it records
 * through Endpoint that the dialog was shown. The message depends on the count: above 1 it is the
 * plural text formatted with the count, at exactly 1 the singular text, and at 0 or below no
 * message is set. The dialog has only an OK button.
 */
package unnamed;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.endpoint.Endpoint;

public class UnlicensedDialogEvent extends PromptFactory {

    public final int unlicensedCount;

    public UnlicensedDialogEvent(final int unlicensedCount) {
        this.unlicensedCount = unlicensedCount;
    }

    @Override
    public final Prompt createActivityHelper(final AbstractActivity activity,
                                             final PromptCallback dialogHandler)
    {
        // This runs on every call, before the dialog exists, so the date is saved even if the
        // prompt is never displayed.
        Endpoint.saveShowedUnlicensedDialogDate();
        PromptDialog.Builder dialogBuilder = new DefaultPromptBuilder(activity, dialogHandler);
        if (unlicensedCount > 1) {
            // For example, a count of 3 formats the plural string with 3 as its argument.
            dialogBuilder.setMessage(String.format(AndroidEnv.resources
                    .getString(StringResources.alterel_become_unlicensed_message_plural), unlicensedCount));
        } else if (unlicensedCount == 1) {
            dialogBuilder.setMessage(AndroidEnv.resources
                    .getString(StringResources.alterel_become_unlicensed_message));
        }
        dialogBuilder.setPositiveButton(android.R.string.ok);
        dialogBuilder.listener = null;
        return new PromptDialog(dialogBuilder);
    }
}
