/*
 * Application class that wires up and tears down the app's process-wide services. onCreate creates
 * the state objects that other classes read during their own static setup. initialize then starts
 * the web filter, the endpoint and its service, the antivirus, the broadcast receivers and the
 * network callbacks. It runs only once, guarded by the initialized flag under LOCK, and starts the
 * VPN thread after releasing the lock. quit, also called from onTerminate, unregisters what
 * initialize registered and defers the final shutdown to the UI thread. The class also supplies
 * the encryptor, the preference store and the WorkManager configuration.
 */
package alterel.app;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.DelegatingWorkerFactory;
import androidx.work.WorkManager;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.antivirus.Antivirus;
import alterel.endpoint.Endpoint;
import alterel.endpoint.EndpointOnboardingReauthReceiver;
import alterel.endpoint.EndpointPreferences;
import alterel.endpoint.EndpointSendRingCommand;
import alterel.endpoint.EndpointService;
import alterel.main.main.MainActivity;
import alterel.start.BroadcastInstallReceiver;
import alterel.start.BroadcastRestrictionsReceiver;
import alterel.start.BroadcastStartReceiver;
import alterel.start.BroadcastUninstallReceiver;
import alterel.webfilter.WebFilter;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.AppPreferences;
import unnamed.AppServices;
import unnamed.AppState;
import unnamed.AppStateManager;
import unnamed.AppWorkerFactory;
import unnamed.AvailableNetworksListener;
import unnamed.ContextHelper;
import unnamed.DeviceEncryptor;
import unnamed.DeviceIdentity;
import unnamed.Encryptor;
import unnamed.EndpointNetworkListener;
import unnamed.StringValue;
import unnamed.InstalledAppsReceiver;
import unnamed.InstanceHolder;
import unnamed.MainController;
import unnamed.NetworkMonitor;
import unnamed.QuitRunnable;
import unnamed.ServiceModule;
import unnamed.SharedPreferenceStore;
import unnamed.StartActivityState;
import unnamed.StateHolder;
import unnamed.DescriptorSocketBridge;
import unnamed.PoolThread;
import unnamed.StringResources;

public final class AlteRelApplication extends AbstractApplication implements Configuration.Provider {
    /**
     * Length of the VPN trial in days, matching the 30-day limit checked in vpnTrialPeriodIsOver.
     */
    public static final int VPN_TRIAL_PERIOD = 30;
    public static InstalledAppsReceiver appListReceiver;
    /**
     * Written only in quit and read through isQuitting, both under LOCK; volatile also makes it
     * visible to unsynchronized readers.
     */
    private static volatile boolean quitting;
    public static BroadcastStartReceiver startBroadcastReceiver;
    public static BroadcastInstallReceiver installBroadcastReceiver;
    /**
     * Set on the first initialize call and not cleared by quit, so the setup in initialize runs at
     * most once per process.
     */
    private static volatile boolean initialized;
    public static BroadcastUninstallReceiver uninstallBroadcastReceiver;
    public static NetworkMonitor alwaysUpNetworkStatusListener;
    public static EndpointNetworkListener endpointNetworkListener;
    public static volatile boolean firstTimeRun;
    public static AvailableNetworksListener availableNetworksListener;
    /**
     * Created inside the locked block of initialize but started only after the lock is released.
     */
    private static volatile PoolThread vpnThread;
    static AppStateManager applicationState;
    public static String startIntentData;
    public static EndpointOnboardingReauthReceiver onboardingReauthReceiver;
    public static BroadcastRestrictionsReceiver restrictionsBroadcastReceiver;
    /**
     * Set in onCreate; isMainActivityRunnable is true only while this field is null.
     */
    public static StartActivityState startActivityControllerExtra;

