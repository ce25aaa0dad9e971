package unnamed;

import android.net.NetworkInfo;
import android.net.VpnManager;
import android.net.VpnProfileState;
import android.os.Build;
import android.text.TextUtils;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.app.AlteRelApplication;
import alterel.endpoint.Endpoint;
import alterel.main.main.MainActivity;
import alterel.vpn.service.VpnService;
import alterel.webfilter.WebFilter;

/**
 * Static coordinator tracking the active connection state machine,
 * queueing pending connect requests, and enforcing reconnect / disconnect policies.
 */
public final class AppServices {
  /**
   * Shares the environment-wide lock, so every read or write of the connection fields here must
   * hold it to stay consistent with other code synchronising on it.
   */
  public static final Object lock = AndroidEnv.lock;

  public static final IdleAppState idleConnection = new IdleAppState();
  public static final PendingConnectionQueue pendingQueue = new PendingConnectionQueue();

  public static VpnService vpnService;
  /**
   * Compared by identity against idleConnection throughout; the idle sentinel, not null, marks "no
   * connection".
   */
  public static AppState2 currentConnection = idleConnection;
  public static Task lastConnectedProfile;
  /**
   * Volatile because it is also written outside the lock; when true, automatic reconnect and
   * web-filter-only startup are suppressed.
   */
  public static volatile boolean pendingConnect;

  /** Requests a fresh tunnel connection for the given task and navigator context. */
  public static void connect(AppNavigator navigator, Task task, String userName, String userSurname, String userPhoneNumber) {
    AppState2 newConnection = new AppState2(navigator, task, userName, userSurname, userPhoneNumber);

    // Only the newest request is kept: the queue is emptied first, and the running connection is
    // told to disconnect, so its close can pick the request up.
    synchronized (lock) {
      pendingQueue.clear();
      if (currentConnection == idleConnection) {
        switchConnection(currentConnection, newConnection);
      }
      else {
        pendingQueue.add(newConnection);
        currentConnection.dispatch(ConnectionAction.DISCONNECT);
      }
    }
  }

  /** Re-establishes a connection for the task if currently idle. */
  public static void reconnect(AppStateManager stateManager, Task task) {
    synchronized (lock) {
      // Clears the auto-connect block and retry flag before connecting so the closing connection
      // does not schedule its own retry.
      pendingConnect = false;
      currentConnection.retryEnabled = false;

      if (currentConnection == idleConnection) {
        connect(stateManager, task, task.getUsername(), task.getDefaultUsername(), task.getDefaultPassword());
      }
    }
  }

  /** Loads the class, so the idle connection stands before the state is used. */
  public static void init() {
  }

  /** A prompt's activity came to the front: the pages show the current state under it. */
  public static void notifyResumed() {
    AppState.refresh();
  }

  public static AppState2 getCurrentConnection() {
    synchronized (lock) {
      return currentConnection;
    }
  }

  public static VpnService getVpnService() {
    synchronized (lock) {
      return vpnService;
    }
  }

  /** Checks connectivity readiness before starting network-dependent services. */
  public static boolean isNetworkAvailable() {
    boolean networkAvailable;
    if (AlteRelApplication.isQuitting()) {
      networkAvailable = false;
    }
    else if (NetworkUtils.isEmptyAddress(Endpoint.host(4))) {
      NetworkInfo activeNetworkInfo = AndroidEnv.connectivityManager.getActiveNetworkInfo();
      if (activeNetworkInfo != null) {
        if (!activeNetworkInfo.isConnectedOrConnecting()
          && AndroidEnv.telephonyManager.getDataState() != 2) {
          networkAvailable = false;
        }
        else {
          networkAvailable = true;
        }
      }
      else {
        networkAvailable = false;
      }
    }
    else {
      networkAvailable = true;
    }

    return networkAvailable;
  }

  /** The user has allowed this app's VPN (VpnService.prepare needs no consent); a failure counts as not. */
  public static boolean isVpnPrepared() {
    try {
      return VpnService.prepare(AndroidEnv.app) == null;
    } catch (Throwable t) {
      return false;
    }
  }

  public static boolean isVpnActive() {
    boolean active;
    // On API 33 and later the provisioned platform VPN profile decides; otherwise, or when no
    // profile state is available, a live VpnService instance counts as active.
    if (Build.VERSION.SDK_INT >= 33) {
      VpnManager vpnManager = (VpnManager) AndroidEnv.app.getSystemService("vpn_management");

      if (vpnManager != null) {
        VpnProfileState provisionedVpnProfileState = vpnManager.getProvisionedVpnProfileState();

        if (provisionedVpnProfileState != null) {
          active = vpnManager.getProvisionedVpnProfileState().getState() == VpnProfileState.STATE_CONNECTED
            || vpnManager.getProvisionedVpnProfileState().getState() == VpnProfileState.STATE_CONNECTING;

          return active;
        }
      }
    }

    synchronized (lock) {
      active = vpnService != null;
    }

    return active;
  }

  /** Remembers the state's profile for a later reconnect and stops a web-filter-only connection. */
  public static void maybeRetryConnect(AppState2 state) {
    synchronized (lock) {
      AppState2 connection = currentConnection;

      if (state.retryEnabled) {
        long m = state.startedAt;
        // Retries only when the connection had started and ran for at least 250 ms, so an
        // immediate failure does not loop.
        boolean needRetry = m != 0L
          && 250L <= System.currentTimeMillis() - m;

        if (needRetry) {
          if (!state.profile.isPersistent() || state.profile.needsRestart()) {
            lastConnectedProfile = state.profile;

            if (ModeType.webFilterProfile == connection.profile) {
              connection.dispatch(ConnectionAction.DISCONNECT);
            }
          }
        }
      }
    }
  }

