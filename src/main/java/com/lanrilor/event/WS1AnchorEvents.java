/*
 * Callbacks for anchor app events. Handling a clear-app-data command is mandatory, while check-in
 * and check-out have defaults that only write a debug log.
 */
package com.lanrilor.event;

import android.content.Context;

import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import com.lanrilor.util.Logger;

public interface WS1AnchorEvents {
    void onClearAppDataCommandReceived(Context context, ClearReasonCode reason);

    default void onAnchorAppCheckIn(Context context) {
        Logger.d("WS1AnchorEvent", "onAnchorAppCheckOut");
    }

    default void onAnchorAppCheckOut(Context context) {
        Logger.d("WS1AnchorEvent", "onAnchorAppCheckOut");
    }
}
