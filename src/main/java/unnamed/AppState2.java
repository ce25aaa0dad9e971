package unnamed;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.EnumMap;

import f0.android.AndroidEnv;

/**
 * One connection of a tunnel profile: its state (TunnelMode), moved on by the ConnectionActions
 * that the state handlers take, the notification that shows it, and what the tunnel learnt while
 * coming up. AppServices keeps the current one; the idle one stands for "no connection".
 */
public class AppState2 {
    /** The handler of each state, in the order of the states; a state without one takes no action. */
    private static final EnumMap<TunnelMode, StateHandler> handlers = new EnumMap<>(TunnelMode.class);
    private static final EnumMap<TunnelMode, HandlerMap2> actions = new EnumMap<>(TunnelMode.class);

    static {
        StateHandler[] all = {new StartingState(), new TunnelingHandler(), new ProtectingState(),
                new ConnectedState(), new DisconnectedState()};
        Arrays.sort(all);
        for (StateHandler h : all) {
            HandlerMap2 map = new HandlerMap2();
            h.registerHandlers(map);
            handlers.put(h.state, h);
            actions.put(h.state, map);
        }
    }

    /**
     * The shared lock: the tunnel's code takes it before a connection's state (VpnTunnelController
     * resetState, stopVpnService), and the handlers that dispatch runs take it again.
     */
    public final Object stateLock = AndroidEnv.lock;
    public final AppNavigator navigator;
    public final Task profile;
    public final String userName;
    public final String userSurname;
    public final String userPhoneNumber;
    /** Runs the tunnel: IKEv2 through the platform, the others through the VPN service. */
    public final TunnelActions controller;

    public TunnelMode mode = TunnelMode.INITIAL;
    /** The handler of the current state, null in a state without one. */
    public StateHandler handler;
    /** Set once the connection has closed: it shows and does nothing more. */
    public boolean stopped;
    public long startedAt;
    public long connectedAt;

    /** A failure's message, shown as the title of the disconnected notification. */
    public int notificationTitleId;
    public int statusMessageId;
    public String statusMessage;
    private int titleId;

    /** Waiting for the user's VPN consent (request 10 of MainActivity). */
    public boolean awaitingPermission;
    /** A closed connection of this profile may be connected again (AppServices). */
    public volatile boolean retryEnabled = true;
    /** The user stopped it: no automatic connect follows its close. */
    public boolean blocksAutoConnect;
    /** Started by an automatic reconnect: a configuration it loads is applied as auto-connected. */
    public boolean reloadFlag;
    public boolean closePending;
    public boolean registrationPending;
    public String registrationInfo;
    /** The endpoint is being unregistered (AppStateManager.unregister). */
    public volatile boolean unregistering;
    public final ModeType endpointMode = ModeType.ENDPOINT;

    public boolean keepAlive;
    /** A connection not of the web filter then watches the platform's active network, not the listener's. */
    public boolean skipNetworkListener;
    public boolean quietMode;
    public boolean trafficControl;
    public boolean establishing;
    public boolean connecting;
    public boolean useWebfilterDns;
    public boolean hasPrefixes;
    public boolean hasAddresses;
    public InetAddress[] dnsServers;
    public InetAddress primaryDns;
    public InetAddress clientAddress;
    public InetAddress tunnelAddress;
    public String sessionName;
    /** The gateway picked from the profile's server list; null takes the profile's server. */
    public String serverAddress;
    /** The daemon connection of this tunnel, null once reset. */
    public Feature connection;

    public AppState2(AppNavigator navigator, Task profile, String userName, String userSurname, String userPhoneNumber) {
        this.navigator = navigator;
        this.profile = profile;
        this.userName = userName;
        this.userSurname = userSurname;
        this.userPhoneNumber = userPhoneNumber;
        this.controller = profile instanceof IpsecProfile && ((IpsecProfile) profile).isEapEnabled()
                ? new VpnTunnelController2() : VpnTunnelController.INSTANCE;
    }

    public final TunnelMode getTunnelMode() {
        synchronized (stateLock) {
            return mode;
        }
    }

