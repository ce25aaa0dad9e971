/*
 * Turns one log event into an entry of type T, with helpers that render the level and the stack
 * trace as text.
 */
package com.lanrilor.log;

public interface Template<T> {

    T format(int logLevel, String logTag, String logText, Throwable throwable);

    String getLevelChar(int logLevel);

    String getThrowableStackTrace(Throwable throwable);
}
