package unnamed;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

/**
 * Asks for the permission to draw over other apps; OverlayPermissionListener takes the answer.
 */
public final class OverlayPermissionPrompt extends PromptFactory {
    /**
     * What opened the prompt: 11 the main screen, 12 the start flow.
     */
    public static int source;

    public OverlayPermissionPrompt(final int source) {
        OverlayPermissionPrompt.source = source;
    }

    @Override
    public final Prompt createActivityHelper(final AbstractActivity activity, final PromptCallback callback) {
        final PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.title = AndroidEnv.appName;
        builder.setMessage(R.string.overlay_permission_message);
        builder.setPositiveButton(StringResources.splash_continue_label);
        builder.setNegativeButton(StringResources.splash_not_now_label);
        builder.listener = new OverlayPermissionListener(this, callback, activity);
        return new PromptDialog(builder);
    }
}
