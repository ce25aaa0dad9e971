package unnamed;

import android.content.SharedPreferences;

import java.util.Map;

import f0.android.AndroidEnv;

/**
 * Reads the tunnels that ProfileRegistry holds into lists by their source, and keeps a single
 * tunnel auto-connecting.
 */
public final class TaskScheduler {
    public static final Object lock = new Object();
    /**
     * Counts the changes to the registered tunnels (ProfileRegistry raises it); a resolve returns
     * the count it read, so an unchanged count means the lists read before are still right.
     */
    public static int generation = 1;

    private TaskScheduler() {
    }

    /**
     * Fills the lists with the registered tunnels by source: the user's (and those of no known
     * source), the corporate, the FortiSASE and the managed (MDM) ones, each sorted by name.
     */
    public static void loadTunnels(TaskList user, TaskList corporate, TaskList fortisase, TaskList mdm) {
        SharedPreferences prefs = AndroidEnv.app.getSharedPreferences(ProfileRegistry.PREFS_NAME, 0);
        synchronized (prefs) {
            Map<String, ?> all = prefs.getAll();
            for (String key : all.keySet()) {
                if (!key.endsWith(".name")) {
                    continue;
                }
                String id = key.substring(0, key.length() - 5);
                ConnectionStatus type = ModeType.algorithmNames.get(prefs.getString(id + ".type", ""));
                String source = prefs.getString(id + ".source", "");
                ConfigSourceType sourceType = ConfigSourceType.UNKNOWN;
                for (ConfigSourceType t : ConfigSourceType.values()) {
                    if (t.value.equals(source)) {
                        sourceType = t;
                    }
                }
                if (type == null) {
                    continue;
                }
                String name = prefs.getString(key, "");
                Task task = type == SpecialTask.TYPE ? new SpecialTask(id, name, sourceType) : new IpsecProfile(id, name, sourceType);
                switch (sourceType) {
                    case CORPORATE: corporate.add(task); break;
                    case FORTISASE: fortisase.add(task); break;
                    case MDM: mdm.add(task); break;
                    default: user.add(task); break;
                }
            }
        }
        for (TaskList list : new TaskList[] {user, corporate, fortisase, mdm}) {
            list.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
        }
    }

    /**
     * Fills the lists as loadTunnels does and returns the change count that they reflect.
     */
    public static int resolveLists(TaskList user, TaskList corporate, TaskList fortisase, TaskList mdm) {
        int count;
        synchronized (lock) {
            count = generation;
        }
        loadTunnels(user, corporate, fortisase, mdm);
        return count;
    }

    /** Records a change to the registered tunnels. */
    public static void changed() {
        synchronized (lock) {
            generation++;
        }
    }

    /**
     * Keeps the named tunnel the only one that connects by itself: every other tunnel's
     * auto-connect is turned off (its visibility kept). "" turns it off for all of them.
     */
    public static void schedule(String name) {
        TaskList all = new TaskList();
        loadTunnels(all, all, all, all);
        for (Task task : all) {
            SharedPreferences prefs = task.getPreferences();
            if (!task.name.equals(name) && ProfilePrefs.isAutoConnect(prefs)) {
                String show = ProfilePrefs.getProfileString(prefs, "profile.show.autoConnect");
                ProfilePrefs.saveAutoConnect(prefs, false, show.isEmpty() ? null : show.startsWith("y"));
            }
        }
    }

    public static void scheduleAutoConnect(String name) {
        schedule(name);
    }
}
