package unnamed;

import f0.android.AbstractActivity;

/**
 * The start flow's question whether the app may see the installed apps; PackageVisibilityListener
 * stores the answer (its positive button denies, its negative one allows).
 */
public final class ConnectionOwner extends PromptFactory {
    @Override
    public final Prompt createActivityHelper(final AbstractActivity activity, final PromptCallback callback) {
        final PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.setTitle(StringResources.dlg_pkg_vis_title);
        builder.setMessage(StringResources.dlg_pkg_vis_explanation);
        builder.setPositiveButton(StringResources.dlg_pkg_vis_deny);
        builder.setNegativeButton(StringResources.dlg_pkg_vis_allow);
        builder.listener = new PackageVisibilityListener(this, (DialogContext) callback);
        return new PromptDialog(builder);
    }
}
