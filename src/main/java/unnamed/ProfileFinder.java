package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import f0.android.AndroidEnv;

import alterel.endpoint.Endpoint;

/**
 * Finds the tunnel to select at start, and keeps the start settings that a configuration sets.
 */
public final class ProfileFinder {
    private ProfileFinder() {
    }

    /**
     * The tunnel that the endpoint names to connect by itself; without one named, the first tunnel
     * set to auto-connect. Null when there is none.
     */
    public static Task findTask(TaskList tasks) {
        String name = Endpoint.getVpnOptionAutoConnectTunnel();
        for (Task task : tasks) {
            if (TextUtils.isEmpty(name) ? task.isAutoConnect() : name.equals(task.name)) {
                return task;
            }
        }
        return null;
    }

    /** Whether the app starts with the device (the "auto-start" setting, a check box on the settings page). */
    public static void setAutoStart(boolean autoStart) {
        SharedPreferences preferences = AndroidEnv.preferences;
        synchronized (preferences) {
            preferences.edit().putString("auto-start", autoStart ? "y" : "n").apply();
        }
    }

    /** Whether the app may show itself over other apps: ConfigFlags' flag. */
    public static boolean isAvailable() {
        return ConfigFlags.isEnabled();
    }
}
