/*
 * Holds one log record and renders it as a single text line; AWLogCollection appends each entry's
 * toString() to the log files and compares getLevel() with the timed log level to choose entries
 * for the timed file.
 */
package com.lanrilor.sdk.logger;

import android.os.Process;
import android.util.Log;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;

@Deprecated
public class AWLogEntry {
	public String tag = "LanriLor";
	public long timestamp = 0;
	public int level = Log.DEBUG;
	public String message = null;
	public Throwable throwable = null;
	
	public AWLogEntry(int level, String tag, String message, Throwable t) {
		// Throwable is assigned after delegating because the three-argument constructor resets it
		// to null.
		this(level, tag, message);
		this.throwable = t;
	}
	
	public AWLogEntry(int level, String tag, String message) {
		timestamp = System.currentTimeMillis();
		this.tag = tag;
		this.level = level;
		this.message = message;
		this.throwable = null;
	}
	
	/**
	 * @return Returns the level.
	 */
	public int getLevel() {
		return level;
	}
	
	@Override
	public String toString() {
		StringBuilder output = new StringBuilder();
		// Levels outside the six cases fall back to "D", since the switch has no default.
		String level = "D";
		switch (this.level) {
		case Log.ASSERT:
			level = "A";
			break;
		case Log.DEBUG:
			level = "D";
			break;
		case Log.ERROR:
			level = "E";
			break;
		case Log.INFO:
			level = "I";
			break;
		case Log.VERBOSE:
			level = "V";
			break;
		case Log.WARN:
			level = "W";
		}
		
		// format: MM-dd HH:mm:ss.SSS: LEVEL/TAG(PID): message
		output.append(MessageFormat.format("{0,date,MM-dd} {0,time,HH:mm:ss.SSS}: ", new Date(timestamp)));
		output.append(level);
		output.append("/");
		output.append(tag);
		output.append("(");
		output.append(Process.myPid());
		output.append("): ");
		output.append(message);
		output.append("\n");
		
		if (throwable != null) {
			// Only the stack frames go in, as one bracketed comma-separated line; the throwable's
			// message and cause are left out.
			output.append(Arrays.toString(throwable.getStackTrace()));
			output.append("\n");
		}
		
		return output.toString();
	}

}
