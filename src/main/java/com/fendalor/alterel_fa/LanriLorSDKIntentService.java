/*
 * Extends the SDK's base intent service and overrides five of its callbacks. Only o does any work:
 * it calls ManagedConfigApplier.applyManagedConfig() and does not pass on the Bundle it receives.
 * The other callbacks, including the clear-app-data handler, have empty bodies.
 */
package com.fendalor.alterel_fa;

import android.content.Context;
import android.os.Bundle;

import com.lanrilor.sdk.LanriLorSDKBaseIntentService;
import com.lanrilor.sdk.profile.AnchorAppStatus;
import com.lanrilor.sdk.profile.ApplicationProfile;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import unnamed.ManagedConfigApplier;

public class LanriLorSDKIntentService extends LanriLorSDKBaseIntentService {

    @Override
    public void l(Context context, AnchorAppStatus anchorAppStatus) {

    }

    @Override
    public void p(Context context, String defaultMode, ApplicationProfile profile) {

    }

    @Override
    public void o(Bundle appConfig) {
        // The applier is called with no arguments, so nothing from appConfig reaches it through
        // this call.
        ManagedConfigApplier.applyManagedConfig();
    }

    @Override
    public void m(Context context, boolean sharedDeviceMode) {

    }

    @Override
    public void onClearAppDataCommandReceived(Context context, ClearReasonCode reasonCode) {

    }
}
