/*
 * Handles both buttons of the web-filter dialog by first dismissing it. Negative marks the filter
 * disabled by the user and finishes. Positive clears that flag and hands over to the base handler.
 */
package unnamed;

import alterel.webfilter.WebFilter;

public class WebFilterToggleAction extends DefaultPromptBuilder.DialogBuilderBase {

	public final PromptCallback webFilterState;

	public WebFilterToggleAction(final DialogStateHolder dialogHost, final PromptCallback dialogCallback)
	{
		super(dialogCallback);
		webFilterState = dialogCallback;
	}

	@Override
	public final void onNegative(PromptDialog dialog) {
		webFilterState.dismissDialog();
		WebFilter.setDisabledByUser(true);
		finish();
	}

	@Override
	public final void onPositive(PromptDialog dialog) {
		webFilterState.dismissDialog();
		WebFilter.setDisabledByUser(false);
		super.onPositive(dialog);
	}
}
