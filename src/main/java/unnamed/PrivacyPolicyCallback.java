/*
 * Positive-button handler for the privacy policy prompt. It dismisses the prompt and, when a start
 * activity controller exists, records acceptance in the shared preferences and advances that
 * controller.
 */
package unnamed;

import android.content.SharedPreferences;

import f0.android.AndroidEnv;

import alterel.app.AlteRelApplication;

public class PrivacyPolicyCallback extends DefaultPromptBuilder.DialogBuilderBase
{
	public final PrivacyPolicyDialog policyHandler;
    public final PromptCallback      callback;
    
    public PrivacyPolicyCallback(PrivacyPolicyDialog policyHandler, PromptCallback callback)
    {
        super(callback);
        this.policyHandler = policyHandler;
        this.callback = callback;
    }
    
    /**
     * Acceptance is recorded and the start activity finished only when a start controller exists.
     * super.onPositive runs last in every case.
     */
    @Override
    public final void onPositive(PromptDialog dialog)
    {
		// Throws NullPointerException here if policyHandler is null.
		policyHandler.getClass();
		this.callback.dismissDialog();
		
        final StartActivityState startActvity
			= AlteRelApplication.startActivityControllerExtra;
        if (startActvity != null)
        {
			String[] flags = ConfigFlags.FLAGS;
			SharedPreferences preferences = AndroidEnv.preferences;
			// The editor is taken and applied while holding the preferences object's lock; apply
			// updates the value in memory at once and writes it to disk in the background.
			synchronized (preferences) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("privacy.policy.done", "y");
				editor.apply();
			}
            
			startActvity.advance();
        }
        
        super.onPositive(dialog);
    }
}
