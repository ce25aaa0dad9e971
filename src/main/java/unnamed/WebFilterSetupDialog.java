/*
 * Builds the prompt that offers to enable the web filter. It is titled with the app name and has a
 * yes button and a not-now button, and StateChangeCallback receives this factory and the callback
 * to handle the answer. The StartActivityState passed to the constructor is kept in controller.
 */
package unnamed;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

public final class WebFilterSetupDialog extends PromptFactory
{
    public final StartActivityState controller;
    
    public WebFilterSetupDialog(StartActivityState controller)
    {
        super();
        this.controller = controller;
    }
    
    @Override
    public final Prompt createActivityHelper(final AbstractActivity activity, final PromptCallback callback)
    {
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        
        builder.title = AndroidEnv.appName;
        builder.setMessage(StringResources.splash_setup_webfilter_message);
        
        builder.listener = new StateChangeCallback(this, callback);
        builder.setPositiveButton(StringResources.splash_yes_enable_label);
        builder.setNegativeButton(StringResources.splash_not_now_label);
        
        return new PromptDialog(builder);
    }
}
