/*
 * A named log destination that takes one log event per append call.
 */
package com.lanrilor.log;

public interface Appender {

    String getName();

    void append(int logLevel, String logTag, String logText, Throwable t);

    boolean shouldAppend();
}
