/*
 * Stores formatted log entries of type T and returns them as X values selected by a Request.
 */
package com.lanrilor.log;

import java.util.List;

public interface Aggregator<T, X> {
    void init();

    void write(T entry);

    boolean discard(Request request);

    List<X> get(Request request);

    void close();

    boolean initialized();

    boolean discardAll();
}
