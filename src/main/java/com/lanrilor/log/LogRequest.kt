package com.lanrilor.log

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class LogRequest : BaseLogRequest {

    private val prefs: SharedPreferences
    /**
     * Start logging time
     */
    var startLoggingTime: Long
    /**
     * Log Level
     *
     * @return log level
     */
    var logLevel: Int

    /**
     * Log duration in seconds
     */
    var logDuration: Int
    /**
     * Time out in milliseconds.
     */
    var timeout = 60000
    /**
     * Upload the logs to console.
     */
    var uploadToConsole: Boolean
    /**
     * Decides if the request is completed it not
     *
     * @return boolean if the request was completed
     */
    /**
     * Mark the request as completed.
     *
     * @param completed marks the state of request
     */
    var completed: Boolean
        get() = prefs.getBoolean(KEY_LOG_REQUEST_COMPLETED, true)
        set(completed) {
            // A completed request is stored by removing the key, because the getter reads a
            // missing key as true.
            prefs.edit().run {
                if (!completed) {
                    putBoolean(KEY_LOG_REQUEST_COMPLETED, completed)
                } else {
                    remove(KEY_LOG_REQUEST_COMPLETED)
                }
            }.apply()
        }

    /**
     * Decides whether the request is expired
     *
     * @return boolean if the request is expired
     */
    val expired: Boolean
        get() = if (this.logAction != LogAction.TIMED) {
            // Only TIMED requests can be active; a zero duration counts as expired. Example:
            // duration 240 expires 240000 ms after startLoggingTime.
            true
        } else logDuration == 0 || System.currentTimeMillis() - startLoggingTime >= logDuration * 1000


    /**
     * Writes the start time, action, level, duration and upload flag to the
     * default shared preferences when they differ from the stored values.
     */
    fun save() {
        // The fallbacks compared here must match the constructor's defaults, or a value equal to
        // the default is never written.
        prefs.edit().apply {
            if (startLoggingTime != prefs.getLong(KEY_START_LOGGING_TIME, 0)) {
                putLong(KEY_START_LOGGING_TIME, startLoggingTime)
            }
            if (logAction != prefs.getInt(KEY_LOG_ACTION, LogAction.TIMED)) {
                putInt(KEY_LOG_ACTION, logAction)
            }
            if (logLevel != prefs.getInt(KEY_LOG_LEVEL, 3)) {
                putInt(KEY_LOG_LEVEL,logLevel)
            }
            if (logDuration != prefs.getInt(KEY_LOG_DURATION, 240)) {
                putInt(KEY_LOG_DURATION, logDuration)
            }
            if (uploadToConsole != prefs.getBoolean(KEY_LOG_REQUEST_UPLOAD_TO_CONSOLE, false)) {
                putBoolean(KEY_LOG_REQUEST_UPLOAD_TO_CONSOLE, uploadToConsole)
            }
        }.commit()
    }

    /**
     * save commits synchronously, so values are on disk before the method returns.
     */
    @SuppressLint("ApplySharedPref")
    constructor(context: Context) {
        // Every field is read from the default shared preferences, so all LogRequest instances in
        // a process share one stored request.
        prefs = PreferenceManager.getDefaultSharedPreferences(context)
        startLoggingTime = prefs.getLong(KEY_START_LOGGING_TIME, 0)
        // A stored request defaults to TIMED, unlike the SNAPSHOT default of BaseLogRequest.
        logAction = prefs.getInt(KEY_LOG_ACTION, LogAction.TIMED)
        logLevel = prefs.getInt(KEY_LOG_LEVEL, 3)
        logDuration = prefs.getInt(KEY_LOG_DURATION, 240)
        uploadToConsole = prefs.getBoolean(KEY_LOG_REQUEST_UPLOAD_TO_CONSOLE, false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class, so a subclass never equals a LogRequest.
        if (this::class.java != other?.javaClass) {
            return false
        }
        // startLoggingTime, timeout and uploadToConsole are not part of equality or hashCode.
        if (!super.equals(other)) {
            return false
        }
        val that = other as LogRequest
        if (logLevel != that.logLevel) {
            return false
        }
        return logDuration == that.logDuration
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + logLevel
        result = 31 * result + logDuration
        return result
    }

    companion object {

        private const val KEY_START_LOGGING_TIME = "start_logging_time"
        private const val KEY_LOG_ACTION = "log_action"
        private const val KEY_LOG_LEVEL = "log_level"
        private const val KEY_LOG_DURATION = "log_duration"
        /**
         * The leading colons set these two keys apart from the plain keys above; changing them
         * orphans previously stored values.
         */
        private const val KEY_LOG_REQUEST_COMPLETED = "::log_request_completed"
        private const val KEY_LOG_REQUEST_UPLOAD_TO_CONSOLE = "::log_request_upload_to_console"

    }

}
