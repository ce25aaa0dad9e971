/*
 * Base model for a log request: a logAction restricted to SNAPSHOT or TIMED, and an id that
 * defaults to the creation time in milliseconds. Equality and hashing use only these two fields.
 */
package com.lanrilor.log

import androidx.annotation.IntDef

open class BaseLogRequest {

    interface LogAction {
        /**
         * Lint uses this to check Int values against SNAPSHOT and TIMED. With SOURCE retention it
         * is dropped from the compiled output.
         */
        @LogAction.Values
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(SNAPSHOT, TIMED)
        annotation class Values

        companion object {
            const val SNAPSHOT = 1
            const val TIMED = 2
        }
    }

    /**
     * Log Action
     */
    var logAction: Int = LogAction.SNAPSHOT

    /**
     * Request id
     */
    var id: Long = System.currentTimeMillis()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        } else {
            val that = other as BaseLogRequest
            if (logAction != that.logAction) {
                return false
            }
            return id == that.id
        }
    }

    override fun hashCode(): Int {
        var result = logAction.hashCode()
        // Standard 31-multiplier combination, so equal objects by equals hash equally.
        result = 31 * result + id.hashCode()
        return result
    }
}
