package unnamed;

public class StateChangeCallback extends DialogSupport.DialogBuilderBase{
	public final SettingsPresenter presenter;
	public final PromptCallback analytics;
	
	public StateChangeCallback(SettingsPresenter presenter, PromptCallback analytics) {
		super(analytics);
		this.presenter = presenter;
		this.analytics = analytics;
	}

	@Override
	public final void onPositive(PromptDialog dialog) {
		analytics.dismiss();
		
		SettingsModel model = presenter.model;
		AppPreferences.setEnabled(true);
		model.dirty = true;
		model.notifyChanged();
		
		finish();
	}

	@Override
	public final void onNegative(PromptDialog dialog) {
		analytics.dismiss();
		
		SettingsModel model = presenter.model;
		AppPreferences.setEnabled(false);
		model.dirty = true;
		model.notifyChanged();
		
		super.onNegative(dialog);
	}
}
