/*
 * Drives the Android VPN tunnel for a connection state object: it asks for VPN consent, negotiates
 * DNS and routes, builds the VpnService interface, hands its descriptor to native code, and
 * starts, watches and stops the worker thread. One instance holds the tunnel, socket and protected
 * descriptors, the worker and two daemon timers, all guarded by lock. The data each step leaves
 * fixes an order: establishVpn fills tunFd, setupTunnel hands it to native code and keeps the
 * returned socket, protectDescriptors sends that and keeps the descriptor read back, and
 * enqueueProtect passes it on. disconnect, stopTunnel and resetState unwind this at different
 * depths.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.LocalSocket;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.endpoint.Endpoint;
import alterel.main.main.MainActivity;
import alterel.webfilter.WebFilter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import belbedor.NativeWebFilter;

public class VpnTunnelController extends TunnelControllerBase implements TunnelActions {

    /**
     * Single shared instance; the constructor is private, so every caller reaches the same
     * descriptors, thread and timers.
     */
    public static final VpnTunnelController INSTANCE = new VpnTunnelController();

    /**
     * Guards the descriptor fields, vpnThread, the watchdog and timerHolder. It is the same object
     * as AndroidEnv.lock, so other code synchronizing on that object contends with this class.
     */
    public final Object lock = AndroidEnv.lock;
    public ParcelFileDescriptor protectFd;   // for ssl + ipsec
    /**
     * Set by setupTunnel from the descriptor the native setup returns, and only for profiles other
     * than WEBFILTER. protectDescriptors sends it in preference to tunFd.
     */
    public ParcelFileDescriptor socketFd;
    public ParcelFileDescriptor tunFd;       // for all
    /**
     * Current worker. It is replaced or cleared under lock, while stop calls on an old thread run
     * after the lock is released.
     */
    public VpnThread vpnThread;

    /**
     * Holds the daemon timer for the one-second UI refresh that startVpnThread schedules.
     */
    public final TimerHolder timerHolder = new TimerHolder();

    /**
     * Runs WatchdogTask periodically; its enabled flag decides whether startWatchdog may restart
     * it.
     */
    public final Watchdog watchdog = new Watchdog();

    private VpnTunnelController() {
    }

    @Override
    public final void enqueueProtect(AppState2 s) {
        ParcelFileDescriptor fd;
        synchronized (lock) {
            fd = protectFd;
        }
        // The descriptor is read under lock but used outside it. With no protected descriptor
        // stored, the state moves on at once; otherwise the raw int is posted for
        // ProtectSocketAction.
        if (fd != null) {
            int pfd = fd.getFd();
            post(new ProtectSocketAction(s, pfd));
        } else {
            s.dispatch(ConnectionAction.PROTECTED);
        }
    }

    @Override
    public final void enqueueConnect(AppState2 s) {
        post(new ConnectEvent(s));
    }

    @Override
    public final void requestVpnPermission(AppState2 s) {
        Intent prep = null;
        // VpnService.prepare returns null when the app already holds VPN consent. An exception
        // also leaves prep null and is handled the same way, dispatching STARTED.
        try {
            prep = VpnService.prepare(AndroidEnv.app);
        } catch (Throwable t) {
        }
        if (prep == null) {
            s.dispatch(ConnectionAction.STARTED);
        } else {
            // Marks the state as waiting on the system consent activity, which is launched with
            // request code 0xa.
            s.awaitingPermission = true;
            MainActivity.CONTROLLER.launchForResult(prep, 0xa, StringResources.notification_could_not_prepare_network_msg);
        }
    }

    @Override
    public final VpnThread getVpnThread() {
        VpnThread result;
        synchronized (lock) {
            result = vpnThread;
        }
        return result;
    }

    @Override
    public final void enqueueStatusCheck(AppState2 appState) {
        AbstractApplication.run(new StatusCheckEvent(appState));
    }

    @Override
    public final void enqueueEvent(AppState2 s, CertificateAction event) {
        ServerCertificateAnswerTask sendEvent = new ServerCertificateAnswerTask(s, event);
        AbstractApplication.run(sendEvent);
    }

    @Override
    public final boolean setupTunnel(AppState2 appState) {
        boolean result = true;
        // Every profile except WEBFILTER asks the native layer for a socket descriptor alongside
        // the tunnel.
        boolean useSocket = (appState.profile.type != ConnectionStatus.WEBFILTER);
        synchronized (lock) {
            ParcelFileDescriptor pfd = tunFd;
            int fd = -1;
            // In debug mode no native call is made, fd stays -1 and the method returns false.
            if (!AppSettings.debugMode) {
                boolean ok = pfd != null;
                int tunFd = -1;
                if (ok) {
                    // detachFd takes the raw descriptor out of tunFd, so the ParcelFileDescriptor
                    // no longer owns it and closing tunFd later does not close the native tunnel.
                    tunFd = pfd.detachFd();
                    ok = tunFd >= 0;
                }
                if (ok) {
                    String source = AppSettings.nullAddress.getHostAddress();
                    fd = NativeWebFilter.setupTun(source, tunFd, useSocket);
                    ok = fd >= 0;
                }
                // Any failure on the way, including a null tunFd, resets the native tun state with
                // the same null, -1, false call that teardownTun uses.
                if (!ok) {
                    NativeWebFilter.setupTun(null, -1, false);
                }
            }
            // A negative fd covers both debug mode and a native failure.
            if (fd < 0) {
                result = false;
            }
            // The returned descriptor is wrapped only when a socket was requested. If wrapping
            // throws, the state is failed while the method still returns true.
            if (result && useSocket) {
                try {
                    socketFd = ParcelFileDescriptor.fromFd(fd);
                } catch (IOException ioe) {
                    appState.fail(StringResources.notification_could_not_setup_socket_msg);
                }
            }
        }
        return result;
    }

    @Override
    public final void enqueueMessage(AppState2 appState, String msg) {
        AbstractApplication.run(new MessageEvent(appState, msg));
    }

    @Override
    public final void stopWatchdog() {
        synchronized (lock) {
            watchdog.cancel();
        }
    }

    // true when still bound although the vpn service no longer runs
    @Override
    public final boolean isVpnServiceRunning(AppState2 appState) {
        boolean result = false;
        boolean wasBound;
        // bound is inherited state guarded by stateLock. It is read first so the service scan is
        // skipped when nothing is bound.
        synchronized (stateLock) {
            wasBound = bound;
        }
        if (wasBound) {
            String vpnServiceName = alterel.vpn.service.VpnService.class.getName();
            ActivityManager manager = AndroidEnv.activityManager;
            boolean running = false;
            // Looks through every running service for the VPN service class by its fully qualified
            // name.
            for (ActivityManager.RunningServiceInfo svci : manager.getRunningServices(Integer.MAX_VALUE)) {
                String runningName = svci.service.getClassName();
                if (vpnServiceName.equals(runningName)) {
                    running = true;
                    break;
                }
            }
            if (!running) {
                // bound is read again after the scan because releaseBinding may clear it
                // meanwhile. Only a service that is still bound but not running yields true.
                synchronized (stateLock) {
                    if (bound) {
                        result = true;
                    }
                }
            }
        }
        // In that case the leftover tunnel and service are torn down before returning.
        if (result) {
            stopVpnService(appState);
        }
        return result;
    }

    @Override
    public final void negotiateTunnel(AppState2 appState, DnsConfig dns) {
        try {
            switch (appState.profile.type) {
                case WEBFILTER:
                    // Outside debug mode, WEBFILTER sends DNS through the web filter and uses the
                    // fixed null address as gateway. In debug mode nothing changes.
                    if (!AppSettings.debugMode) {
                        appState.useWebfilterDns = true;
                        dns.gateway = AppSettings.nullAddress;
                    }
                    break;
                case IPSEC:
                case SSL:
                    // strMsg stays null when no socket is available; StringUtils.normalize then
                    // makes it empty.
                    String strMsg = null;
                    // Reads one configuration line from a queued descriptor socket while holding
                    // that socket's monitor, the same monitor protectDescriptors takes. The socket
                    // is queued again afterwards.
                    if (DescriptorSocketBridge.isAcceptingSockets()) {
                        LocalSocket socket = DescriptorSocketBridge.takeSocket();
                        if (socket != null) {
                            synchronized (socket) {
                                InputStream stream = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                                strMsg = reader.readLine();
                            }
                        }
                        DescriptorSocketBridge.enqueueSocket(socket);
                    }
                    dns.parseConfig(StringUtils.normalize(strMsg));
                    // Search domains from the parsed configuration are merged into the profile's
                    // stored flags and saved back.
                    NetworkFlags flags = ProfilePrefs.loadProfileFlags(appState.profile.getPreferences());
                    flags.merge(dns.searchDomains);
                    ProfilePrefs.saveProfileFlags(appState.profile.getPreferences(), flags);
                    appState.hasPrefixes = !dns.prefixes.isEmpty();
                    appState.useWebfilterDns = false;
                    // Traffic control counts as on for any stored mode other than 0; establishVpn
                    // reads the same stored pair.
                    appState.trafficControl = ProfilePrefs.loadTrafficControl(appState.profile.getPreferences()).first != 0;
                    appState.keepAlive = appState.profile.isAlwaysUp();
                    appState.hasAddresses = dns.hasAddresses;

                    // With the web filter on, DNS goes through it only when route prefixes were
                    // pushed. Without prefixes establishVpn adds a default route and keeps the
                    // negotiated DNS servers.
                    if (!AppSettings.debugMode && WebFilter.isEnabled()) {
                        appState.useWebfilterDns = appState.hasPrefixes;
                    }

                    break;
                default:
                    break;
            }
            // Every profile type, including those with no case above, ends in a posted
            // NegotiateEvent. Any exception above instead fails the state and nothing is posted.
            post(new NegotiateEvent(appState, dns));
        } catch (Throwable t) {
            appState.fail(StringResources.notification_could_not_establish_network_msg);
        }
    }

    @Override
    public final void disconnect(AppState2 appState) {
        synchronized (lock) {
            // Disabled first, so startWatchdog will not restart the watchdog during or after the
            // teardown.
            watchdog.cancel();
            watchdog.enabled = false;
        }
        Endpoint.setPingServer(null);
        // The thread reached through the state's controller gets prepareStop before it is detached
        // and stopped below.
        VpnThread thread = appState.controller.getVpnThread();
        if (thread != null) {
            thread.prepareStop();
        }
        VpnThread vpnThread;
        // vpnThread is swapped to null under the lock and stopped only after the lock is released,
        // so stop never runs while other callers wait on lock.
        synchronized (lock) {
            vpnThread = this.vpnThread;
            this.vpnThread = null;
            timerHolder.cancelTimer();
        }
        if (vpnThread != null) {
            vpnThread.stop();
        }
        // Native tun and descriptor sockets are reset before the Java-side descriptors are closed.
        // Close errors are ignored and each field is nulled regardless.
        teardownTun(appState);
        if (protectFd != null) {
            try {
                protectFd.close();
            } catch (Throwable t) {
            }
            protectFd = null;
        }
        if (socketFd != null) {
            try {
                socketFd.close();
            } catch (Throwable t) {
            }
            socketFd = null;
        }
        if (tunFd != null) {
            try {
                tunFd.close();
            } catch (Throwable t) {
            }
            tunFd = null;
        }
        // stopVpnService runs teardownTun a second time and then stops the service.
        stopVpnService(appState);
        // For profiles with isSsoEnabled set, the shared session cookie is emptied.
        if (appState.profile.isSsoEnabled()) {
            SessionState.sessionCookie = "";
        }
        // The UI update is posted last and runs on the UI thread.
        ControllerDispatchTask uiTask = new ControllerDispatchTask(appState);
        AbstractApplication app = AndroidEnv.app;
        app.runUi(uiTask);
    }

    /**
     * Resets native tun state and the descriptor sockets together; DescriptorSocketBridge.lock is
     * taken inside lock, so code taking both must use the same order.
     */
    public final void teardownTun(AppState2 appState) {
        synchronized (lock) {
            if (!AppSettings.debugMode) {
                // setupTun with null, -1 and false resets the native tun state. It is skipped in
                // debug mode, where setupTunnel never configured it.
                NativeWebFilter.setupTun(null, -1, false);
            }
            Task task = appState.profile;
            synchronized(DescriptorSocketBridge.lock) {
                // accepting is cleared before the queued sockets are closed. negotiateTunnel and
                // protectDescriptors check isAcceptingSockets before taking a socket.
                DescriptorSocketBridge.accepting = false;
                DescriptorSocketBridge.closeQueuedSockets();
            }
            AppState2.verify();
        }
    }

    @Override
    public final void enqueueNotify(AppState2 appState, ConnectionAction notice) {
        AbstractApplication.run(new NotifyEvent(appState, notice));
    }

    @Override
    public final boolean establishVpn(AppState2 appState, DnsConfig dns) {
        alterel.vpn.service.VpnService vpnService = AppServices.getVpnService();
        if (vpnService != null) {
            // keepAlive is held back and cleared while the interface is built, and establishing is
            // set. Both are restored only on success, so any failure leaves keepAlive false and
            // establishing true.
            boolean keepAlive = appState.keepAlive;
            appState.keepAlive = false;
            appState.establishing = true;
            try {
                synchronized (lock) {
                    VpnService.Builder builder = vpnService.new Builder();
                    @SuppressWarnings("rawtypes")
                    Pair pair = ProfilePrefs.loadTrafficControl(appState.profile.getPreferences());
                    int trafficControl = (Integer) pair.first;
                    @SuppressWarnings("unchecked")
                    Collection<String> packages = (Collection<String>) pair.second;
                    ArrayList<String> pkgList = new ArrayList<>(packages);
                    // Anything other than mode 1 with a non-empty list falls back to mode 2 and
                    // adds a fixed package. For example, mode 0 with [a] becomes mode 2 with [a,
                    // fixed package], while mode 1 with [a, b] stays as is.
                    if (trafficControl != 1 || pkgList.isEmpty()) {
                        trafficControl = 2;
                        pkgList.add("com.android.vending");
                    }
                    PackageManager packageManager = AndroidEnv.packageManager;
                    // Mode 2 excludes each listed package from the VPN and mode 1 routes only the
                    // listed ones. Packages that are not installed are skipped, because the
                    // builder throws for unknown names.
                    for (String pkg : pkgList) {
                        try {
                            packageManager.getPackageInfo(pkg, 0);
                            if (trafficControl == 2) {
                                builder.addDisallowedApplication(pkg);
                            } else {
                                builder.addAllowedApplication(pkg);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // package not installed
                        }
                    }
                    // The session label falls back from the profile name to the secondary DNS
                    // address to the app name. It is trimmed when taken from either of the first
                    // two.
                    String sessionName = appState.profile.name;
                    if (TextUtils.isEmpty(sessionName)) {
                        InetAddress secondary = dns.secondaryDns;
                        if (secondary != null) {
                            sessionName = secondary.getHostAddress();
                        }
                    }
                    if (TextUtils.isEmpty(sessionName)) {
                        sessionName = AndroidEnv.appName;
                    } else {
                        sessionName = sessionName.trim();
                    }
                    builder.setSession(sessionName);
                    appState.sessionName = sessionName;
                    InetAddress gateway = dns.gateway;
                    if (gateway != null) {
                        appState.clientAddress = gateway;
                    }
                    AbstractApplication app = AndroidEnv.app;
                    Intent i = new Intent(app, MainActivity.class);
                    // The pending intent opens MainActivity when the system's VPN configure action
                    // is used.
                    PendingIntent mainActivity = PendingIntent.getActivity(app, 0, i, PendingIntent.FLAG_IMMUTABLE);
                    if (mainActivity != null) {
                        builder.setConfigureIntent(mainActivity);
                    }
                    // A pushed MTU wins. Otherwise SSL uses 1100 when DTLS is preferred and 1300
                    // when it is not, IPSEC and IPSEC_IKEV2 use 1280, and other types keep the
                    // platform default.
                    int mtu = dns.mtu;
                    if (mtu > 0) {
                        builder.setMtu(mtu);
                    } else {
                        ConnectionStatus type = appState.profile.type;
                        if (type == ConnectionStatus.SSL) {
                            if (Endpoint.getSSLVPNPreferDTLSTunnel()) {
                                builder.setMtu(1100);
                            } else {
                                builder.setMtu(1300);
                            }
                        } else if (type == ConnectionStatus.IPSEC || type == ConnectionStatus.IPSEC_IKEV2) {
                            builder.setMtu(1280);
                        }
                    }
                    InetAddress g2 = dns.gateway;
                    if (g2 != null) {
                        // The gateway is added with the prefix length that
                        // NetAddressUtils.addressBitLength returns for it, and is recorded as the
                        // tunnel address.
                        int prefixLength = NetAddressUtils.addressBitLength(g2);
                        builder.addAddress(g2, prefixLength);
                        appState.tunnelAddress = g2;
                    }
                    boolean routeDns = appState.profile.type == ConnectionStatus.WEBFILTER;
                    // Web-filter DNS makes the wildcard address the only DNS server. It gets its
                    // own route, by being put into prefixes, for WEBFILTER profiles or when
                    // prefixes exist and dns.enabled is off (&& binds tighter than ||). dnsServers
                    // still records the negotiated addresses.
                    if (appState.useWebfilterDns) {
                        InetAddress address = AppSettings.wildcardAddress;
                        builder.addDnsServer(address);
                        Log.i(AndroidEnv.appName, "addDnsServer " + address.getHostAddress());
                        if (routeDns || !dns.prefixes.isEmpty() && !dns.enabled) {
                            int prefixLength = NetAddressUtils.addressBitLength(address);
                            dns.prefixes.put(address, prefixLength);
                        }
                        appState.dnsServers = dns.addresses;
                    } else {
                        InetAddress[] addresses = dns.addresses;
                        if (addresses != null) {
                            for (InetAddress addr : addresses) {
                                if (addr != null) {
                                    builder.addDnsServer(addr);
                                    Log.i(AndroidEnv.appName, "addDnsServer " + addr.getHostAddress());
                                    // dnsServers is set to the whole array once any non-null
                                    // server is added. With only null entries it is left
                                    // unchanged.
                                    appState.dnsServers = dns.addresses;
                                }
                            }
                        }
                    }
                    String[] credentials = dns.credentials;
                    if (credentials != null) {
                        // dns.credentials supplies the search domains here.
                        for (String domain : credentials) {
                            if (!TextUtils.isEmpty(domain)) {
                                domain = domain.trim();
                                // Locale.ENGLISH keeps lower-casing independent of the device
                                // locale, for example for dotted and dotless i.
                                domain = domain.toLowerCase(Locale.ENGLISH);
                                // Checked again because trimming can leave an empty string.
                                if (!TextUtils.isEmpty(domain)) {
                                    builder.addSearchDomain(domain);
                                    Log.i(AndroidEnv.appName, "addSearchDomain " + domain);
                                }
                            }
                        }
                    }

                    boolean hasRoutes = false;
                    if (!dns.prefixes.isEmpty()) {
                        Set<Map.Entry<InetAddress, Integer>> entries = dns.prefixes.entrySet();
                        int size = entries.size();
                        // Thirty or more routes only raise a warning toast; every route is still
                        // added.
                        if (30 <= size) {
                            AndroidEnv.showToastResource(StringResources.ssltunnel_too_many_routes);
                            Log.i(AndroidEnv.appName, "Your device may not support 30+ routes");
                        }

                        // With dns.enabled, a default route sends everything into the tunnel and
                        // each prefix becomes an excluded route, which is possible only on API 33
                        // and newer. On older devices the prefixes are skipped. Without
                        // dns.enabled each prefix is added as a route.
                        if (dns.enabled) {
                            builder.addRoute(NetAddressUtils.ANY_ADDRESS, 0);
                        }
                        for (Map.Entry<InetAddress, Integer> entry : entries) {
                            InetAddress address = entry.getKey();
                            if (null == address) {
                                continue;
                            }
                            Integer prefixLength = entry.getValue();
                            if (dns.enabled) {
                                if (Build.VERSION.SDK_INT >= 33) {
                                    PlatformApis.excludeRoute(builder, PlatformApis.newIpPrefix(address, prefixLength));
                                    Log.i(AndroidEnv.appName, "excludeRoute " +
                                            address.getHostAddress() + "/" + prefixLength);
                                }
                            } else {
                                builder.addRoute(address, prefixLength.intValue());
                                Log.i(AndroidEnv.appName, "addRoute " +
                                        address.getHostAddress() + "/" + prefixLength);
                            }
                            // Set for every non-null prefix in either mode, even where the
                            // exclusion was skipped.
                            hasRoutes = true;
                        }
                    }
                    // With routes, host routes are added for the secondary DNS and dnsServer so
                    // both stay reachable through the tunnel. Without routes, a default route
                    // carries all traffic. In both branches primaryDns takes the secondary DNS.
                    if (hasRoutes) {
                        InetAddress secDns = dns.secondaryDns;
                        if (secDns != null) {
                            int prefixLength = NetAddressUtils.addressBitLength(secDns);
                            builder.addRoute(secDns, prefixLength);
                            Log.i(AndroidEnv.appName, "addRoute " +
                                    secDns.getHostAddress() + "/" + prefixLength);
                            appState.primaryDns = secDns;
                        }
                        InetAddress dnsServer = dns.dnsServer;
                        if (dnsServer != null) {
                            int prefixLength = NetAddressUtils.addressBitLength(dnsServer);
                            builder.addRoute(dnsServer, prefixLength);
                            Log.i(AndroidEnv.appName, "addRoute " +
                                    dnsServer.getHostAddress() + "/" + prefixLength);
                        }
                    } else {
                        InetAddress secDns = dns.secondaryDns;
                        if (secDns != null) {
                            appState.primaryDns = secDns;
                        }
                        InetAddress addr = NetAddressUtils.ANY_ADDRESS;
                        builder.addRoute(addr, 0);
                        Log.i(AndroidEnv.appName, "addRoute " +
                                addr.getHostAddress() + "/0");
                    }
                    // establish returns null when the app lacks VPN consent. In that case, as with
                    // any exception, the method returns false.
                    tunFd = builder.establish();
                    if (tunFd != null) {
                        appState.keepAlive = keepAlive;
                        appState.establishing = false;
                        return true;
                    }
                }
            } catch (Throwable t) {
            }
        }
        return false;
    }

    @Override
    public final void enqueueLog(AppState2 appState, String msg) {
        AbstractApplication.run(new LogEvent(appState, msg));
    }

    @Override
    public final void resetState(AppState2 appState) {
        // Unlike disconnect, this drops the descriptor and thread references without closing or
        // stopping them, then stops the service.
        synchronized (lock) {
            // appState.stateLock is taken inside lock, and code holding both must keep this order.
            synchronized (appState.stateLock) {
                appState.mode = TunnelMode.STOPPED;
            }
            timerHolder.cancelTimer();
            watchdog.cancel();
            watchdog.enabled = false;
            vpnThread = null;
            protectFd = null;
            socketFd = null;
            tunFd = null;
            appState.dnsServers = null;
        }
        stopVpnService(appState);
        AppServices.onConnectionClosed(appState);
    }

    @Override
    public final void startWatchdog(AppState2 appState) {
        synchronized (lock) {
            // Only a still-enabled watchdog is restarted, replacing its old schedule. A watchdog
            // disabled by disconnect, stopTunnel or resetState stays off until startVpnThread
            // enables it again.
            if (watchdog.enabled) {
                watchdog.cancel();
                watchdog.enabled = true;
                watchdog.timer = new Timer(true);
                WatchdogTask watchdogTask = new WatchdogTask(appState);
                // Fixed rate: the task runs now and then every 5000 ms, and late runs are caught
                // up.
                watchdog.timer.scheduleAtFixedRate(watchdogTask, 0L, 5000L);
            }
        }
    }

    @Override
    public final void protectDescriptors(AppState2 s) {
        // Profile types with nothing to protect move the state on immediately. IPSEC and SSL
        // continue below, and any other type returns without dispatching anything.
        switch (s.profile.type) {
            case WEBFILTER:
            case ENDPOINT:
            case DELETED:
            case ARCHIVED:
            case UNKNOWN:
                // no action necessary
                s.dispatch(ConnectionAction.PROTECT);
                return;
            case IPSEC:
            case SSL:
                break;
            default:
                return;
        }
        ParcelFileDescriptor pfd;
        try {
            synchronized (lock) {
                // The native socket descriptor is sent when setupTunnel made one; otherwise the
                // tunnel descriptor is sent.
                if (socketFd != null) {
                    DescriptorSocketBridge.sendDescriptor(socketFd);
                } else {
                    DescriptorSocketBridge.sendDescriptor(tunFd);
                }
                pfd = null;
                // receive the protected descriptor over the socket
                if (DescriptorSocketBridge.isAcceptingSockets()) {
                    LocalSocket socket = DescriptorSocketBridge.takeSocket();
                    if (socket != null) {
                        synchronized (socket) {
                            pfd = DescriptorSocketBridge.readDescriptor(socket);
                        }
                    }
                    // The socket is queued again after use, as in negotiateTunnel.
                    DescriptorSocketBridge.enqueueSocket(socket);
                }
                // Stored for enqueueProtect; it is null when no socket was available.
                protectFd = pfd;
            }
        } catch (IOException ioe) {
            pfd = null;
        }
        // A missing descriptor, an I/O error or a descriptor number of 0 or less fails the state
        // with the socket setup message.
        if (pfd == null || pfd.getFd() <= 0) {
            s.fail(StringResources.notification_could_not_setup_socket_msg);
        } else {
            s.dispatch(ConnectionAction.PROTECT);
        }
    }

    @Override
    public final boolean stopTunnel(AppState2 s) {
        synchronized (lock) {
            timerHolder.cancelTimer();
            watchdog.cancel();
            watchdog.enabled = false;
        }
        // Timers stop before the teardown. Unlike disconnect, the worker thread and Java-side
        // descriptors are left in place.
        teardownTun(s);
        synchronized (lock) {
            // The status is shown again with its current message in yellow.
            String msg = s.statusMessage;
            s.setStatus(msg, StatusColor.YELLOW);
        }
        ControllerDispatchTask uiTask = new ControllerDispatchTask(s);
        AbstractApplication app = AndroidEnv.app;
        app.runUi(uiTask);
        // The return value is whatever runUi reports for posting the DISCONNECT notice.
        NotifyEvent resultTask = new NotifyEvent(s, ConnectionAction.DISCONNECT);
        return app.runUi(resultTask);
    }

    @Override
    public final void releaseBinding() {
        synchronized (stateLock) {
            // bound is always cleared. unbindService runs only while a binding is pending, and any
            // exception from it is ignored. Passing this works because the class itself is the
            // ServiceConnection.
            bound = false;
            if (bindingPending) {
                bindingPending = false;
                try {
                    AndroidEnv.app.unbindService(this);
                } catch (Throwable t) {
                }
            }
        }
    }

    @Override
    public final void saveConnectionPrefs(AppState2 appState) {
        // Nothing is saved or refreshed unless a worker thread exists.
        VpnThread thread = appState.controller.getVpnThread();
        if (thread != null) {
            Task profile = appState.profile;
            switch (profile.type) {
                case IPSEC:
                case SSL:
                    SharedPreferences p = AndroidEnv.preferences;
                    // For IPSEC and SSL the connected profile's title and source type are written
                    // with apply, which commits asynchronously. Other types only refresh the
                    // thread.
                    synchronized (p) {
                        SharedPreferences.Editor e = p.edit();
                        e.putString("connected-vpn-title", profile.name);
                        e.putString("connected-vpn-source", profile.sourceType.value);
                        e.apply();
                    }
                    break;
                default:
                    break;
            }
            thread.refresh();
        }
    }

    @Override
    public final boolean startVpnThread(AppState2 appState) {
        VpnThread oldThread = null;
        // The old thread is detached and the watchdog disabled under lock. The old thread is
        // stopped after the lock is released.
        synchronized (lock) {
            oldThread = vpnThread;
            vpnThread = null;
            watchdog.cancel();
            watchdog.enabled = false;
        }
        if (null != oldThread) {
            oldThread.stop();
        }
        VpnThread newThread = null;
        VpnThreadFactory factory = appState.profile.getFactory();
        AppState2.verify();
        try {
            // A missing factory or a throwing create both end in false, with nothing changed
            // beyond the stopped old thread.
            newThread = factory == null ? null : factory.create(appState);
        } catch (Throwable t) {
            newThread = null;
        }
        if (newThread == null) {
            AppState2.verify();
        }
        if (newThread == null) {
            Log.i(AndroidEnv.appName, "Unable to create VPN thread");
            return false;
        }
        boolean ok;
        synchronized (lock) {
            // Another caller may install a thread while this one is created outside the lock. Then
            // the new thread is not started; it is stopped below and false is returned.
            if (vpnThread != null) {
                ok = false;
            } else {
                vpnThread = newThread;
                // The worker is started through AbstractApplication.run, and both timers are
                // scheduled while lock is still held.
                AbstractApplication.run(newThread);

                // An existing UI timer is reused and only gets the new task added.
                if (timerHolder.timer == null) {
                    timerHolder.timer = new Timer(true);
                }
                UiRefreshTask pollTask = new UiRefreshTask(appState);
                // UI refresh every 1s and watchdog every 5s, both starting immediately on daemon
                // timers so they never keep the process alive.
                timerHolder.timer.schedule(pollTask, 0L, 1000L);

                // The watchdog always gets a fresh Timer after cancel, replacing any earlier
                // schedule.
                watchdog.cancel();
                watchdog.enabled = true;
                watchdog.timer = new Timer(true);
                WatchdogTask watchdogTask = new WatchdogTask(appState);
                watchdog.timer.scheduleAtFixedRate(watchdogTask, 0L, 5000L);

                ok = true;
            }
        }
        if (ok) {
            Task profile = appState.profile;
            Object socketLock = DescriptorSocketBridge.lock;
            // For IPSEC and SSL, queued descriptor sockets are closed and accepting is switched
            // back on, giving a fresh queue. The other listed types close the queue and stop
            // accepting, and unlisted types leave it untouched.
            synchronized(socketLock) {
                switch (profile.type) {
                    case IPSEC:
                    case SSL:
                        DescriptorSocketBridge.accepting = false;
                        DescriptorSocketBridge.closeQueuedSockets();
                        DescriptorSocketBridge.accepting = true;
                        break;
                    case ENDPOINT:
                    case WEBFILTER:
                    case DELETED:
                    case ARCHIVED:
                    case UNKNOWN:
                        DescriptorSocketBridge.accepting = false;
                        DescriptorSocketBridge.closeQueuedSockets();
                        break;
                    default:
                }
            }
        } else {
            newThread.stop();
        }
        return ok;
    }

    /**
     * Tears down the native tun and sockets, then stops the VPN service under lock. It is called
     * from disconnect, resetState and isVpnServiceRunning.
     */
    public final void stopVpnService(AppState2 appState) {
        teardownTun(appState);
        synchronized(lock) {
            alterel.vpn.service.VpnService.stopService(AppServices.getVpnService(), appState);
        }
    }
}
