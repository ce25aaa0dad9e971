package com.lanrilor.sdk.logger;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.lanrilor.log.SDKLogManager;
import com.lanrilor.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;


/**
 * This static class provides methods for writing LanriLor log entries. Each log entry has a level, a tag,
 * and a message.
 * 
 * <p>AWLog is deprecated, use com.lanrilor.util.Logger instead.
 * 
 * @deprecated use com.lanrilor.util.Logger
 */
@Deprecated
public class AWLog {

	/**
	 * This variable determines if we need to write to the timed log file.
	 */
	public static boolean timedLogging;
	
	/**
	 * The Application context that was passed in as a parameter to the Constructor
	 */
	public static Context appContext;
	/**
	 * Set only by init; hasInstance and getApplicationLogs test it.
	 */
	public static AWLog instance;
	public static AWLogCollection collection;
	public static String defaultTag = "LanriLor";

	/**
	 * Constructor. Initializes the Context object and the AWLogCollection object
	 *  @param context application context
	 */
	public AWLog(Context context){
		// With a null context, appContext and collection keep whatever values they already had.
		if(context==null){
			return;
		}
		appContext = context.getApplicationContext();
		// The collection is a shared singleton; only the first context passed to getInstance is
		// kept by it.
		collection=AWLogCollection.getInstance(context);

	}
	
	/**
	 * Creates the shared instance, or clears it when the context is null.
	 * @param context application context
	 * @return the shared instance, or null
	 */
	public static synchronized AWLog init(Context context)
	{
		    // init(null) clears instance, so getApplicationLogs then returns null. appContext and
		    // collection are left as they were. Once an instance exists, a new non-null context is
		    // ignored.
		    if (context == null)
			  instance=null;
		    else if (instance == null)
				instance=new AWLog(context);
			return instance;
	}
	
	/**
	 * Get the default Tag
	 * @return default tag
	 */
	public static String getTag()
	{
	    return AWLog.defaultTag;
	}

	/**
	 *  Send a VERBOSE log message.
	 * @param tag the tag
	 * @param msg the message you would like logged
	 * @return always 1
	 */
	public static int v(String tag, String msg) {
		
		// The short overloads pass a null throwable to the three-argument form.
		return v(tag, msg, null);
	}
	
	/**
	 * Send a VERBOSE log message and log the exception.
	 * 
	 * @param tag the tag
	 * @param msg the message you would like logged
	 * @param t an exception to log
	 * @return always 1
	 */
	public static int v(String tag, String msg, Throwable t) {
		
		Logger.v(tag, msg, t);
		// The result is always 1, whether or not Logger wrote anything.
		return 1;
	}
	
	
	/**
	 * Send a DEBUG log message.
	 * 
	 * @param tag the tag
	 * @param msg the message you would like logged
	 * @return always 1
	 */
	public static int d(String tag, String msg) {
		
		return d(tag, msg, null);
	}
	
	/**
	 * Send a DEBUG log message and log the exception.
	 * 
	 * @param tag the tag
	 * @param msg the message you would like logged
	 * @param t an exception to log
	 * @return always 1
	 */
	public static int d(String tag, String msg, Throwable t) {
		
		Logger.d(tag, msg, t);
		return 1;
	}
	
	/**
	 *  Send an INFO log message.
	 *  
	 * @param tag the tag
	 * @param msg the message you would like logged
	 * @return always 1
	 */
	public static int i(String tag, String msg) {
		
		return i(tag, msg, null);
	}
	
	/**
	 *  Send an INFO log message and log the exception.
	 *  
	 * @param tag the tag
	 * @param msg the message you would like logged
	 * @param t an exception to log
	 * @return always 1
	 */
	public static int i(String tag, String msg, Throwable t) {
		
		Logger.i(tag, msg, t);
		return 1;
	}
	
	
	/**
	 * Send a WARN log message.
	 * @param tag the tag
	 * @param msg the message you would like logged
	 * @return always 1
	 */
	public static int w(String tag, String msg) {
		
		return w(tag, msg, null);
	}
	
	
	/**
	 * Send a WARN log message and log the exception.
	 * 
	 * @param tag the tag
	 * @param msg the message you would like logged
	 * @param t an exception to log
	 * @return always 1
	 */
	public static int w(String tag, String msg, Throwable t) {
		
		Logger.w(tag, msg, t);
		return 1;
	}
	
