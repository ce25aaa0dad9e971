/*
 * Runs log requests against a listener, closes single requests, and stops retrieval.
 */
package com.lanrilor.log.interfaces;

import com.lanrilor.log.BaseLogRequest;

public interface LogRetriever {

    void processRequest(BaseLogRequest request, LogRequestListener listener);

    void closeRequest(BaseLogRequest request);

    void stop();
}
