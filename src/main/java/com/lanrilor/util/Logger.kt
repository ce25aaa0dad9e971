/*
 * Provides the logging facade for the SDK. Every level method (v, d, i, w, e) ends in
 * notifyAppender, which passes the tag, Android log level, message and optional throwable to each
 * registered appender whose shouldAppend returns true. The formatted variants run String.format
 * first. A logcat appender that shares logLevelFilter is registered on first use of the object,
 * which is why setLoggerLevel changes what logcat prints. Audit events go to a separately set
 * AuditLogger and are echoed at debug level.
 */
package com.lanrilor.util

import android.util.Log

import com.lanrilor.log.Appender
import com.lanrilor.log.LogLevelFilter
import com.lanrilor.log.eventreporting.EventSeverity
import com.lanrilor.log.eventreporting.LogEvent
import com.lanrilor.log.logcat.AndroidLogcatAppender

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import unnamed.ApiMarker

object Logger {

    /**
     * The filter starts at DEBUG. It is shared with the logcat appender, so setLoggerLevel reaches
     * every appender built with this filter.
     */
    private val logLevelFilter = LogLevelFilter(Log.DEBUG)

    /**
     * The set is backed by a concurrent map, so registering during a notifyAppender loop does not
     * throw. Registering an appender equal to one already present has no effect.
     */
    private val appenders: MutableSet<Appender> = Collections.newSetFromMap(ConcurrentHashMap<Appender, Boolean>())

    /**
     * While this is null, audit does nothing.
     */
    private var auditLogger: AuditLogger? = null

    /**
     * The init block runs on the first access to the object, so the logcat appender is present
     * before any message is delivered.
     */
    init {
        registerAppender(AndroidLogcatAppender(logLevelFilter))
    }

    @JvmStatic
    fun registerAppender(appender: Appender) {
        appenders.add(appender)
    }

    /**
     * Controls the level of logging
     */
    @JvmStatic
    fun setLoggerLevel(level: Int) {
        logLevelFilter.setLogLevel(level)
    }

    @ApiMarker
    @JvmStatic
    fun entry(traceMethod: String) {
        // The tag is empty. For example, entry("load") logs "----- load  entered." with two
        // spaces, because the third argument itself begins with a space.
        v("", String.format("%s %s %s", "-----", traceMethod, " entered."))
    }

    @ApiMarker
    @JvmStatic
    fun exit(traceMethod: String) {
        v("", String.format("%s %s %s", "-----", traceMethod, " exited."))
    }

    @ApiMarker
    @JvmStatic
    fun d(inMsg: String) {
        d("", inMsg)
    }

