/*
 * Builds a process-wide environment when the class first initializes. A chain of static blocks
 * runs in textual order and fills public static final fields: the application object, its
 * resources and system services, the preferences store, an encryptor, and the host, package,
 * directory, version and font values. Later blocks read fields that earlier blocks set (app,
 * packageManager), so the blocks must keep this order. A failed check or a thrown
 * IllegalStateException aborts class initialization. The static helpers at the end use these
 * fields to show toasts and to launch view intents on a new task.
 */
package f0.android;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import unnamed.AppPreferences;
import unnamed.BaseEnvironment;
import unnamed.Encryptor;
import unnamed.FontLoader;
import unnamed.FontManager;
import unnamed.LocalHostChecker;
import unnamed.StringResources;
import unnamed.StringUtils;
import unnamed.Preconditions;

public final class AndroidEnv extends BaseEnvironment
{
    /**
     * Reuses the application's lock object instead of creating one, so code that synchronizes on
     * either name excludes the other.
     */
    public static final Object lock = AbstractApplication.LOCK;

    /**
     * Each of these fields is assigned once inside a static block below; hostName is the only one
     * that can end up null.
     */
    public static final Charset utf8Charset;
    public static final AbstractApplication app;
    public static final AssetManager assets;
    public static final Resources resources;
    public static final ActivityManager activityManager;
    public static final AlarmManager alarmManager;
    public static final ConnectivityManager connectivityManager;
    public static final RestrictionsManager restrictionsManager;
    public static final ContentResolver contentResolver;
    public static final LayoutInflater layoutInflater;
    public static final InputMethodManager inputMethodManager;
    public static final KeyguardManager keyguardManager;
    public static final NotificationManager notificationManager;
    public static final PackageManager packageManager;
    public static final PowerManager powerManager;
    public static final SharedPreferences preferences;
    public static final WifiManager wifiManager;

    public static final TelephonyManager telephonyManager;

    public static final Encryptor encryptor;

    public static final String appName;
    public static final String hostName;
    public static final String packageName;
    public static final String dataDirectory;
    public static final String nativeLibraryDirectory;
    public static final String versionName;
    public static final FontManager fontManager;