	/**
	 * Send an ERROR log message.
	 * 
	 * @param tag the tag
	 * @param msg the message you would like logged
	 * @return always 1
	 */
	public static int e(String tag, String msg) {
		
		return e(tag, msg, null);
	}
	
	/**
	 * Send an ERROR log message.
	 * 
	 * @param tag the tag
	 * @param msg the message you would like logged
	 * @param t an exception to log	
	 * @return always 1
	 */
	public static int e(String tag, String msg, Throwable t) {
		
		Logger.e(tag, msg, t);
		return 1;
	}
	


	/**
	 * Sends a debug log message using the default tag to indicate that a method has been entered.
	 * @param method parameter
	 */
	public static void entry(String method) {
		// Logs at DEBUG under defaultTag. A null method name prints as "null".
		d(String.format("----- %s  entered.", method));
	}

	/**
	 * Sends a debug log message using the default tag to indicate that a method has exited.
	 * @param method parameter
	 */
	public static void exit(String method) {
		d(String.format("----- %s  exited.", method));
	}


	/**
	 * Prepare a ParcelFileDescriptor for the log file
	 * @return A ParcelFileDescriptor for the log file, in case calling application is able to upload the contents of the Log file
	 */
	public static ParcelFileDescriptor getApplicationLogs() {	
		File logFile;
		if(!isTimedLogging()){
			// appContext must be set before this call, because the path is built before
			// hasInstance is checked. The file names must match those AWLogCollection opens.
			logFile=new File(new StringBuilder().append(appContext.getFilesDir()).append(File.separator).append("awlog.txt").toString());
		}
		else{
			logFile=new File(new StringBuilder().append(appContext.getFilesDir()).append(File.separator).append("awlog_timed.txt").toString());
		}
		Log.i("LanriLorSDK", "Path to the Log file is : "+logFile.getAbsolutePath());
		ParcelFileDescriptor pfd = null;
		if(hasInstance()){	
			try {
				// Writes the pending entries synchronously so the file holds them before it is
				// opened.
				collection.writeCachedLogsToFile();

				if(logFile.exists()){
					// The descriptor stays null when the file does not exist yet.
					pfd = ParcelFileDescriptor.open(logFile ,ParcelFileDescriptor.MODE_READ_ONLY);	
				}

				Log.i("LanriLorSDK", "PFD is : "+((pfd==null)?"NULL":"NOT NULL"));
			} catch (FileNotFoundException e) {
				// FileNotFoundException is caught before Exception because it is a subclass and
				// would otherwise be unreachable.
				Log.e("LanriLorSDK", "Error in finding the Log file!", e);
			} 
			catch(Exception e) {
				Log.e("LanriLorSDK", "Error in writing to the Log file!", e);
			}
		}
		return pfd;

	}

	/**
	 * When the timed Logger is used, this function is able to set the desired level of logging using the levels from the {@link android.util.Log} class
	 * @param level the log level
	 */
	public static void setLoggerLevel(int level) {
			// This goes to SDKLogManager only and does not change AWLogCollection.timedLogLevel,
			// which filters the timed file.
			SDKLogManager.INSTANCE.setLoggerLevel(level);
	}
	
	/**
	 * @return Returns the String stackTrace.
	 * @param tr a Throwable from which a stack trace should be retrieved
	 * @see android.util.Log
	 */
	public static String getStackTraceString(Throwable tr) {
		return Log.getStackTraceString(tr);
	}

	
	/**
	 * @see Log#println
	 */
	public static int println(int priority, String tag, String msg) {
		return Log.println(priority, tag, msg);
	}
	
