package com.lanrilor.sdk.appinfo;

import android.os.Bundle;

/**
 * Told the result of an action taken on a managed app.
 */
public interface AppStatusListener {
    void onSuccess(Bundle resultData);

    void onFailure(Bundle resultData);
}
