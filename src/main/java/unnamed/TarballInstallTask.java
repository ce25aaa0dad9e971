package unnamed;

import android.content.SharedPreferences;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import f0.android.AndroidEnv;

/**
 * Background task that extracts the app tarball, moves the stored profiles into the
 * profile store and reports the result to its owner.
 * Holds a partial wake lock while it runs.
 */
public final class TarballInstallTask extends BaseAsyncTask {

    public final TarballInstaller installer;
    public final StartActivityState owner;
    public PowerManager.WakeLock wakeLock;
    public volatile boolean installed;

    public TarballInstallTask(TarballInstaller installer, StartActivityState owner) {
        super();

        PowerManager.WakeLock wakeLock = null;
        String packageName = AndroidEnv.packageName;
        try {
            PowerManager powerManager = AndroidEnv.powerManager;
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, packageName);
        } catch (Throwable ignored) {
        }

        this.wakeLock = wakeLock;
        this.installer = installer;
        this.owner = owner;

        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Log.d(AndroidEnv.appName, "Tarball extracting...");

        if (!installer.ready) {
            TarballPreparer.prepare();
        }

        boolean extracted = false;
        File dataDirectory = new File(AndroidEnv.dataDirectory);

        try {
            extracted = installer.install(dataDirectory);
        } catch (IOException ignored) {
        }

        if(extracted) {
            installed = true;
        }

        if (!installer.ready) {
            new ProfileStore();
            ProfileList userProfiles = new ProfileList();
            ProfileList corporateProfiles = new ProfileList();
            ProfileList mdmProfiles = new ProfileList();

            int i = 1;
            for (; ; i++) {
                String profileGroup = "profile-" + Integer.toString(i);
                SharedPreferences prefs = AndroidEnv.app.getSharedPreferencesInstance(profileGroup);
                if (prefs == null) {
                    break;
                }
                String name = prefs.getString("profile.title", null);
                String vpnType = prefs.getString("profile.type", null);
                String origin = prefs.getString("profile.typeSource", null);

                if (TextUtils.isEmpty(name)) {
                    break; // Break when we get a nameless profile (no more)
                }

                if (TextUtils.isEmpty(origin) || "user".equalsIgnoreCase(origin)) {
                    // user profile
                    if ("ipsec".equalsIgnoreCase(vpnType)) {
                        userProfiles.add(new ProfileEntry(name, ConnectionStatus.IPSEC, prefs));
                    } else if ("ssl".equalsIgnoreCase(vpnType)) {
                        userProfiles.add(new ProfileEntry(name, ConnectionStatus.SSL, prefs));
                    }
                } else if ("corporate".equalsIgnoreCase(origin)) {
                    // corporate profile
                    if ("ipsec".equalsIgnoreCase(vpnType)) {
                        corporateProfiles.add(new ProfileEntry(name, ConnectionStatus.IPSEC, prefs));
                    } else if ("ssl".equalsIgnoreCase(vpnType)) {
                        corporateProfiles.add(new ProfileEntry(name, ConnectionStatus.SSL, prefs));
                    }
                } else if ("mdm".equalsIgnoreCase(origin)) {
                    // managed profile
                    if ("ipsec".equalsIgnoreCase(vpnType)) {
                        mdmProfiles.add(new ProfileEntry(name, ConnectionStatus.IPSEC, prefs));
                    } else if ("ssl".equalsIgnoreCase(vpnType)) {
                        mdmProfiles.add(new ProfileEntry(name, ConnectionStatus.SSL, prefs));
                    }
                }
            }

            int count = i + 1;
            while (count > 0) {
                String profileGroup = "profile-" + Integer.toString(count);
                SharedPreferences prefs = AndroidEnv.app.getSharedPreferencesInstance(profileGroup);
                synchronized (prefs) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.clear();
                    editor.apply();
                }
                count--;
            }

            ProfileStore.save(userProfiles, ConfigSourceType.USER);
            ProfileStore.save(corporateProfiles, ConfigSourceType.CORPORATE);
            ProfileStore.save(mdmProfiles, ConfigSourceType.MDM);
        }

        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        PowerManager.WakeLock wakeLock = this.wakeLock;
        this.wakeLock = null;

        if (installed) {
            Log.d(AndroidEnv.appName, "Tarball installed");
        } else {
            Log.d(AndroidEnv.appName, "Tarball installation failed");
        }

        StartActivityState state = owner;
        boolean success = installed;
        if (AppServices.isReady()) {
            state.extracted = true;
        }
        if (success) {
            state.installed = true;
        }
        state.completed = true;

        state.advance();

        if (wakeLock != null) {
            wakeLock.release();
        }
    }
}
