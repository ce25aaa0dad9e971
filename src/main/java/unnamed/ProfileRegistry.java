package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

import f0.android.AndroidEnv;

/**
 * The tunnel profiles that the device holds. Each profile keeps its settings in its own
 * SharedPreferences (named by its id, see Task); this registry lists the ids in the "profiles"
 * preferences, each with "name", "type tag" and "source" under the keys id + ".name", ".type",
 * ".source".
 */
public final class ProfileRegistry {
    static final String PREFS_NAME = "profiles";

    private ProfileRegistry() {
    }

    /**
     * A new, registered profile of the type that the tag names; null when the name is empty, the
     * tag names no tunnel type, or a profile of that name exists.
     */
    public static Task create(String name, String typeTag, ConfigSourceType source) {
        ConnectionStatus type = ModeType.algorithmNames.get(typeTag);
        if (TextUtils.isEmpty(name) || type == null) {
            return null;
        }
        SharedPreferences prefs = AndroidEnv.app.getSharedPreferences(PREFS_NAME, 0);
        synchronized (prefs) {
            for (String key : prefs.getAll().keySet()) {
                if (key.endsWith(".name") && name.equals(prefs.getString(key, null))) {
                    return null;
                }
            }
            String id = UUID.randomUUID().toString();
            Task task = type == SpecialTask.TYPE ? new SpecialTask(id, name, source) : new IpsecProfile(id, name, source);
            prefs.edit()
                .putString(id + ".name", name)
                .putString(id + ".type", type.tag)
                .putString(id + ".source", source.value)
                .apply();
            task.save();
            TaskScheduler.changed();
            return task;
        }
    }

    /**
     * Unregisters the profile and clears its settings.
     */
    public static void remove(Task task) {
        SharedPreferences prefs = AndroidEnv.app.getSharedPreferences(PREFS_NAME, 0);
        synchronized (prefs) {
            prefs.edit().remove(task.id + ".name").remove(task.id + ".type").remove(task.id + ".source").apply();
        }
        SharedPreferences settings = task.getPreferences();
        synchronized (settings) {
            settings.edit().clear().apply();
        }
        TaskScheduler.changed();
    }
}
