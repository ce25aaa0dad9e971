/*
 * Builds a ScanConfig from the "av_profile" SharedPreferences. A default ScanConfig supplies the
 * fallback for every key that is missing. Each stored enum string is compared against the
 * constants' value strings in a fixed order. The time, day and custom extension list are copied
 * across unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScanConfigLoader implements AvProfileSource {

    public final SharedPreferences prefs;

    static {
        new Companion(null);
    }

    public ScanConfigLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE. The preferences object is fetched once here and reused
        // on every load.
        this.prefs = context.getSharedPreferences("av_profile", 0);
    }

    @Override
    public final ScanConfig load() {
        // Mask 255 defaults all eight constructor arguments, so this instance serves only as the
        // source of fallback values.
        ScanConfig scanConfig = new ScanConfig(false, null, null, null, null, null, false, null, 255, null);
        boolean enabled = this.prefs.getBoolean("av_profile_enabled", scanConfig.enabled);

        // Unknown stored values fall back to the last enum constant checked
        String actionValue = PrefsReader.readString(this.prefs, "av_profile_on_virus_found_action", scanConfig.onVirusFoundAction.value);
        // Any string other than Alert's value yields Quarantine, whether or not it matches
        // Quarantine's own value.
        AlertKind action = AlertKind.Alert;
        if (!Intrinsics.areEqual(actionValue, action.value)) {
            action = AlertKind.Quarantine;
        }

        String scanTypeValue = PrefsReader.readString(this.prefs, "av_profile_scan_type", scanConfig.scanType.value);
        // Checks Quick, then Custom. Full's value is never compared, because Full is reached only
        // by elimination.
        ScanType scanType = ScanType.Quick;
        if (!Intrinsics.areEqual(scanTypeValue, scanType.value)) {
            scanType = ScanType.Custom;
            if (!Intrinsics.areEqual(scanTypeValue, scanType.value)) {
                scanType = ScanType.Full;
            }
        }

        String scheduleValue = PrefsReader.readString(this.prefs, "av_profile_scan_schedule_type", scanConfig.scanScheduleType.value);
        // Checks Weekly, then Monthly. Daily's value is never compared, because Daily is reached
        // only by elimination.
        ScanScheduleType scheduleType = ScanScheduleType.Weekly;
        if (!Intrinsics.areEqual(scheduleValue, scheduleType.value)) {
            scheduleType = ScanScheduleType.Monthly;
            if (!Intrinsics.areEqual(scheduleValue, scheduleType.value)) {
                scheduleType = ScanScheduleType.Daily;
            }
        }

        // Time and day strings are stored as read, without any parsing.
        String scanTime = PrefsReader.readString(this.prefs, "av_profile_scan_time", scanConfig.scanTime);
        String scanDay = PrefsReader.readString(this.prefs, "av_profile_scan_day", scanConfig.scanDay);
        boolean cloudScanEnabled = this.prefs.getBoolean("av_profile_cloud_scan_enabled", scanConfig.cloudScanEnabled);
        // Only the custom extension list comes from preferences. Mask 5 defaults the first and
        // third ExtensionRules arguments.
        ExtensionRules extensionRules = new ExtensionRules(null, PrefsReader.readStringSet(this.prefs, "av_profile_cloud_scan_custom_extension_list", scanConfig.cloudScanExtensions.customExtensions), null, 5, null);
        // Uses the eight-argument constructor, so no field is defaulted in the returned config.
        return new ScanConfig(enabled, action, scanType, scheduleType, scanTime, scanDay, cloudScanEnabled, extensionRules);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
