package com.lanrilor.log;

import unnamed.Function1;

/**
 * An aggregator that stores and returns String entries and supports schema updates and listeners.
 */
public interface SDKAggregator extends Aggregator<String, String> {

    long getPurgeTimeStamp();

    void init(Schema schema);

    Function1 getLogUpdateListener();

    void setLogUpdateListener(Function1 function1);

    Function1 getErrorListener();

    void setErrorListener(Function1 function1);

    void updateSchema(Schema schema);
}
