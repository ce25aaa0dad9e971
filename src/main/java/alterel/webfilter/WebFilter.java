/*
 * Holds static web-filter state and policy: a disabled flag, a disabled-when-managed flag,
 * per-category block flags and group ids, and exact and regex domain lists for blocking and
 * allowing. Most reads and writes of this state take the shared lock. Changes to the disabled flag
 * are saved through WebFilterSettings, and when the value actually flips they call
 * AppServices.restartIfIdle after the lock is released. start() loads the saved flag, schedules
 * the start task, starts the native filter outside debug mode and then loads the domain lists,
 * which the domain checks also load lazily while they are still null. Blocked-address counts are
 * kept per group in the slot arrays of WebFilterStore.
 */
package alterel.webfilter;

import android.content.SharedPreferences;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.app.AlteRelApplication;
import alterel.app.AppSettings;
import alterel.endpoint.Endpoint;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import belbedor.NativeWebFilter;

import unnamed.AppServices;
import unnamed.AppState;
import unnamed.AppState2;
import unnamed.BaseFilter;
import unnamed.CategoryState;
import unnamed.CategoryStats;
import unnamed.ConfigFile;
import unnamed.FilterContext;
import unnamed.GroupStatistics;
import unnamed.NativeLoader;
import unnamed.PreferenceRegistry;
import unnamed.ProfileConfigParser;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.WebFilterSettings;
import unnamed.WebFilterStartTask;
import unnamed.WebFilterStore;

public final class WebFilter extends BaseFilter {
	static {
		// Runs NativeLoader.init once, when the class is first initialised and before any static
		// method here executes.
		NativeLoader.init();
	}

	public static final int MAX_CATEGORY_ID = 100;

	/**
	 * disabled is the user or import choice; disabledWhenManaged makes isDisabled also report true
	 * while Endpoint reports DHCP on-net enabled.
	 */
	public static boolean disabled, disabledWhenManaged;
	/**
	 * Replaced together by loadExclusionLists; they stay null until the first load, which the
	 * domain checks detect.
	 */
	public static Pattern[] blockedDomainPatterns, allowedDomainPatterns;
	public static String[] blockedDomains, allowedDomains;

	/**
	 * Debug mode, a main activity that is not runnable, or a missing license each report not
	 * enabled before the flag is read. Unlike isDisabled, this ignores the managed-network rule.
	 */
	public static boolean isEnabled() {
		if (AppSettings.debugMode) {
			return false;
		}
		if (!AlteRelApplication.isMainActivityRunnable()) {
			return false;
		}
		if (!Endpoint.isLicensed()) {
			return false;
		}
		synchronized (lock) {
			return !disabled;
		}
	}

	public static void start() {
		synchronized (lock) {
			// Assigns the saved flag to the field and passes it on with the current lock state, so
			// setDisabledLocked sees no change and triggers no restart; it saves the flag again
			// only when locked, and always updates BaseFilter.locked.
			setDisabledLocked(disabled = WebFilterSettings.loadDisabledFlag(), isLocked());
			final Object filterStoreLock = WebFilterStore.lock;
			final WebFilterStartTask startTask = new WebFilterStartTask();
			final Object envLock = AndroidEnv.lock;
			AbstractApplication.run(startTask, 0L);
			if (!AppSettings.debugMode) {
				NativeWebFilter.start(AppSettings.wildcardAddress.getHostAddress());
			}
			// Called while this lock is still held; loadExclusionLists takes the same monitor
			// again, which Java allows because monitors are reentrant.
			loadExclusionLists();
		}
	}

	/**
	 * All four lists are read before the lock is taken and then swapped in together, so a reader
	 * holding the lock never sees a mix of old and new lists.
	 */
	public static void loadExclusionLists() {
		final String[] blockedSimpleList = WebFilterSettings.loadSimpleList("webfilter.exclusion_list_simple.blocked");
		final String[] allowedSimpleList = WebFilterSettings.loadSimpleList("webfilter.exclusion_list_simple.allowed");
		final Pattern[] blockedRegexList = WebFilterSettings.loadRegexList("webfilter.exclusion_list_regex.blocked");
		final Pattern[] allowedRegexList = WebFilterSettings.loadRegexList("webfilter.exclusion_list_regex.allowed");
		synchronized (lock) {
			blockedDomains = blockedSimpleList;
			allowedDomains = allowedSimpleList;
			blockedDomainPatterns = blockedRegexList;
			allowedDomainPatterns = allowedRegexList;
		}
	}