  /** Handles cleanup after a tunnel closes, idling or switching to pending work. */
  public static void onConnectionClosed(AppState2 state) {
    synchronized (lock) {
      AppState2 connection = currentConnection;

      // A close from a stale connection is ignored unless the current one is idle.
      if (connection == idleConnection || connection == state) {
        switchConnection(connection, null);
      }
    }
  }

  /**
   * Clears the auto-connect block; starts pending work when idle, otherwise stops a
   * web-filter-only connection if requested.
   */
  public static void restartIfIdle(boolean userRequested) {
    synchronized (lock) {
      pendingConnect = false;

      AppState2 connection = currentConnection;

      if (connection == idleConnection) {
        switchConnection(connection, null);
      }
      else if (userRequested && connection.profile == ModeType.webFilterProfile) {
        connection.dispatch(ConnectionAction.DISCONNECT);
      }
    }
  }

  /** Connects again when the current connection's policy asks for it, or starts pending work when idle. */
  public static void reconnectIfNeeded() {
    synchronized (lock) {
      AppState2 connection = currentConnection;

      if (connection == idleConnection) {
        switchConnection(connection, null);
      }
      else if (connection.controller.isVpnServiceRunning(connection)) {
        connect(connection.navigator, connection.profile, connection.userName, connection.userSurname, connection.userPhoneNumber);
      }
    }
  }

  public static void clearLastProfile() {
    lastConnectedProfile = null;
  }

  /**
   * Makes the idle state current, then starts {@code newConnection}; without one, picks a queued
   * request, an automatic reconnect of the last profile or a web-filter-only connection.
   * Without network, a given connection is put back at the head of the queue.
   */
  public static void switchConnection(AppState2 oldConnection, AppState2 newConnection) {
    boolean isQuitting = AlteRelApplication.isQuitting();

    // Set to idle first so that even when quitting or offline no closed connection stays current.
    currentConnection = idleConnection;

    if (isQuitting) {
      return;
    }

    if (!isNetworkAvailable()) {
      if (newConnection != null) {
        // addFirst keeps this request ahead of older queued ones for when network returns.
        pendingQueue.addFirst(newConnection);
        // The user is asked (on the main thread) to turn the network on; the answer connects again.
        TaskEvent prompt = new TaskEvent(newConnection.profile);
        AndroidEnv.app.runUi(() -> MainActivity.CONTROLLER.showDialog(prompt));
      }
      return;
    }

    if (newConnection == null) {
      boolean shouldConnect = false;
      Task previousProfile = lastConnectedProfile;

      if (previousProfile != null) {
        // A different profile than the one last remembered always reconnects; the same one needs
        // the 250 ms run time.
        if (!oldConnection.profile.equals(previousProfile)) {
          shouldConnect = true;
        }
        else {
          long m = oldConnection.startedAt;
          boolean needRetry = m != 0L
            && 250L <= System.currentTimeMillis() - m;

          shouldConnect = needRetry;
        }
      }

      if (oldConnection.blocksAutoConnect) {
        pendingConnect = true;
      }

      // Queued user requests take priority over automatic reconnect and clear the auto-connect
      // block.
      AppState2 switchedConnection = (AppState2) pendingQueue.poll();

      if (switchedConnection != null) {
        pendingConnect = false;
        newConnection = switchedConnection;
      }
      else if (shouldConnect && lastConnectedProfile != null
        && (!Endpoint.getVpnOptionAutoConnectOnlyWhenOffnet()
        || !Endpoint.isOnnet()) && !pendingConnect
        && lastConnectedProfile.isAutoConnect()) {
        String servers = lastConnectedProfile.getServerList();

        // A profile needing restart only shows a message and is forgotten, so it will not
        // auto-connect again.
        if (lastConnectedProfile.needsRestart()) {
          oldConnection.showMessage(StringResources.notification_restart_vpn_msg);
          lastConnectedProfile = null;
        }
        else if (lastConnectedProfile.needsConnectTask()) {
          AppNavigator applicationState = AppSettings.applicationState;
          Task profile = lastConnectedProfile;

          applicationState.selectProfile(profile);
          Task lastConnectedController = lastConnectedProfile;

          AbstractApplication.run(new VpnConnectTask(
            lastConnectedController, !ConfigFlags.isEnabled(),
            lastConnectedController.getDefaultUsername(), lastConnectedController.getDefaultPassword(),
            false, true));
        }
        else if (TextUtils.isEmpty(servers)) {
          AppNavigator controller = AppSettings.applicationState;

          controller.selectProfile(lastConnectedProfile);
          newConnection = new AppState2(
            controller, lastConnectedProfile, null, null, null);
          newConnection.reloadFlag = true;
        }
        else if (servers.split(";").length <= 1) {
          AppNavigator controller = AppSettings.applicationState;

          controller.selectProfile(lastConnectedProfile);
          newConnection = new AppState2(
            controller, lastConnectedProfile, null, null, null);
          newConnection.reloadFlag = true;
        }
        else {
          if (lastConnectedProfile != null) {
            AppSettings.applicationState.updateProfile(lastConnectedProfile, true);
          }

          AbstractApplication.run(new ProfileSwitchTask(lastConnectedProfile, AppSettings.applicationState), new Void[0]);
        }
      }
      else if (WebFilter.isEnabled() && !pendingConnect) {
        newConnection = new AppState2(
          new AppNavigator(), ModeType.webFilterProfile,
          null, null, null);
      }
    }

    // Becomes current before START is dispatched so handlers see it as the active connection.
    if (newConnection != null) {
      currentConnection = newConnection;
      newConnection.dispatch(ConnectionAction.START);
    }
  }
}
