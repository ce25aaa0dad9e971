package unnamed;

import alterel.endpoint.Endpoint;

/**
 * The application state object (AppSettings.applicationState): the tunnel login flow of
 * AppNavigator with the navigation of AppState.
 */
public final class AppStateManager extends AppNavigator {
	/** The tunnel lists that ResolveTask read last, by source (user, corporate, FortiSASE, MDM). */
	public TaskList list1 = new TaskList();
	public TaskList list2 = new TaskList();
	public TaskList list3 = new TaskList();
	public TaskList list4 = new TaskList();

	/**
	 * Unregisters the mode that keeps its settings in the registry (the endpoint's profileStore)
	 * from its server: the endpoint is disabled, which unregisters it. The current connection
	 * shows it as unregistering meanwhile; force also forgets the registration.
	 */
	public final void unregister(PreferenceRegistry registry, boolean force)
	{
		if (registry != PreferenceRegistry.profileStore) {
			return;
		}
		AppState2 state = AppServices.getCurrentConnection();
		state.unregistering = true;
		try {
			Endpoint.setEnabled(false);
		} finally {
			state.unregistering = false;
		}
		if (force) {
			registered = false;
			registrationInfo = null;
		}
		onStateChanged();
	}
}
