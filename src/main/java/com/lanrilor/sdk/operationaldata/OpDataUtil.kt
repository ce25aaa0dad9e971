/*
 * Holds three stateless helpers for operational data reporting. One looks up a class to tell
 * whether the framework is linked into the app. One compares the time of the last Hub report, kept
 * in the default shared preferences, with the current time. One reads the version name from the
 * wrapper BuildConfig by reflection. This object only reads the report timestamp and never writes
 * it.
 */
package com.lanrilor.sdk.operationaldata

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.lanrilor.sdk.wrapper.BuildConfig
import com.lanrilor.util.Logger

/**
 * Utility functions for Operational Data (OpData): client SDK version, framework integration status
 * and the Hub reporting interval.
 */

object OpDataUtil {

    fun isFrameworkIntegratedInApp(): Boolean {
        // The framework's application class is only present when the framework is integrated.
        return try {
            // Class.forName also initializes the class. Any successful load counts as integrated.
            Class.forName(FW_CLASS)
            Logger.d(TAG, "Framework application class found. Framework is integrated")
            true
        } catch (e: ClassNotFoundException) {
            Logger.e(TAG, "Framework application class is missing. Framework is not integrated")
            false
        }
    }

    fun isHubReportingIntervalReached(context: Context): Boolean {

        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        val currentTimeStamp = System.currentTimeMillis()

        // A default of 0 means no report has been recorded yet, so the first check always returns
        // true.
        val lastHubReportedTimestamp =
            prefs.getLong(OP_DATA_HUB_REPORTING_TIMESTAMP_KEY, 0L)

        // The comparison is strict. For example, with a last report at 1,000,000 ms and an
        // interval of 14,400,000 ms, the result is true only once the current time passes
        // 15,400,000 ms.
        return if (lastHubReportedTimestamp + OP_DATA_HUB_REPORTING_INTERVAL_MS < currentTimeStamp
        ) {
            Logger.d(TAG, "Client SDK to Hub reporting interval reached.")
            true
        } else {
            Logger.d(TAG, "Client SDK to Hub reporting interval not reached.")
            false
        }
    }

    @Throws(IllegalAccessException::class)
    fun getClientSDKVersion(): String {

        val sdkVersion = try {
            // The static field is read with get(null). A missing field yields an empty string, but
            // a non-String value would throw ClassCastException.
            val field = BuildConfig::class.java.getField("VERSION_NAME")
            field.get(null) as String
        } catch (e: NoSuchFieldException) {
            Logger.e(TAG, "Failed to read version name from BuildConfig")
            ""
        }

        // For example, "2.1.0-SNAPSHOT" becomes "2.1.0".
        return sdkVersion.replace("-SNAPSHOT", "")
    }

    /**
     * This is an Int equal to 14,400,000. It is widened to Long when added to the stored
     * timestamp.
     */
    const val OP_DATA_HUB_REPORTING_INTERVAL_MS = 4 * 60 * 60 * 1000 // 4 hr
    const val TAG = "OperationalDataUtil"
    const val FW_CLASS = "com.lanrilor.app.AWSDKApplicationDelegate"
    const val OP_DATA_HUB_REPORTING_TIMESTAMP_KEY = "opDataHubReportingTimeStamp"
}
