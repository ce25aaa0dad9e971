/*
 * Holds the login form state for the selected tunnel profile and starts or stops that profile's
 * connection. connect runs selectProfile first, which saves the profile and clears the session and
 * form when it differs from the previous one. It then either starts the tunnel, directly or
 * through a background run, or fills the form with the profile's defaults and asks for the missing
 * field. startTunnel and disconnect split on type: IPSEC, SSL and WEBFILTER go through
 * AppServices, while ENDPOINT only switches Endpoint on or off.
 */
package unnamed;

import android.text.TextUtils;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.endpoint.Endpoint;

public class AppNavigator extends AppState {
	public boolean autoConnect;
	public boolean saveUsername;
	public boolean savePassword;
	public String  username;
	public String  password;
	public int     messageResId = StringResources.tunnel_login_default_message;
	public final int ssoMessageResId = StringResources.tunnel_login_sso_default_message;
	public FragmentType sessionState;
	public String statusMessage;
	/**
	 * Starts as ModeType.stringCodec, and selectProfile sets it back to that value when handed
	 * null; resetState reads the saved credentials from whatever it holds.
	 */
	public Task tunnel = ModeType.stringCodec;
	public boolean userReady;
	/** Handed on by MainController from the connection's status. */
	public boolean closeRequested;
	public boolean registered;
	/** A connect asked for before the connect page shows; the page starts it once (connectStarted). */
	public boolean connectRequested;
	public boolean connectStarted;
	/** The login prompt shows even when the tunnel could log in with its saved credentials. */
	public boolean promptRequired;
	public String registrationInfo;
	/**
	 * The mode (endpoint, web filter) whose page the hello page leads with; null for none.
	 */
	public Task currentMode;

	public final void setCurrentMode(Task mode)
	{
		currentMode = mode;
	}

	public final void switchToMode(Task mode)
	{
		setCurrentMode(mode);
		NavigationTarget.HELLO.navigate(this);
	}

	/**
	 * IPSEC and SSL skip the form only when the task needs no login, WEBFILTER and ENDPOINT always
	 * skip it, and any other type returns false.
	 */
	public static boolean skipsLogin(Task task)
	{
		switch (task.type) {
			case IPSEC:
			case SSL: {
				return !task.requiresLogin();
			}
			case WEBFILTER:
			case ENDPOINT: {
				return true;
			}
		}
		return false;
	}

	public final void connect(Task task)
	{
		// Persist whichever tunnel is currently being started
		this.selectProfile(task);

		String user = username;
		String pass = password;

		// The form's current values are stored on the task as the previous ones before anything
		// below can overwrite username and password.
		task.username = task.defaultUsername;
		task.previousUsername = user;
		task.previousPassword = pass;

		boolean auth  = task.requiresUsername();
		boolean login = task.requiresPassword();
		boolean sso   = task.supportsSso();

		if (skipsLogin(task)) {
			if (task.isAsyncConnect()) {
				AppNavigator.this.onStateChanged();
				AbstractApplication.run(new AsyncConnect(this, task));
			} else {
				this.startTunnel(task, task.getUsername(), task.getDefaultUsername(), task.getDefaultPassword());
			}
		} else {
			// The form is skipped when SSO is off, or when neither a username nor a password is
			// required. For example, auth true, login false and sso true make both sides false, so
			// the else branch fills the form and shows session_missing_user.
			if (!auth && !login || !sso) {
				// Clears the form flags and reloads the saved credentials of the tunnel that
				// selectProfile has just set.
				this.resetState();
				if (task.isAsyncConnect()) {
					AppNavigator.this.onStateChanged();
					AbstractApplication.run(new AsyncConnectRetry(this, task));
				} else {
					this.startTunnel(task, task.getUsername(), task.getDefaultUsername(), task.getDefaultPassword());
				}
			} else {
				user = task.getDefaultUsername();
				pass = task.getDefaultPassword();

				username = user;
				password = pass;
				messageResId = StringResources.tunnel_login_login;

				this.onStateChanged();

				if (auth) {
					AndroidEnv.showToastResource(StringResources.session_missing_user);
				} else if (login) {
					AndroidEnv.showToastResource(StringResources.session_missing_pass);
				}
			}
		}
	}