	/**
	 * Returns the first non-empty of three counts for a group: the active slot, else the sum of
	 * slots 0..6 written into slot 7, else the sum of slots 7..10 written into slot 11, which is
	 * returned even when zero. For example, if the active slot count is 0 and slots 0..6 hold 2,
	 * 0, 3, 0, 0, 1, 0, the method writes 6 into slot 7 and returns it. Ids outside the slot array
	 * return null.
	 */
	public static CategoryStats getGroupBlockedStatistics(int categoryId) {
		if (categoryId >= 0 && WebFilterStore.slots.length > categoryId) {
			final GroupStatistics group = WebFilterStore.slots[categoryId];
			CategoryStats result;
			synchronized (GroupStatistics.lock) {
				// statistics of the current slot
				int activeSlotBlocked = 0;
				result = group.categories[group.activeIndex];
				activeSlotBlocked += result.count.intValue();
				if (activeSlotBlocked <= 0) {
					result = null;
				}
				// otherwise the total of slots 0..6, stored in slot 7
				if (result == null) {
					result = group.categories[7];
					int inactiveSlotBlocked = 0;
					for (int i = 0; i <= 6; ++i) {
						inactiveSlotBlocked += group.categories[i].count.intValue();
					}
					result.count.set(inactiveSlotBlocked);
					if (inactiveSlotBlocked <= 0) {
						result = null;
					}
				}
				// otherwise the total of slots 7..10, stored in slot 11
				if (result == null) {
					// Slot 7 has just been overwritten with the 0..6 total, which is zero or less
					// here, so this sum is that value plus slots 8..10.
					result = group.categories[11];
					int subscriptionBlocked = 0;
					for (int i = 7; i <= 10; ++i) {
						subscriptionBlocked += group.categories[i].count.intValue();
					}
					result.count.set(subscriptionBlocked);
				}
			}
			return result;
		}
		return null;
	}

	public static String loadOnnetRules(int groupId, String configXml) {
		final AppState2 controller = AppServices.getCurrentConnection();
		final ProfileConfigParser configParser = new ConfigFile();
		configParser.parseConfigAsync(configXml, controller.reloadFlag);
		// The value returned is the parser's endpoint checksum field, normalised, read after
		// parseConfigAsync is called.
		return StringUtils.normalize(configParser.endpointChecksum);
	}

	public static String loadEndpointConfig(int groupId, String configXml, String checksum) {
		final AppState2 controller = AppServices.getCurrentConnection();
		final ProfileConfigParser configParser = new ConfigFile();
		String checksum2;
		// The config is parsed and the checksum saved only when Endpoint accepts the profile. Both
		// branches return the normalised input checksum, so the result does not show whether the
		// profile was applied.
		if (Endpoint.canApplyProfile(checksum)) {
			configParser.parseConfigAsync(configXml, controller.reloadFlag);
			Endpoint.saveConfigChecksum(checksum);
			checksum2 = StringUtils.normalize(checksum);
		}
		else {
			checksum2 = StringUtils.normalize(checksum);
		}
		return checksum2;
	}

	public static boolean isDisabledWhenOnNet() {
		if (AppSettings.debugMode) {
			return false;
		}
		synchronized (lock) {
			// True only when the user has not disabled the filter and it is off solely because of
			// the managed on-net rule.
			return !disabled && disabledWhenManaged && Endpoint.isDhcpOnNetEnabled();
		}
	}

	public static void setDisabledByUser(boolean disabled) {
		final boolean oldDisabled;
		synchronized (lock) {
			if (isLocked()) {
				// While locked, the user's choice is dropped: the old value is set equal to the
				// request, so the comparison below finds no change and no restart happens.
				oldDisabled = disabled;
			}
			else {
				oldDisabled = WebFilter.disabled;
				WebFilter.disabled = disabled;
				WebFilterSettings.saveDisabledFlag(disabled);
				AppState.refresh();
			}
		}
		if (oldDisabled != disabled) {
			AppServices.restartIfIdle(disabled);
		}
	}

