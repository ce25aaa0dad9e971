/*
 * Decides for each log event whether it is passed on; true accepts it.
 */
package com.lanrilor.log;

public interface Filter {

    boolean accept(int logLevel, String logTag, String logText, Throwable throwable);
}