    @ApiMarker
    @JvmStatic
    fun d(inMsg: String, e: Throwable?) {
        d("", inMsg, e)
    }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, inMsg: String, e: Throwable? = null) {
        // The @JvmOverloads annotation also generates a Java overload without the throwable, which
        // passes null.
        notifyAppender(tag, Log.DEBUG, inMsg, e)
    }

    /**
     * Logger.d(TAG, "%s:%d", "key", 1)
     * prints -> "key:1"
     */
    @JvmStatic
    @JvmOverloads
    fun d(tag: String, inMsg: String, param1: Any?, param2: Any? = null) {
        // Both params are always passed, even when null, like the other levels. Extra arguments
        // are ignored by String.format, so "%s" with one argument still works.
        logFormatted(tag, Log.DEBUG, inMsg, param1, param2)
    }

    /**
     * Only this overload matches three or more format arguments, because the fixed-parameter
     * versions take at most two.
     */
    @JvmStatic
    fun d(tag: String, message: String, vararg args: Any?) {
        logFormatted(tag, Log.DEBUG, message, *args)
    }

    @ApiMarker
    @JvmStatic
    fun e(inMsg: String) {
        e("", inMsg)
    }

    @ApiMarker
    @JvmStatic
    fun e(inMsg: String, e: Throwable?) {
        e("", inMsg, e)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, inMsg: String, e: Throwable? = null) {
        notifyAppender(tag, Log.ERROR, inMsg, e)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String, param1: Any?, param2: Any? = null) {
        logFormatted(tag, Log.ERROR, message, param1, param2)
    }

    @JvmStatic
    fun e(tag: String, message: String, vararg args: Any?) {
        logFormatted(tag, Log.ERROR, message, *args)
    }

    @ApiMarker
    @JvmStatic
    fun i(inMsg: String) {
        i("", inMsg)
    }

    @ApiMarker
    @JvmStatic
    fun i(inMsg: String, e: Throwable?) {
        i("", inMsg, e)
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, inMsg: String, e: Throwable? = null) {
        notifyAppender(tag, Log.INFO, inMsg, e)
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, message: String, param1: Any?, param2: Any? = null) {
        logFormatted(tag, Log.INFO, message, param1, param2)
    }

    @JvmStatic
    fun i(tag: String, message: String, vararg args: Any?) {
        logFormatted(tag, Log.INFO, message, *args)
    }

    @ApiMarker
    @JvmStatic
    fun v(inMsg: String) {
        v("", inMsg)
    }

    @ApiMarker
    @JvmStatic
    fun v(inMsg: String, e: Throwable?) {
        v("", inMsg, e)
    }

    @JvmStatic
    @JvmOverloads
    fun v(tag: String, inMsg: String, e: Throwable? = null) {
        notifyAppender(tag, Log.VERBOSE, inMsg, e)
    }

    @JvmStatic
    @JvmOverloads
    fun v(tag: String, message: String, param1: Any?, param2: Any? = null) {
        logFormatted(tag, Log.VERBOSE, message, param1, param2)
    }

    @JvmStatic
    fun v(tag: String, message: String, vararg args: Any?) {
        logFormatted(tag, Log.VERBOSE, message, *args)
    }

    @ApiMarker
    @JvmStatic
    fun w(inMsg: String) {
        w("", inMsg)
    }

    @ApiMarker
    @JvmStatic
    fun w(inMsg: String, e: Throwable?) {
        w("", inMsg, e)
    }

    /**
     * Apart from the parameter name, this behaves the same as the other levels: the subTag is
     * passed straight through as the tag.
     */
    @JvmStatic
    @JvmOverloads
    fun w(subTag: String, inMsg: String, e: Throwable? = null) {
        notifyAppender(subTag, Log.WARN, inMsg, e)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, message: String, param1: Any?, param2: Any? = null) {
        logFormatted(tag, Log.WARN, message, param1, param2)
    }

    @JvmStatic
    fun w(tag: String, message: String, vararg args: Any?) {
        logFormatted(tag, Log.WARN, message, *args)
    }

    private fun logFormatted(tag: String, level: Int, message: String, vararg args: Any?) {
        // A format string that needs more arguments than were given throws IllegalFormatException
        // here, before any appender is called. Extra arguments are ignored.
        notifyAppender(tag, level, String.format(message, *args), null)
    }

    @JvmStatic
    fun notifyAppender(tag: String, level: Int, msg: String, t: Throwable?) {
        appenders.forEach {
            if (it.shouldAppend()) {
                it.append(level, tag, msg, t)
            }
        }
    }

    /**
     * Of this interface, only log is called from Logger.
     */
    @ApiMarker
    interface AuditLogger {
        fun log(event: LogEvent)
        fun clear()
        fun sendLogs()
        fun setLogLevel(logSeverity: EventSeverity)
    }

    @ApiMarker
    @JvmStatic
    fun setAuditLogger(auditLogger: AuditLogger?) {
        // Passing null turns auditing off.
        this.auditLogger = auditLogger
    }

    @ApiMarker
    @JvmStatic
    fun audit(event: LogEvent?) {
        // The field is read once into a local, so a concurrent setAuditLogger(null) between the
        // check and the call cannot cause a null dereference.
        val localLoggerRef = auditLogger
        if (event != null && localLoggerRef != null) {
            localLoggerRef.log(event)
            // The echo goes to the appenders only after the audit logger has received the event,
            // and only when an audit logger is set.
            d("LanriLorAudit", event.toString())
        }
    }
}
