/*
 * Handles the DISCONNECTED tunnel mode. On start it shows a red status notification unless the app
 * state is stopped, then asks the handler for the connecting notification. On stop it cancels
 * notification 123. It registers one action for DISCONNECT, which runs the controller dispatch on
 * the UI thread.
 */
package unnamed;

import f0.android.AndroidEnv;

public final class DisconnectedState extends StateHandler {

	public DisconnectedState() {
		super(TunnelMode.DISCONNECTED);
	}

	public static class DisconnectAction implements EventHandler {
		private DisconnectAction() {
		}

		@Override
		public final void handle(final AppState2 appState) {
			// The task is posted through runUi rather than run inline, so the controller work
			// happens on the UI thread whatever thread delivered the event.
			AndroidEnv.app.runUi(new ControllerDispatchTask(appState));
		}
	}

	@Override
	public final void onStart(AppState2 appState) {
		// The stopped flag and the title id are read under stateLock so they come from one
		// consistent snapshot.
		synchronized (appState.stateLock) {
			if (!appState.stopped) {
				int titleId = appState.notificationTitleId;
				// A positive stored title id overrides both default titles; a title id of 0 or
				// below falls through to the profile-type choice.
				if (titleId > 0) {
					appState.showNotification(titleId, StatusColor.RED);
				} else if (appState.profile.type == ConnectionStatus.WEBFILTER) {
					appState.showNotification(StringResources.notification_webfilter_off_title,
							StatusColor.RED);
				} else {
					appState.showNotification(StringResources.notification_disconnected_title,
							StatusColor.RED);
				}
			}
		}

		// This runs outside the lock and whether or not the state is stopped.
		appState.handler.showConnectingNotification(appState);
	}

	@Override
	public final void onStop(AppState2 appState) {
		AndroidEnv.notificationManager.cancel(123);
	}

	@Override
	public final void registerHandlers(final HandlerMap2 mapping) {
		mapping.put(ConnectionAction.DISCONNECT,
				new DisconnectAction());
	}
}
