/*
 * Handles both answers of the web-filter setup prompt. Each answer dismisses the prompt, stores
 * whether filtering is enabled, marks the web-filter step done and advances the start state.
 */
package unnamed;

public class StateChangeCallback extends DefaultPromptBuilder.DialogBuilderBase{
	public final WebFilterSetupDialog presenter;
	public final PromptCallback analytics;
	
	public StateChangeCallback(WebFilterSetupDialog presenter, PromptCallback analytics) {
		super(analytics);
		this.presenter = presenter;
		this.analytics = analytics;
	}

	@Override
	public final void onPositive(PromptDialog dialog) {
		analytics.dismiss();
		
		StartActivityState model = presenter.controller;
		WebFilterSettings.setFilteringEnabled(true);
		model.webFilterDone = true;
		model.advance();
		
		finish();
	}

	@Override
	public final void onNegative(PromptDialog dialog) {
		analytics.dismiss();
		
		StartActivityState model = presenter.controller;
		WebFilterSettings.setFilteringEnabled(false);
		model.webFilterDone = true;
		model.advance();
		
		// Yes ends with finish, while No defers to the base class's negative handling.
		super.onNegative(dialog);
	}
}