	/** The page shows the new state. */
	public void onStateChanged() {
		AppState.refresh();
	}

	public final void startTunnel(Task task, String user, String defaultUser, String pass)
	{
		switch (task.type) {
			case IPSEC:
			case SSL:
			case WEBFILTER: {
				// Clearing lastConnectedProfile and retryEnabled and calling AppServices.connect
				// happen under one hold of AppServices.lock, so no other holder of the lock sees
				// the cleared state without the new connect.
				synchronized (AppServices.lock) {
					AppState2 state = AppServices.currentConnection;
					AppServices.lastConnectedProfile = null;
					state.retryEnabled = false;
					AppServices.connect(this, task, user, defaultUser, pass);
					break;
				}
			}
			case ENDPOINT: {
				Endpoint.setEnabled(true);
				this.onStateChanged();
				break;
			}
		}
	}

	public final void connectAsync(Task task)
	{
		String text = task.getServerList();

		// A null or empty list connects directly. The -1 limit keeps trailing empty entries, so
		// "a;b" and "a;" both give two entries and go to ProfileSwitchTask, while "a" gives one
		// and connects directly.
		if (!TextUtils.isEmpty(text)) {
			String[] lines = text.split(";", -1);

			if (lines.length > 1) {
				ProfileSwitchTask asyncTask = new ProfileSwitchTask(task, this);
				Void[] params = new Void[0];

				Object lock = AndroidEnv.lock;

				AbstractApplication.run(asyncTask, params);
			} else {
				this.connect(task);
			}
		} else {
			this.connect(task);
		}
	}

	public final void disconnect(Task task, boolean forceStop)
	{
		switch (task.type) {
			case IPSEC:
			case SSL:
			case WEBFILTER: {
				AppState2 conn = AppServices.getCurrentConnection();

				if (task.equals(conn.profile)) {
					synchronized (AppServices.lock) {
						AppState2 cur = AppServices.currentConnection;

						// Rechecked under the lock because the current connection may have changed
						// since getCurrentConnection; the idle connection is never sent
						// DISCONNECT.
						if (conn != AppServices.idleConnection && conn == cur) {
							// A forced stop also disables retry and blocks auto-connect on that
							// connection, and clears lastConnectedProfile.
							if (forceStop) {
								AppServices.lastConnectedProfile = null;
								conn.retryEnabled = false;
								conn.blocksAutoConnect = true;
							}
							conn.dispatch(ConnectionAction.DISCONNECT);
						}
					}
				}

				// This step and onUpdate run even when the task was not the current profile and
				// nothing was dispatched.
				DnsResolver.cachedAddress = "";

				AppNavigator.this.onUpdate();
				break;
			}
			case ENDPOINT: {
				Endpoint.setEnabled(false);

				AppNavigator.this.onStateChanged();
				break;
			}
		}
	}

	public void resetState()
	{
		autoConnect = false;
		saveUsername = false;
		savePassword = false;
		statusMessage = null;
		messageResId = StringResources.tunnel_login_default_message;
		username = tunnel.getSavedUsername();
		password = tunnel.getSavedPassword();
		DnsResolver.cachedAddress = "";
	}

	public void clearSession()
	{
		currentSession = null;
		resetState();
		sessionState = null;
	}

	public void onUpdate() { }

	public static String currentSession;

	/**
	 * Saves the new profile and clears the session only when it differs from the previous one by
	 * equals, so choosing the same profile again keeps the typed username and password. Null
	 * selects ModeType.stringCodec without saving anything.
	 */
	public final void selectProfile(Task newTunnel)
	{
		Task prev = tunnel;
		tunnel = ModeType.stringCodec;

		if (newTunnel != null) {
			tunnel = newTunnel;
			newTunnel.save();
		}

		Task cur = tunnel;

		if (cur.equals(prev)) {
			return;
		}

		this.clearSession();
	}

	/**
	 * Selects the profile, as selectProfile does, without connecting it; with notify the state
	 * is shown again.
	 */
	public final void updateProfile(Task profile, boolean notify)
	{
		selectProfile(profile);
		if (notify) {
			onStateChanged();
		}
	}
}