    /**
     * Applies an action that the current state allows: START begins the connection, any other
     * goes to the current state's handler. An action that the state does not allow is dropped.
     */
    public void dispatch(ConnectionAction action) {
        synchronized (stateLock) {
            if (stopped || !action.allowedStates.contains(mode)) {
                return;
            }
            if (action == ConnectionAction.START) {
                startedAt = System.currentTimeMillis();
                transitionTo(TunnelMode.STARTING);
                return;
            }
            TunnelMode from = mode;
            HandlerMap2 map = actions.get(from);
            EventHandler h = map == null ? null : map.get(action);
            if (h != null) {
                h.handle(this);
            }
            // A failed connection closes once the user has seen it.
            if (action == ConnectionAction.DISCONNECT && from == TunnelMode.ERROR && mode == from) {
                transitionTo(TunnelMode.DISCONNECTING);
            }
        }
    }

    /** Leaves the current state (its handler's onStop) and enters the given one (onStart). */
    public void transitionTo(TunnelMode next) {
        synchronized (stateLock) {
            if (stopped || mode == next) {
                return;
            }
            if (handler != null) {
                handler.onStop(this);
            }
            mode = next;
            handler = handlers.get(next);
            if (next == TunnelMode.CONNECTED) {
                connectedAt = System.currentTimeMillis();
            }
            if (next == TunnelMode.ERROR) {
                AppServices.maybeRetryConnect(this);
            }
            if (next == TunnelMode.DISCONNECTING) {
                stopped = true;
                AndroidEnv.notificationManager.cancel(123);
            }
            if (handler != null) {
                handler.onStart(this);
            }
        }
        if (next == TunnelMode.DISCONNECTING) {
            // The tunnel's parts stop (its thread, interface and service); a part the device
            // lacks does not keep the connection from closing.
            try { controller.disconnect(this); } catch (Throwable ignored) { }
            AppServices.onConnectionClosed(this);
        }
        // The tunnel's page shows the new state.
        if (navigator != null) {
            navigator.onStateChanged();
        }
    }

    /** Fails the connection: the message becomes the disconnected notification's title. */
    public void fail(int messageRes) {
        synchronized (stateLock) {
            notificationTitleId = messageRes;
        }
        dispatch(ConnectionAction.ERROR);
    }

    /** Shows the connection's notification (id 123): a title, a text under it or none, a colour. */
    public void showNotification(int titleRes, String text, StatusColor color) {
        synchronized (stateLock) {
            titleId = titleRes;
            statusMessage = text;
        }
        AndroidEnv.notificationManager.notify(123, NotificationFactory.createNotification(
                notificationConfig, titleRes, text, color, true, false));
    }

    public final NotificationConfig notificationConfig = new NotificationConfig();

    public void showNotification(int titleRes, StatusColor color) {
        showNotification(titleRes, null, color);
    }

    /** Keeps the title shown and changes the text under it. */
    public void setStatus(String text, StatusColor color) {
        showNotification(titleId, text, color);
    }

    public void setStatus(int textRes, StatusColor color) {
        setStatus(AndroidEnv.resources.getString(textRes), color);
    }

    /** Tells the user; an error message is also kept as the connection's status. */
    public void showMessage(String message, boolean error) {
        if (error) {
            synchronized (stateLock) {
                statusMessage = message;
            }
        }
        AndroidEnv.showToast(message);
    }

    public void showMessage(int messageRes) {
        showMessage(AndroidEnv.resources.getString(messageRes), false);
    }

    /** The application was replaced by a new version: the running connection ends. */
    public static void onPackageReplaced() {
        synchronized (AppServices.lock) {
            AppServices.lastConnectedProfile = null;
            AppServices.currentConnection.dispatch(ConnectionAction.DISCONNECT);
        }
    }

    /** The application quits with no connection left: nothing is to be connected later. */
    public static void shutdown() {
        synchronized (AppServices.lock) {
            AppServices.pendingQueue.clear();
            AppServices.clearLastProfile();
        }
    }

    /** A check point of the tunnel's set-up; it holds nothing to check. */
    public static void verify() {
    }
}
