/*
 * Callbacks reporting completion, an error, or each retrieved line together with its parent
 * request.
 */
package com.lanrilor.log.interfaces;

import com.lanrilor.log.BaseLogRequest;
import com.lanrilor.sdk.LanriLorSDKException;

public interface LogRequestListener
{
    void onCompleted();

    void onError(Throwable throwable);

    boolean next(String line, BaseLogRequest parentRequest) throws LanriLorSDKException;
}