    /**
     * Resolves the application and its services first, because every later block goes through app
     * and the version block also uses packageManager. Each lookup is followed directly by a
     * Preconditions check.
     */
    static
    {
        Preconditions.checkNotNull(StandardCharsets.US_ASCII);
        utf8Charset = StandardCharsets.UTF_8;
        Preconditions.checkNotNull(utf8Charset);
        // AbstractApplication.instance has to be set before anything first touches this class,
        // since every lookup below is made through it.
        app = AbstractApplication.instance;
        Preconditions.checkNotNull(app);
        assets = app.getAssets();
        Preconditions.checkNotNull(assets);
        resources = app.getResources();
        Preconditions.checkNotNull(resources);
        activityManager = (ActivityManager)app.getSystemService(Context.ACTIVITY_SERVICE);
        Preconditions.checkNotNull(activityManager);
        alarmManager = (AlarmManager)app.getSystemService(Context.ALARM_SERVICE);
        Preconditions.checkNotNull(alarmManager);
        // The audio, clipboard, local-broadcast, vibrator and window services are checked here but
        // are not kept in fields.
        Preconditions.checkNotNull((AudioManager)app.getSystemService(Context.AUDIO_SERVICE));
        Preconditions.checkNotNull((ClipboardManager)app.getSystemService(Context.CLIPBOARD_SERVICE));
        Preconditions.checkNotNull(LocalBroadcastManager.getInstance(app));
        connectivityManager = (ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Preconditions.checkNotNull(connectivityManager);
        restrictionsManager = (RestrictionsManager)app.getSystemService(Context.RESTRICTIONS_SERVICE);
        Preconditions.checkNotNull(restrictionsManager);
        contentResolver = app.getContentResolver();
        Preconditions.checkNotNull(contentResolver);
        layoutInflater = (LayoutInflater)app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Preconditions.checkNotNull(layoutInflater);
        inputMethodManager = (InputMethodManager)app.getSystemService(Context.INPUT_METHOD_SERVICE);
        Preconditions.checkNotNull(inputMethodManager);
        keyguardManager = (KeyguardManager)app.getSystemService(Context.KEYGUARD_SERVICE);
        Preconditions.checkNotNull(keyguardManager);
        notificationManager = (NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE);
        Preconditions.checkNotNull(notificationManager);
        packageManager = app.getPackageManager();
        Preconditions.checkNotNull(packageManager);
        powerManager = (PowerManager)app.getSystemService(Context.POWER_SERVICE);
        Preconditions.checkNotNull(powerManager);
        // The shared-preferences file is opened under the name carried by the application's
        // AppPreferences store, not under a fixed name.
        AppPreferences preferenceStore = app.getPreferences();
        preferences = app.getSharedPreferencesInstance(preferenceStore.name);
        Preconditions.checkNotNull(preferences);
        Preconditions.checkNotNull((Vibrator)app.getSystemService(Context.VIBRATOR_SERVICE));
        wifiManager = (WifiManager)app.getSystemService(Context.WIFI_SERVICE);
        Preconditions.checkNotNull(wifiManager);
        Preconditions.checkNotNull((WindowManager)app.getSystemService(Context.WINDOW_SERVICE));

        telephonyManager = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
        Preconditions.checkNotNull(telephonyManager);

        encryptor = app.getEncryptor();
        Preconditions.checkNotNull(encryptor);

        // appName comes from a string resource and must be non-empty.
        appName = resources.getString(StringResources.app_name);
        Preconditions.checkNotEmpty(appName);
    }

    /**
     * Looks for a host name that LocalHostChecker does not treat as local, and stores null when
     * none is found. Failures inside the lookups are swallowed rather than propagated.
     */
    static
    {
        // Try system property
        String host = "";

        try
        {
            // Tries the net.hostname system property first. nullToEmpty turns a null result into
            // an empty string, and any exception leaves host unchanged.
            host = StringUtils.nullToEmpty(SystemProperties.get("net.hostname", ""));
        }
        catch (Throwable ignore) { }

        // Try resolving via device interfaces
        if (LocalHostChecker.isLocalHost(host))
        {
            // Scans each interface and each of its addresses. Both loop conditions re-check host,
            // so the scan stops as soon as host no longer counts as local. Any exception ends the
            // scan with whatever host held last.
            try
            {
                Enumeration interfaces = NetworkInterface.getNetworkInterfaces();

                while ((LocalHostChecker.isLocalHost(host)) && (interfaces.hasMoreElements())) {
                    Enumeration addresses = ((NetworkInterface) interfaces.nextElement()).getInetAddresses();

                    while ((LocalHostChecker.isLocalHost(host)) && (addresses.hasMoreElements())) {
                        // getCanonicalHostName returns the address text when reverse lookup fails,
                        // so host can be a numeric address. For example, if the loopback address
                        // still resolves to a name the checker treats as local, the scan moves on.
                        // An address that resolves to a non-local name ends both loops with that
                        // name.
                        host = ((InetAddress) addresses.nextElement()).getCanonicalHostName();
                    }
                }
            }

            catch (Throwable ignore) { }
        }

        // If every candidate still counts as local, hostName is null rather than a local name.
        hostName = LocalHostChecker.isLocalHost(host) ? null : host;
    }
    /**
     * A missing ApplicationInfo or an empty package name aborts class initialization with
     * IllegalStateException.
     */
    static
    {
        String name;

        ApplicationInfo applicationInfo;
        if ((applicationInfo=app.getApplicationInfo()) != null)
        {
            if ((!TextUtils.isEmpty(name=applicationInfo.packageName)))
            {
                Preconditions.checkNotEmpty(name);
                packageName = name;
            }

            else
            {
                throw new IllegalStateException("Unknown Android.PACKAGE_NAME");
            }
        }

        else
        {
            throw new IllegalStateException("Unknown Android.PACKAGE_NAME");
        }
    }
    /**
     * dataDirectory must be non-empty, absolute (leading "/") and already present on disk. All
     * three failures throw the same message, so the message alone does not tell which check
     * failed.
     */
    static
    {
        String dataDir;

        ApplicationInfo applicationInfo;
        if ((applicationInfo=app.getApplicationInfo()) != null)
        {
            if (((!TextUtils.isEmpty(dataDir=applicationInfo.dataDir))) && (dataDir.startsWith("/")))
            {
                File dir = new File(dataDir);

                if (dir.exists())
                {
                    Preconditions.checkNotEmpty(dataDir);
                    dataDirectory = dataDir;
                }

                else
                {
                    throw new IllegalStateException("Unknown Android.DATA_DIRECTORY_NAME");
                }
            }

            else
            {
                throw new IllegalStateException("Unknown Android.DATA_DIRECTORY_NAME");
            }
        }

        else
        {
            throw new IllegalStateException("Unknown Android.DATA_DIRECTORY_NAME");
        }
    }

    /**
     * Applies the same three rules as the data directory to the native library directory:
     * non-empty, starting with "/", and existing on disk.
     */
    static
    {
        String libraryDir;

        ApplicationInfo applicationInfo;
        if ((applicationInfo=app.getApplicationInfo()) != null)
        {
            if (((!TextUtils.isEmpty(libraryDir=applicationInfo.nativeLibraryDir))) && (libraryDir.startsWith("/")))
            {
                File dir = new File(libraryDir);

                if (dir.exists())
                {
                    Preconditions.checkNotEmpty(libraryDir);
                    nativeLibraryDirectory = libraryDir;
                }

                else
                {
                    throw new IllegalStateException("Unknown Android.EXEC_DIRECTORY_NAME");
                }
            }

            else
            {
                throw new IllegalStateException("Unknown Android.EXEC_DIRECTORY_NAME");
            }
        }

        else
        {
            throw new IllegalStateException("Unknown Android.EXEC_DIRECTORY_NAME");
        }
    }

    /**
     * Reads the package info twice. The first read requires a non-zero versionCode and the second
     * a non-empty versionName. A NameNotFoundException from either read becomes an
     * IllegalStateException whose message names the failing stage.
     */
    static
    {
        try
        {
            PackageInfo packageInfo;
            if (((packageInfo=packageManager.getPackageInfo(app.getPackageName(), 0)) != null) && (packageInfo.versionCode != 0))
            {
                try
                {
                    String version;
                    // This inner IllegalStateException is not a NameNotFoundException, so the
                    // outer catch lets it pass through unchanged.
                    if (((packageInfo=packageManager.getPackageInfo(app.getPackageName(), 0)) != null) && (!TextUtils.isEmpty(version=packageInfo.versionName)))
                    {
                        Preconditions.checkNotEmpty(version);
                        versionName = version;
                    }

                    else
                    {
                        throw new IllegalStateException("Unknown Android.VERSION_NAME");
                    }
                }

                catch (PackageManager.NameNotFoundException e)
                {
                    throw new IllegalStateException("Unknown Android.VERSION_NAME");
                }
            }

            else
            {
                throw new IllegalStateException("Unknown Android.VERSION_CODE");
            }
        }

        catch (PackageManager.NameNotFoundException e)
        {
            throw new IllegalStateException("Unknown Android.VERSION_CODE");
        }
    }

    /**
     * Loads the two named fonts and then constructs FontManager. As the last block, this runs
     * after every other field has been set.
     */
    static
    {
        FontLoader.loadFont("Roboto-Medium");
        FontLoader.loadFont("Roboto-Regular");
        fontManager = new FontManager();
    }

    /**
     * Looks the text up by id and shows it through showToast. An unknown id makes getString throw
     * Resources.NotFoundException, and no toast is shown.
     */
    public static void showToastResource(int textResource)
    {
        showToast(resources.getString(textResource));
    }

    /**
     * Null or empty text is ignored. Otherwise the toast is long-duration, centered with no
     * offset, and uses the application context, so no activity is required.
     */
    public static void showToast(String text)
    {
        if (!TextUtils.isEmpty(text))
        {
            Toast t = Toast.makeText(app, text, Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }

    public static void openStoreListing(String packageName)
    {
        try
        {
            Uri uri;
            if ((uri=Uri.parse("market://details?id=".concat(packageName))) != null)
            {
                app.startActivityOnNewTask(new Intent(Intent.ACTION_VIEW, uri));
            }
        }

        catch (ActivityNotFoundException e)
        {
            Uri uri;
            if ((uri=Uri.parse("http://play.google.com/store/apps/details?id=".concat(packageName))) != null)
            {
                app.startActivityOnNewTask(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }

    /**
     * Returns true when the package manager reports either of the two feature names; one is
     * enough.
     */
    public static boolean isArcDevice()
    {
        PackageManager p = packageManager;
        return (p.hasSystemFeature("org.chromium.arc") || p.hasSystemFeature("org.chromium.arc.device_management"));
    }

    /**
     * Parses the URL and launches an ACTION_VIEW intent on a new task. Unlike openStoreListing, it
     * applies no catch or fallback.
     */
    public static void openUrl(String url)
    {
        Uri uri;
        if ((uri=Uri.parse(url)) != null)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            app.startActivityOnNewTask(intent);
        }
    }

    /**
     * Does nothing when activity is null. When no activity can handle the intent, the given
     * message resource is shown as a toast instead of the exception escaping.
     */
    public static void startActivityForResultSafe(AbstractActivity activity, Intent intent, int requestCode, int safeActivityNotFoundMessageResource)
    {
        if (activity != null)
        {
            // mustHide is cleared before the launch attempt and stays cleared even if the launch
            // fails.
            AbstractApplication.mustHide = false;

            try
            {
                activity.startActivityForResult(intent, requestCode);
            }

            catch (ActivityNotFoundException ignore)
            {
                showToastResource(safeActivityNotFoundMessageResource);
            }
        }
    }
}