	/**
	 * Unlike the user path, import ignores the lock state and does not refresh AppState.
	 */
	public static void setDisabledByImport(boolean disabled) {
		final boolean oldDisabled;
		synchronized (lock) {
			oldDisabled = WebFilter.disabled;
			WebFilter.disabled = disabled;
			WebFilterSettings.saveDisabledFlag(disabled);
		}
		if (oldDisabled != disabled) {
			AppServices.restartIfIdle(disabled);
		}
	}

	public static void setDisabledWhenManagedByImport(boolean disabledWhenManaged) {
		synchronized (lock) {
			WebFilter.disabledWhenManaged = disabledWhenManaged;
		}
	}

	/**
	 * Forces disabled, saves it and clears the saved settings; the restart fires only if the
	 * filter was enabled before this call.
	 */
	public static void setDisabledByUnlicensing() {
		final boolean oldDisabled;
		synchronized (lock) {
			oldDisabled = disabled;
			disabled = true;
		}
		WebFilterSettings.saveDisabledFlag(true);
		WebFilterSettings.clearSettings();
		AppState.refresh();
		if (oldDisabled != disabled) {
			AppServices.restartIfIdle(true);
		}
	}

	/**
	 * Returns the saved disabled flag rather than the field, unless debug mode or a main activity
	 * that is not runnable already allow shutdown.
	 */
	public static boolean canShutdown() {
		if (AppSettings.debugMode) {
			return true;
		}
		if (!AlteRelApplication.isMainActivityRunnable()) {
			return true;
		}
		synchronized (lock) {
			return WebFilterSettings.loadDisabledFlag();
		}
	}

	/**
	 * Re-applies the current flag under the new lock state; as the value normally matches, this
	 * only saves it when locking and updates BaseFilter.locked.
	 */
	public static void setLocked(boolean locked) {
		final boolean currentDisabled;
		synchronized (lock) {
			currentDisabled = disabled;
		}
		setDisabledLocked(currentDisabled, locked);
	}

	/**
	 * Only a locked call may change and save the disabled flag; an unlocking call ignores the
	 * value and updates BaseFilter.locked alone. For example, setDisabledLocked(true, true) on an
	 * enabled filter saves true and calls restartIfIdle(true).
	 */
	public static void setDisabledLocked(boolean disabled, boolean locked) {
		final boolean disabledChanged;
		synchronized (lock) {
			if (locked) {
				disabledChanged = disabled != WebFilter.disabled;
				WebFilter.disabled = disabled;
				WebFilterSettings.saveDisabledFlag(disabled);
			}
			else {
				disabledChanged = false;
			}
			synchronized (lock) {
				BaseFilter.locked = locked;
			}
		}
		if (disabledChanged) {
			AppServices.restartIfIdle(disabled);
		}
	}

	/**
	 * Debug mode or a missing license count as disabled, otherwise the user flag or the
	 * managed-network rule decides. Because the main-activity check is absent here, this and
	 * isEnabled can both return false.
	 */
	public static boolean isDisabled() {
		if (AppSettings.debugMode) {
			return true;
		}
		if (!Endpoint.isLicensed()) {
			return true;
		}
		synchronized (lock) {
			return disabled || (disabledWhenManaged && Endpoint.isDhcpOnNetEnabled());
		}
	}

