/*
 * Stores the web filter's exclusion lists, per-category decisions and disabled flag in the
 * preferences from PreferenceRegistry. Each exclusion list is one string of patterns, each
 * followed by '>'. Its key is chosen by pattern type (simple or regex) and action (deny or allow).
 * addExclusion and clearSettings change these lists and then call WebFilter.loadExclusionLists so
 * the filter rereads them. Writes lock on the preferences object and use apply, and the
 * rating-unavailable setting is read only once, when the class loads.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import alterel.app.AppSettings;
import alterel.app.AlteRelApplication;
import alterel.webfilter.WebFilter;

import java.util.regex.Pattern;

public final class WebFilterSettings extends ProfilePrefs {
    public static Boolean blockIfRatingUnavailable;

    /**
     * Returns without change when any argument is empty, or when the pattern already appears,
     * ignoring case, in either the deny or the allow list of its type.
     */
    public static void addExclusion(String pattern, String patternType, String action) {
        if (TextUtils.isEmpty(pattern)) return;
        if (TextUtils.isEmpty(patternType)) return;
        if (TextUtils.isEmpty(action)) return;
        // Checking both lists of the type keeps one pattern from ever being both allowed and
        // blocked.
        String key3 = exclusionKey(patternType, "deny"),
            key4 = exclusionKey(patternType, "allow");
        String[] exclusionsDeny = loadSimpleList(key3),
            exclusionsAllow = loadSimpleList(key4);
        for (String s : exclusionsDeny)
            if (pattern.equalsIgnoreCase(s))
                return;
        for (String s : exclusionsAllow)
            if (pattern.equalsIgnoreCase(s))
                return;
        PreferenceRegistry registry = PreferenceRegistry.instance;
        SharedPreferences prefs = registry.getPreferences();
        synchronized (prefs) {
            SharedPreferences.Editor editor = prefs.edit();
            String key2 = exclusionKey(patternType, action);
            // An unknown type or action maps to the empty key, so nothing is written, but apply
            // and the reload still run.
            if (!key2.isEmpty()) {
                String listForType = prefs.getString(key2, "");
                // For example, adding "ads" to "a.com>" stores "a.com>ads>".
                editor.putString(key2, listForType + pattern + ">");
            }
            editor.apply();
        }
        WebFilter.loadExclusionLists();
    }

    @SuppressWarnings("SynchronizeOnNonFinalField")
    public static void clearSettings() {
        PreferenceRegistry registry = PreferenceRegistry.instance;
        SharedPreferences prefs = registry.getPreferences();
        synchronized (prefs) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("webfilter.exclusion_list_simple.allowed", "");
            editor.putString("webfilter.exclusion_list_simple.blocked", "");
            editor.putString("webfilter.exclusion_list_regex.allowed", "");
            editor.putString("webfilter.exclusion_list_regex.blocked", "");
            editor.apply();
        }
        WebFilter.loadExclusionLists();
    }

    public static String[] loadSimpleList(String key) {
        PreferenceRegistry pm = PreferenceRegistry.instance;
        SharedPreferences prefs = pm.getPreferences();
        String list = prefs.getString(key, "");
        // split drops trailing empty strings, so "a>b>" gives [a, b]. An empty stored value gives
        // one empty string, not an empty array.
        return list.split(">");
    }

    /**
     * Both arguments match ignoring case, so ("Regex", "ALLOW") gives the regex allowed key. Any
     * other combination gives "".
     */
    public static String exclusionKey(String type, String action) {
        if ("simple".equalsIgnoreCase(type)) {
            if ("deny".equalsIgnoreCase(action))
                return "webfilter.exclusion_list_simple.blocked";
            if ("allow".equalsIgnoreCase(action))
                return "webfilter.exclusion_list_simple.allowed";
        } else if ("regex".equalsIgnoreCase(type)) {
            if ("deny".equalsIgnoreCase(action))
                return "webfilter.exclusion_list_regex.blocked";
            if ("allow".equalsIgnoreCase(action))
                return "webfilter.exclusion_list_regex.allowed";
        }
        return "";
    }

    public static Pattern[] loadRegexList(String key) {
        String[] result = loadSimpleList(key);
        Pattern[] patterns = new Pattern[result.length];
        // This catches the [""] result of an empty list, so an empty list yields no patterns
        // instead of one empty pattern.
        if (result.length == 1 && TextUtils.isEmpty(result[0])) {
            return new Pattern[0];
        } else {
            for (int i = 0; i < result.length; ++i)
                try {
                    // Flag 2 is Pattern.CASE_INSENSITIVE. A pattern that fails to compile leaves
                    // null at its index, so the returned array may hold null entries.
                    patterns[i] = Pattern.compile(result[i], 2);
                } catch (Exception ignored) { }
            return patterns;
        }
    }

    /**
     * Returns true for a stored "allow", false for "deny", and def for a missing or other value.
     * It returns true outright when checkCategoryId gives a negative index.
     */
    public static boolean isCategoryAllowed(int id, boolean def) {
        int idx = WebFilter.checkCategoryId(id);
        if (idx >= 0) {
            String s = StringUtils2.concatIntAndString(idx, "webfilter.category.");

            String str = ProfilePrefs.getProfileString(PreferenceRegistry.instance.getPreferences(), s);
            boolean isEmpty = TextUtils.isEmpty(str);
            if (!isEmpty)
                if (str.equals("allow"))
                    return true;
                else if (str.equals("deny"))
                    return false;
            return def;
        }
        return true;
    }

    /**
     * Debug mode, a non-runnable main activity, or an unset value all count as disabled; otherwise
     * only a value starting with "y" does.
     */
    public static boolean loadDisabledFlag() {
        if (AppSettings.debugMode)
            return true;
        if (!AlteRelApplication.isMainActivityRunnable())
            return true;
        String disabled = ProfilePrefs.getProfileString(PreferenceRegistry.instance.getPreferences(), "webfilter.disabled");
        if (TextUtils.isEmpty(disabled))
            return true;
        // The prefix check is case-sensitive: "yes" counts as disabled and "Yes" does not.
        return disabled.startsWith("y");
    }

    /**
     * The user's answer to the start flow's web filter question, stored as the disabled flag.
     */
    public static void setFilteringEnabled(boolean enabled) {
        // Passes the inverse, so setFilteringEnabled(true) records disabled as false.
        WebFilter.setDisabledByUser(!enabled);
    }

    @SuppressWarnings("SynchronizeOnNonFinalField")
    public static void saveDisabledFlag(boolean disabled) {
        PreferenceRegistry registry = PreferenceRegistry.instance;
        SharedPreferences prefs = registry.getPreferences();
        synchronized (prefs) {
            SharedPreferences.Editor editor = prefs.edit();
            // Stored as "y" or "n", which loadDisabledFlag reads back by the "y" prefix.
            editor.putString("webfilter.disabled", disabled ? "y" : "n");
            editor.apply();
        }
    }

    static {
        // Left null when unset, so an unset value stays distinct from a stored "n". Only a value
        // starting with "y" gives true.
        String val = ProfilePrefs.getProfileString(PreferenceRegistry.instance.getPreferences(), "webfilter.block_if_rating_unavailable");
        if (TextUtils.isEmpty(val))
            blockIfRatingUnavailable = null;
        else
            blockIfRatingUnavailable = val.startsWith("y");
    }
}