	/** 
	 * Checks to see whether or not a log for the specified tag is loggable at the specified level.
	 * @return Returns true if the tag is loggable at the level, false if otherwise
	 */
	public static boolean isLoggable(String tag, int level) {
		return Log.isLoggable(tag, level);
	}
	
	/**
	 * The wtf overloads call android.util.Log directly and do not go through Logger.
	 */
	public static int wtf(String tag, String msg, Throwable tr)
	{
		return Log.wtf(tag, msg, tr);
	}
	
	public static int wtf(String tag, String msg)
	{
		return Log.wtf(tag, msg);
	}

	public static int wtf(String msg, Throwable tr)
	{
		return Log.wtf(msg, tr);
	}

	/**
	 * Writes a verbose entry using the default tag.
	 *
	 * @param message The message to write.
	 * @return always 1
	 */
	public static int v(final String message) {
		// defaultTag is read at call time, so setLoggerTag affects every later call.
		return v(defaultTag,message,null);
	}
	
	/**
	 * Writes a verbose entry using the default tag.
	 * 
	 * @param message The message to write.
	 * @param t - Throwable exception
	 * @return always 1
	 */
	public static int v(final String message, Throwable t) {
		return v(defaultTag,message,t);
	}

	/**
	 * Writes an entry using the default tag and severity level INFO.
	 *
	 * @param message The message to write.
	 * @return always 1
	 */
	public static int i(final String message) {
		return i(defaultTag,message,null);
	}
	
	/**
	 * Writes an entry using the default tag and severity level INFO.
	 * @param message The message to write.
	 * @param t - Throwable exception
	 * @return always 1
	 */
	public static int i(final String message, Throwable t) {
		return i(defaultTag,message,t);
	}
	

	/**
	 * Writes an entry using the default tag and severity level DEBUG.
	 *
	 * @param message The message to write.
	 * @return always 1
	 */
	public static int d(final String message) {
		return d(defaultTag,message,null);
	}
	

	/**
	 * Writes an entry using the default tag and severity level DEBUG.
	 * @param message The message to write.
	 * @param t - Throwable exception
	 * @return always 1
	 */
	public static int d(final String message, Throwable t) {
		return d(defaultTag,message,t);
	}
	
	/**
	 * @return Returns true if timed logging is enabled.
	 */
	public static boolean isTimedLogging() {
		// Chooses which file getApplicationLogs returns and whether AWLogCollection also writes
		// awlog_timed.txt.
		return timedLogging;
	}

	/**
	 * @param timedLog The timedLogging to set.
	 */
	public static void setTimedLogging(boolean timedLog) {
		timedLogging = timedLog;
	}

	/**
	 * Writes an entry using the default tag and severity level ERROR.
	 *
	 * @param message The message to write.
	 * @return always 1
	 */
	public static int e(final String message) {
		return e(defaultTag, message,null);
	}
	
	/**
	 * Writes an error entry using the default tag and severity level ERROR.
	 *
	 * @param message The message to write.
	 * @param t - Throwable exception
	 * @return always 1
	 */
	public static int e(final String message, Throwable t) {
		return e(defaultTag,message,t);
	}
	
	/**
	 * Helper function to let AWLog know whether the instance exists or not
	 * @return true if the instance exists
	 */
	public static boolean hasInstance(){
		return instance!=null;
	}
	
	/**
	 * Writes a warning entry using the default tag and severity level WARNING.
	 *
	 * @param message The message to write.
	 * @return always 1
	 */
	public static int w(final String message) {
		return w(defaultTag,message,null);
	}
	
	/**
	 * Writes a warning entry using the default tag.
	 * 
	 * @param message The message to write.
	 * @param t - Throwable exception
	 * @return always 1
	 */
	public static int w(final String message, Throwable t) {
		return w(defaultTag,message,t);
	}
	
	/**
	 * Sets the default tag.
	 */
	public static void setLoggerTag(final String tag) {
		// The tag is stored as given; a null tag is passed on unchanged.
		defaultTag = tag;
	}
}