	/**
	 * Loads the lists if still null, then tries an exact, case-sensitive match before each regex.
	 * A regex needs to match only somewhere in the name (find, not matches), so the pattern ads\.
	 * blocks both ads.example.com and cdn.ads.example.com.
	 */
	public static boolean isDomainBlocked(FilterContext filterContext, String domainName) {
		final String[] blockedDomains;
		final Pattern[] blockedDomainPatterns;
		synchronized (lock) {
			if (WebFilter.blockedDomains == null) {
				loadExclusionLists();
			}
			blockedDomains = WebFilter.blockedDomains;
		}
		synchronized (lock) {
			if (WebFilter.blockedDomainPatterns == null) {
				loadExclusionLists();
			}
			blockedDomainPatterns = WebFilter.blockedDomainPatterns;
		}
		for (final String domain : blockedDomains) {
			if (domain.equals(domainName)) {
				return true;
			}
		}
		if (blockedDomainPatterns.length > 0) {
			for (final Pattern pattern : blockedDomainPatterns) {
				final Matcher matcher = pattern.matcher(domainName);
				if (matcher != null && matcher.find()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Does the same lookup as isDomainBlocked, against the allowed lists.
	 */
	public static boolean isDomainAllowed(FilterContext filterContext, String domainName) {
		final String[] allowedDomains;
		final Pattern[] allowedDomainPatterns;
		synchronized (lock) {
			if (WebFilter.allowedDomains == null) {
				loadExclusionLists();
			}
			allowedDomains = WebFilter.allowedDomains;
		}
		synchronized (lock) {
			if (WebFilter.allowedDomainPatterns == null) {
				loadExclusionLists();
			}
			allowedDomainPatterns = WebFilter.allowedDomainPatterns;
		}
		for (final String domain : allowedDomains) {
			if (domain.equals(domainName)) {
				return true;
			}
		}
		if (allowedDomainPatterns.length > 0) {
			for (final Pattern pattern : allowedDomainPatterns) {
				final Matcher matcher = pattern.matcher(domainName);
				if (matcher != null && matcher.find()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Negative categories count as not blocked, while categories of 100 and above are folded to
	 * category 0 by checkCategoryId.
	 */
	public static boolean isCategoryBlocked(int category) {
		final int id = checkCategoryId(category);
		if (id < 0) {
			return false;
		}
		synchronized (lock) {
			return CategoryState.blocked[id];
		}
	}

	public static void setCategoryBlocked(int category, boolean blocked) {
		final SharedPreferences prefs = PreferenceRegistry.instance.getPreferences();
		// Holding the preferences object keeps concurrent calls of this method from interleaving
		// their edits.
		synchronized (prefs) {
			final SharedPreferences.Editor edit = prefs.edit();
			setCategoryBlocked(edit, category, blocked);
			edit.apply();
		}
	}

	/**
	 * Updates the in-memory flag first, then writes deny or allow under a key built from the id
	 * and the webfilter.category. prefix; the caller must apply or commit the editor. Category
	 * 150, for example, folds to 0 and so changes category 0.
	 */
	public static void setCategoryBlocked(SharedPreferences.Editor edit, int category, boolean blocked) {
		final int id = checkCategoryId(category);
		if (id < 0) {
			return;
		}
		synchronized (lock) {
			CategoryState.blocked[id] = blocked;
		}
		final Boolean staticFlag = WebFilterSettings.blockIfRatingUnavailable;
		final int validCategoryId = checkCategoryId(id);
		if (validCategoryId < 0) {
			return;
		}
		edit.putString(StringUtils2.concatIntAndString(validCategoryId, "webfilter.category."), (blocked ? "deny" : "allow"));
	}

	/**
	 * Returns -1 for negative categories, otherwise the stored group id of the folded id.
	 */
	public static int getGroupId(int category) {
		final int id = checkCategoryId(category);
		if (id < 0) {
			return -1;
		}
		synchronized (lock) {
			return CategoryState.groupIds[id];
		}
	}

	public static void setGroupId(int category, int groupId) {
		final int id = checkCategoryId(category);
		if (id < 0) {
			return;
		}
		synchronized (lock) {
			CategoryState.groupIds[id] = groupId;
		}
	}

	/**
	 * Counts one blocked address for the category's group. When the group id is inside the slot
	 * array, it bumps the global counter under GroupStatistics.lock and then atomically increments
	 * the active slot's count; otherwise nothing changes.
	 */
	public static void updateBlockedAddressStatistics(int category) {
		final int groupId = getGroupId(category);
		if (groupId < 0) {
			return;
		}
		CategoryStats group = null;
		if (WebFilterStore.slots.length > groupId) {
			final GroupStatistics statistics = WebFilterStore.slots[groupId];
			synchronized (GroupStatistics.lock) {
				GroupStatistics.count++;
				group = statistics.categories[statistics.activeIndex];
			}
		}
		if (group != null) {
			group.count.incrementAndGet();
		}
	}

	/**
	 * Maps any category of 100 or more to 0 and any negative one to -1, leaving 0..99 as they are:
	 * 42 gives 42, 100 gives 0 and -5 gives -1.
	 */
	public static int checkCategoryId(int category) {
		if (100 <= category) return 0;
		if (category < 0) return -1;
		return category;
	}

	public static void debugPrint() {
	}
}