    /**
     * Registers the process-wide components under LOCK. A repeat call leaves startThread false and
     * does nothing. The VPN thread is started after the synchronized block, so the new thread
     * never begins work while this call still holds LOCK.
     */
    public static void initialize() {
        boolean startThread;
        synchronized (LOCK) {
            if (initialized) {
                startThread = false;
            } else {
                initialized = true;
                installBroadcastReceiver = new BroadcastInstallReceiver();
                uninstallBroadcastReceiver = new BroadcastUninstallReceiver();
                startBroadcastReceiver = new BroadcastStartReceiver();
                WebFilter.start();
                // Endpoint.start runs before isEnabled is queried, so the check sees the state
                // after startup.
                Endpoint.start();
                if (Endpoint.isEnabled()) {
                    Intent serviceIntent = EndpointService.ENDPOINT_SERVICE_INTENT;
                    // On Android O and newer a background app must use startForegroundService, and
                    // the started service must then promote itself to the foreground; older
                    // versions use a plain startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextHelper.startForegroundService(AndroidEnv.app, serviceIntent);

                    } else {
                        AndroidEnv.app.startService(serviceIntent);
                    }
                }
                // Reading the holder forces its static initialization.
                StringValue holder = InstanceHolder.DEFAULT;
                Antivirus.start();
                Object vpnLock = DescriptorSocketBridge.lock;
                // The thread is only constructed here and given a fixed name for identification;
                // it is started at the end of initialize.
                Thread t = vpnThread = new PoolThread(new DescriptorSocketBridge.AcceptThread(0));
                t.setName("VpnThread.1");
                BroadcastStartReceiver.startReceiver();
                BroadcastInstallReceiver.startReceiver();
                BroadcastUninstallReceiver.startReceiver();
                boolean disabled = AppSettings.disabled;
                onboardingReauthReceiver = new EndpointOnboardingReauthReceiver();
                onboardingReauthReceiver.startBroadcastReceiver(new IntentFilter(), false);
                appListReceiver = new InstalledAppsReceiver();
                // On Android 13 and newer, registration goes through ContextHelper; older versions
                // call registerReceiver directly with the same filter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ContextHelper.registerReceiver(AndroidEnv.app, appListReceiver, InstalledAppsReceiver.createIntentFilter());
                } else {
                    AndroidEnv.app.registerReceiver(appListReceiver, InstalledAppsReceiver.createIntentFilter());
                }
                EndpointNetworkListener endpointListener = endpointNetworkListener = new EndpointNetworkListener();
                ConnectivityManager connectivityManager = AndroidEnv.connectivityManager;
                // The endpoint listener follows the default network; the other two listeners take
                // the ConnectivityManager themselves, and quit unregisters the callbacks of all
                // three.
                connectivityManager.registerDefaultNetworkCallback(endpointListener.callback);
                availableNetworksListener = new AvailableNetworksListener(connectivityManager);
                alwaysUpNetworkStatusListener = new NetworkMonitor(connectivityManager);
                restrictionsBroadcastReceiver = new BroadcastRestrictionsReceiver();
                BroadcastRestrictionsReceiver.startReceiver();
                // Cancels any WorkManager work tagged endpoint_ring_command_on_refresh before
                // enqueuing a new ring command.
                if (Endpoint.fdsEnabled()) {
                    WorkManager.getInstance(AndroidEnv.app).cancelAllWorkByTag("endpoint_ring_command_on_refresh");
                    EndpointSendRingCommand.enqueue();
                }
                startThread = true;
            }
        }
        // Reached only by the call that performed the setup, so the thread is started exactly
        // once.
        if (startThread) {
            vpnThread.start();
        }
    }


    /**
     * False from onCreate onward unless startActivityControllerExtra is set back to null.
     */
    public static boolean isMainActivityRunnable() {
        return startActivityControllerExtra == null;
    }

    /**
     * Reads under LOCK, so a caller cannot observe the flag while quit is partway through its
     * locked section.
     */
    public static boolean isQuitting() {
        synchronized (LOCK) {
            return quitting;
        }
    }

    /**
     * Sets quitting first, then stops the receivers and unregisters the callbacks and the app-list
     * receiver. The null checks let quit run even if initialize never did. The final shutdown is
     * handed to the UI thread.
     */
    public static void quit() {
        synchronized (LOCK) {
            quitting = true;
            BroadcastUninstallReceiver.stopReceiver();
            BroadcastInstallReceiver.stopReceiver();
            BroadcastStartReceiver.stopReceiver();
            final NetworkMonitor alwaysUpListener = AlteRelApplication.alwaysUpNetworkStatusListener;
            if (alwaysUpListener != null) {
                AndroidEnv.connectivityManager.unregisterNetworkCallback(alwaysUpListener.callback);
            }
            boolean disabled = AppSettings.disabled;
            if (AlteRelApplication.appListReceiver != null) {
                AndroidEnv.app.unregisterReceiver(AlteRelApplication.appListReceiver);
            }
            final EndpointNetworkListener endpointListener = AlteRelApplication.endpointNetworkListener;
            if (endpointListener != null) {
                AndroidEnv.connectivityManager.unregisterNetworkCallback(endpointListener.callback);
            }
            final AvailableNetworksListener availableListener = AlteRelApplication.availableNetworksListener;
            if (availableListener != null) {
                AndroidEnv.connectivityManager.unregisterNetworkCallback(availableListener.callback);
            }
            BroadcastRestrictionsReceiver.stopReceiver();
            final MainController controller = MainActivity.CONTROLLER;
            // Shows a please-wait toast, then posts QuitRunnable with the main activity controller
            // to run on the UI thread after 1000 ms.
            AndroidEnv.showToastResource(StringResources.notification_please_wait_message);
            AndroidEnv.app.runUi(new QuitRunnable(controller), 1000L);
        }
    }

    /**
     * Returns true when no licensed days remain. It also returns true when an unlicensed timestamp
     * is recorded, the endpoint is not licensed, and at least 30 whole days have passed since that
     * timestamp. For example, 31 days elapsed gives true, while 29.9 days truncates to 29 and
     * gives false.
     */
    public static boolean vpnTrialPeriodIsOver() {
        final long currentTimeMillis = new Date().getTime();
        boolean disabled = AppSettings.disabled;
        if (Endpoint.getDaysUntilUnlicensed() <= 0L) {
            return true;
        }
        // A value of zero or less means no unlicensed time is recorded, so only the
        // days-until-unlicensed check applies.
        if (EndpointPreferences.getUnlicensedDateAndTime() > 0L) {
            final long elapsed = currentTimeMillis - EndpointPreferences.getUnlicensedDateAndTime();
            // TimeUnit.convert truncates toward zero, so only completed days count.
            final long convert = TimeUnit.DAYS.convert(elapsed, TimeUnit.MILLISECONDS);
            if (!Endpoint.isLicensed() && convert >= 30L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Encryptor getEncryptor() {
        // The encryptor is derived from the device identity, so data it encrypts is tied to this
        // device.
        String androidId = DeviceIdentity.get();
        return new DeviceEncryptor(androidId, new byte[]{});
    }

    @Override
    public AppPreferences getPreferences() {
        return new SharedPreferenceStore();
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager builds workers through this delegating factory, which consults
        // AppWorkerFactory; as a Configuration.Provider, the app hands WorkManager this
        // configuration when it initializes on demand.
        DelegatingWorkerFactory delegatingWorkerFactory = new DelegatingWorkerFactory();
        delegatingWorkerFactory.addFactory(new AppWorkerFactory());

        Configuration.Builder builder = new Configuration.Builder();
        builder.setWorkerFactory(delegatingWorkerFactory);

        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before AppSettings is first touched, because the static block of AppSettings
        // reads this field and fails on null.
        applicationState = new AppStateManager();
        startActivityControllerExtra = new StartActivityState();
        extras = new Object[]{AppState.class, StateHolder.class, AppServices.class, Endpoint.class, WebFilter.class, ServiceModule.class, DescriptorSocketBridge.class};
    }

    @Override
    public final void onTerminate() {
        // Unregisters receivers and callbacks before the framework's own termination handling
        // runs.
        quit();
        super.onTerminate();
    }

}
