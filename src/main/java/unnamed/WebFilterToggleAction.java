package unnamed;

import alterel.webfilter.WebFilter;

public class WebFilterToggleAction extends DefaultPromptBuilder.DialogBuilderBase {

	public final PromptCallback webFilterState;

	public WebFilterToggleAction(final DialogHost dialogHost, final PromptCallback dialogCallback)
	{
		super(dialogCallback);
		webFilterState = dialogCallback;
	}

	@Override
	public final void disableFilter(PromptDialog dialog) {
		webFilterState.dismissDialog();
		WebFilter.setDisabledByUser(true);
		show();
	}

	@Override
	public final void enableFilter(PromptDialog dialog) {
		webFilterState.dismissDialog();
		WebFilter.setDisabledByUser(false);
		super.enableFilter(dialog);
	}
}
