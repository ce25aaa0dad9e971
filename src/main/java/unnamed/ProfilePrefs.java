package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import f0.android.AndroidEnv;
import alterel.app.AppSettings;

public abstract class ProfilePrefs {
    /**
     * Exact, case-sensitive match. A null array never matches, and a null val throws only if the
     * array is not empty.
     */
    public static boolean containsValue(final String val, final String[] fields) {
        if(fields != null) {
            for(String v : fields) {
                if(val.equals(v)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the encoded flag string under the prefs monitor, so no concurrent save can interleave
     * with the read.
     */
    public static NetworkFlags loadProfileFlags(SharedPreferences sp) {
        NetworkFlags flags = new NetworkFlags();
        synchronized(sp) {
            String encodedConfig = StringUtils.getTrimmedValue("profile.networkFlags", sp.getAll());
            flags.parse(encodedConfig);
            return flags;
        }
    }

    /**
     * The mode is stored as a string. A non-numeric value makes parseInt throw.
     */
    public static Pair<Integer, List<String>> loadTrafficControl(SharedPreferences sp) {
        synchronized(sp) {
            int mode = Integer.parseInt(sp.getString("profile.trafficControlMode", String.valueOf(0)));
            String apps = sp.getString("profile.trafficControlApps", "");
            // An empty string gives an empty list and not [""]. Apps are separated by '|', which
            // the regex has to escape.
            List<String> list = apps.isEmpty() ? Collections.emptyList() : Arrays.asList(apps.split("\\|"));
            return Pair.create(mode, list);
        }
    }

    /**
     * Always-up counts only if neither the always-up flag nor the save-password flag is explicitly
     * FALSE, and the stored value starts with "y".
     */
    public static boolean isAlwaysUp(SharedPreferences sp) {
        boolean disabled = AppSettings.disabled;
        synchronized(sp) {
            NetworkFlags flags = loadProfileFlags(sp);
            // The stored value counts only while neither the always-up nor the save-password flag is forced off
            boolean allowed = false;
            if(Boolean.FALSE != flags.alwaysUp) {
                // Re-entering the same monitor is allowed, so this nested lock does not deadlock.
                synchronized(sp) {
                    if(Boolean.FALSE != flags.savePassword) {
                        allowed = true;
                    }
                }
            }
            if(allowed) {
                String val = StringUtils.getTrimmedValue("profile.alwaysUp", sp.getAll());
                return val.startsWith("y");
            }
        }
        return false;
    }

    /**
     * True only if the stored value starts with "y". The title lookup result is not used.
     */
    public static boolean isAutoConnect(SharedPreferences sp) {
        synchronized(sp) {
            String val = StringUtils.getTrimmedValue("profile.autoConnect", sp.getAll());
            StringUtils.getTrimmedValue("profile.title", sp.getAll());
            return val.startsWith("y");
        }
    }

    /**
     * Same "y"-prefix rule as the auto-connect check.
     */
    public static boolean isSavePassword(SharedPreferences sp) {
        synchronized(sp) {
            String val = StringUtils.getTrimmedValue("profile.savePassword", sp.getAll());
            StringUtils.getTrimmedValue("profile.title", sp.getAll());
            return val.startsWith("y");
        }
    }
    /* 封装Task配置的工具 (提取配置信息) */
    public static Bundle loadProfileBundle(final SharedPreferences sp, final ConnectionStatus type) {
        Bundle b = new Bundle();
        Map<String, ?> fields = sp.getAll();
        for(String k : fields.keySet()) {
            Object v = fields.get(k);
            if(v != null) {
                String strVal = StringUtils.normalize(v.toString());
                if(ProfilePrefs.containsValue(k, type.options)) {
                    strVal = AndroidEnv.encryptor.encrypt(strVal);
                }
                b.putString(k, strVal);
            }
        }
        return b;
    }

    /**
     * Fills only keys that are missing or empty in dst, and only with non-empty values, so
     * existing dst values always win.
     */
    public static Bundle mergeBundles(final Bundle dst, final Bundle src) {
        if(src != null) {
            for(String k : src.keySet()) {
                String v = StringUtils.normalize(src.getString(k));
                if(!dst.containsKey(k) || TextUtils.isEmpty(dst.getString(k))) {
                    if(!TextUtils.isEmpty(v)) {
                        dst.putString(k, v);
                    }
                }
            }
        }
        return dst;
    }

    /**
     * A null argument writes a null value, which removes that key when the edit is applied.
     */
    public static void saveAlwaysUp(final SharedPreferences sp, final Boolean enabled, final Boolean show) {
        synchronized(sp) {
            SharedPreferences.Editor ed = sp.edit();
            if(enabled != null) {
                ed.putString("profile.alwaysUp", enabled.booleanValue() ? "y" : "n");
            }
            else {
                ed.putString("profile.alwaysUp", null);
            }
            if(show != null) {
                ed.putString("profile.show.alwaysUp", show.booleanValue() ? "y" : "n");
            }
            else {
                ed.putString("profile.show.alwaysUp", null);
            }
            ed.apply();
        }
    }

    public static void saveAutoConnect(final SharedPreferences sp, final Boolean enabled, final Boolean show) {
        ProfilePrefs.getProfileString(sp, "profile.title");
        synchronized(sp) {
            SharedPreferences.Editor ed = sp.edit();
            if(enabled != null) {
                ed.putString("profile.autoConnect", enabled.booleanValue() ? "y" : "n");
            }
            else {
                ed.putString("profile.autoConnect", null);
            }
            if(show != null) {
                ed.putString("profile.show.autoConnect", show.booleanValue() ? "y" : "n");
            }
            else {
                ed.putString("profile.show.autoConnect", null);
            }
            ed.apply();
        }
    }

    /**
     * Encodes each flag as one character: one for TRUE, another for FALSE, and none when the flag
     * is null. All three null gives an empty string.
     */
    public static void saveProfileFlags(SharedPreferences sp, NetworkFlags flags) {
        StringBuilder sb = new StringBuilder(4);
        int ch1 = 0;
        if(Boolean.TRUE == flags.alwaysUp) {
            ch1 = 85;
        }
        else if(Boolean.FALSE == flags.alwaysUp) {
            ch1 = 117;
        }
        if(ch1 != 0) {
            sb.append(((char)ch1));
        }

        char ch2 = 0;
        if(Boolean.TRUE == flags.autoConnect) {
            ch2 = 67;
        }
        else if(Boolean.FALSE == flags.autoConnect) {
            ch2 = 99;
        }
        if(ch2 != 0) {
            sb.append(ch2);
        }

        char ch3 = 0;
        if(Boolean.TRUE == flags.savePassword) {
            ch3 = 80;
        }
        else if(Boolean.FALSE == flags.savePassword) {
            ch3 = 112;
        }
        if(ch3 != 0) {
            sb.append(ch3);
        }
        String encodedFlags = sb.toString();
        // Every flag that is not TRUE forces its stored value to "n". The nested saves re-read and
        // keep the current visibility setting.
        synchronized(sp) {
            SharedPreferences.Editor ed = sp.edit();
            ed.putString("profile.networkFlags", encodedFlags);
            if(flags.alwaysUp != Boolean.TRUE) {
                String showAlwaysUp = StringUtils.getTrimmedValue("profile.show.alwaysUp", sp.getAll());
                Boolean alwaysUpShown = null;
                // A visibility value that starts with neither "y" nor "n" becomes null, which
                // clears that visibility key.
                if(showAlwaysUp.startsWith("y")) {
                    alwaysUpShown = true;
                }
                else if(showAlwaysUp.startsWith("n")) {
                    alwaysUpShown = false;
                }
                ProfilePrefs.saveAlwaysUp(sp, false, alwaysUpShown);
            }
            if(flags.savePassword != Boolean.TRUE) {
                String showSavePassword = StringUtils.getTrimmedValue("profile.show.savePassword", sp.getAll());
                Boolean savePasswordShown = null;
                if(showSavePassword.startsWith("y")) {
                    savePasswordShown = true;
                }
                else if(showSavePassword.startsWith("n")) {
                    savePasswordShown = false;
                }
                ProfilePrefs.saveSavePassword(sp, false, savePasswordShown);
            }
            if(flags.autoConnect != Boolean.TRUE) {
                String showAutoConnect = StringUtils.getTrimmedValue("profile.show.autoConnect", sp.getAll());
                Boolean autoConnectShown = null;
                if(showAutoConnect.startsWith("y")) {
                    autoConnectShown = true;
                }
                else if(showAutoConnect.startsWith("n")) {
                    autoConnectShown = false;
                }
                ProfilePrefs.saveAutoConnect(sp, false, autoConnectShown);
            }
            // This editor holds only the flag string. The nested saves apply their own editors
            // first.
            ed.apply();
        }
    }

    public static void saveSavePassword(final SharedPreferences sp, final Boolean enabled, final Boolean show) {
        synchronized(sp) {
            SharedPreferences.Editor ed = sp.edit();
            if(enabled != null) {
                ed.putString("profile.savePassword", enabled.booleanValue() ? "y" : "n");
            }
            else {
                ed.putString("profile.savePassword", null);
            }
            if(show != null) {
                ed.putString("profile.show.savePassword", show.booleanValue() ? "y" : "n");
            }
            else {
                ed.putString("profile.show.savePassword", null);
            }
            ed.apply();
        }
        // The stored password is cleared unless the option is shown, including when show is null.
        if(show != Boolean.TRUE) {
            ProfileStore.saveResuValue(sp, "");
        }
    }

    /**
     * Mode 0 always stores an empty app list, whatever list is passed in.
     */
    public static void saveTrafficControl(SharedPreferences sp, int mode, List<String> apps) {
        String appsField = (mode == 0 ? "" : TextUtils.join("|", apps));
        synchronized(sp) {
            SharedPreferences.Editor ed = sp.edit();
            ed.putString("profile.trafficControlApps", appsField);
            ed.putString("profile.trafficControlMode", String.valueOf(mode));
            ed.apply();
        }
    }

    public static String getProfileString(SharedPreferences sp, String tag) {
        return StringUtils.getTrimmedValue(tag, sp.getAll());
    }
}
