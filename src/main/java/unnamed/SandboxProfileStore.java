/*
 * Persists a SandboxProfile in the SharedPreferences file "sandbox_profile", with one key per
 * field. The nested exceptions, inclusions and extension rules are flattened into prefixed keys.
 * loadProfile starts from a default profile and uses each default field as the fallback for a
 * missing key, so an empty store yields those defaults. saveProfile writes the same keys that
 * loadProfile reads, and the two must be kept in step when a field is added or renamed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SandboxProfileStore implements SandboxProfileRepository {

    public final SharedPreferences prefs;

    static {
        new Companion(null);
    }

    public SandboxProfileStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences("sandbox_profile", 0);
        // Fails fast if the platform returns null instead of storing a null preferences handle.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
    }

    /**
     * Loads the profile from [SharedPreferences],
     * synchronously, as plain data.
     */
    public final SandboxProfile loadProfile() {
        // This profile is built only to supply fallback values for keys that have never been
        // written.
        SandboxProfile defaults = new SandboxProfile(null, false, null, 0L, false, null, null, null, null, 511, null);

        String string = PrefsReader.readString(prefs, "sandbox_profile_address", defaults.address);
        boolean aBoolean = prefs.getBoolean("sandbox_profile_enabled", defaults.enabled);

        ConnectionType.Companion connectionTypeCompanion = ConnectionType.companion;
        String string2 = PrefsReader.readString(prefs, "sandbox_profile_connection_type", defaults.connectionType.value);
        connectionTypeCompanion.getClass();
        // Any stored value other than Cloud's value, including an unknown or corrupted string,
        // loads as Appliance.
        ConnectionType connectionType = Intrinsics.areEqual(string2, ConnectionType.Cloud.value)
                ? ConnectionType.Cloud
                : ConnectionType.Appliance;

        long j = prefs.getLong("sandbox_profile_max_size", defaults.maxSize);
        boolean aBoolean2 = prefs.getBoolean("sandbox_profile_upload_over_wifi_only", defaults.uploadOverWifiOnly);

        HistoryModel.Companion historyCompanion = HistoryModel.companion;
        String string3 = PrefsReader.readString(prefs, "sandbox_profile_remediation_action", defaults.remediation.kind.value);
        historyCompanion.getClass();
        HistoryModel.EntryKind.Companion entryKindCompanion = HistoryModel.EntryKind.companion;
        entryKindCompanion.getClass();
        // As with the connection type, only an exact match with Alert's value gives Alert; every
        // other string gives Quarantine.
        HistoryModel.EntryKind entryKind = Intrinsics.areEqual(string3, HistoryModel.EntryKind.Alert.value)
                ? HistoryModel.EntryKind.Alert
                : HistoryModel.EntryKind.Quarantine;
        // The status is never written by saveProfile, so every loaded remediation gets Allow
        // regardless of what was saved.
        HistoryModel remediation = new HistoryModel(entryKind, HistoryModel.Status.Allow);

        SandboxExceptions exceptions = defaults.exceptions;
        boolean aBoolean3 = prefs.getBoolean("sandbox_profile_exceptions_exclude_files_and_folders", exceptions.excludeFilesAndFolders);
        Set<String> files = PrefsReader.readStringSet(prefs, "sandbox_profile_exceptions_files", exceptions.files);
        Set<String> folders = PrefsReader.readStringSet(prefs, "sandbox_profile_exceptions_folders", exceptions.folders);
        // The constructor takes folders before files, the reverse of the order in which they are
        // read.
        SandboxExceptions exceptions2 = new SandboxExceptions(aBoolean3, folders, files);

        SandboxInclusions inclusions = defaults.inclusions;
        boolean aBoolean4 = prefs.getBoolean("sandbox_profile_inclusions_include_files_and_folders", inclusions.includeFilesAndFolders);
        Set<String> files2 = PrefsReader.readStringSet(prefs, "sandbox_profile_inclusions_files", inclusions.files);
        Set<String> folders2 = PrefsReader.readStringSet(prefs, "sandbox_profile_inclusions_folders", inclusions.folders);
        SandboxInclusions inclusions2 = new SandboxInclusions(aBoolean4, folders2, files2);

        Set<String> customExtensions = PrefsReader.readStringSet(prefs, "sandbox_profile_submit_by_extensions_custom_extensions", defaults.submitByExtensions.submitExtensions);
        // Only the custom extension set is persisted; the other ExtensionRules arguments are
        // passed as null here.
        ExtensionRules submitByExtensions = new ExtensionRules(customExtensions, null, null, 6, null);

        // The arguments are positional and must follow the SandboxProfile constructor's order.
        return new SandboxProfile(string, aBoolean, connectionType, j, aBoolean2, remediation, exceptions2, inclusions2, submitByExtensions);
    }

    /**
     * Saves the profile to [SharedPreferences],
     * synchronously, as plain data.
     */
    public final void saveProfile(SandboxProfile sandboxProfile) {
        // Each value is written under the same key that loadProfile reads.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sandbox_profile_address", sandboxProfile.address);
        editor.putBoolean("sandbox_profile_enabled", sandboxProfile.enabled);
        // The string value is stored rather than the enum itself, which is what loadProfile
        // compares against.
        editor.putString("sandbox_profile_connection_type", sandboxProfile.connectionType.value);
        editor.putLong("sandbox_profile_max_size", sandboxProfile.maxSize);
        editor.putBoolean("sandbox_profile_upload_over_wifi_only", sandboxProfile.uploadOverWifiOnly);
        editor.putString("sandbox_profile_remediation_action", sandboxProfile.remediation.kind.value);

        SandboxExceptions exceptionRules = sandboxProfile.exceptions;
        editor.putBoolean("sandbox_profile_exceptions_exclude_files_and_folders", exceptionRules.excludeFilesAndFolders);
        editor.putStringSet("sandbox_profile_exceptions_files", exceptionRules.files);
        editor.putStringSet("sandbox_profile_exceptions_folders", exceptionRules.folders);

        SandboxInclusions sandboxInclusions = sandboxProfile.inclusions;
        editor.putBoolean("sandbox_profile_inclusions_include_files_and_folders", sandboxInclusions.includeFilesAndFolders);
        editor.putStringSet("sandbox_profile_inclusions_files", sandboxInclusions.files);
        editor.putStringSet("sandbox_profile_inclusions_folders", sandboxInclusions.folders);

        editor.putStringSet("sandbox_profile_submit_by_extensions_custom_extensions", sandboxProfile.submitByExtensions.submitExtensions);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // loadProfile call right after this sees the new values.
        editor.apply();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
