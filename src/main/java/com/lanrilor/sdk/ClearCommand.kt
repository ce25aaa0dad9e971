/*
 * Handles a clear-app message from WorkManager input Data. Unless the message is flagged as a
 * local broadcast, it first checks the message token. When the data asks for app data to be
 * cleared, it blanks the stored anchor app package name and version and records that the clear
 * happened. Both the clear flag and reasonCode live on the instance, and nothing resets them, so
 * once any call on an object has cleared data, later calls on that object also return true.
 */
package com.lanrilor.sdk

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import androidx.work.Data

import com.lanrilor.sdk.shareddevice.ClearReasonCode
import com.lanrilor.util.Logger

class ClearCommand {

    private var appDataCleared: Boolean = false
    var reasonCode: Int = ClearReasonCode.UNKNOWN.reasonCode
        private set
    private val tag = "ClearCommand"

    fun perform(appContext: Context, inputData: Data): Boolean {
        Logger.d(tag, "handleClearMessage")
        val messageType = inputData.getString("message_type")
        val token = inputData.getString("message_token")
        // A null message_type skips all checks and clears nothing, so perform returns whatever the
        // flag already holds.
        messageType?.let {
            var tokencheck = inputData.getBoolean("is_local_broadcast", false)
            if (!tokencheck) {
                try {
                    // If the token check throws, return@let leaves the block early: nothing is
                    // cleared and reasonCode is left unchanged.
                    tokencheck = SDKManager.init(appContext).isBroadcastTokenValid(token)
                } catch (e: LanriLorSDKException) {
                    Logger.e("LanriLorSDK", "Invalid Clear Message $messageType")
                    return@let
                }
                // This runs even when the token check returned false, so a rejected anchor message
                // still sets reasonCode to ANCHOR_APP.
                this.reasonCode = ClearReasonCode.ANCHOR_APP.reasonCode
                Logger.w("SDKClearApp", "app clear triggered by anchor app. Valid: $tokencheck")
            } else {
                Logger.w("SDKClearApp", "app clear triggered locally")
            }
            if (tokencheck) {
                Logger.d("LanriLorSDK", "clearData now")
                val needClearAppdata = inputData.getBoolean("need_clear_appdata", false)
                if (needClearAppdata) {
                    var code: Int = inputData.getInt("clear_app_request_code", -1)
                    if (code == -1) {
                        this.reasonCode = ClearReasonCode.UNKNOWN.reasonCode
                    }
                    Logger.w("SDKClearApp", "clear application data received calling onClearMethod in service for reason $code")
                    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
                    // There are two separate edits, each applied asynchronously, so the two keys
                    // are not written as a single change.
                    prefs.edit().putString("awSdkEnrolledAnchorAppPkgName", "").apply()
                    prefs.edit().putString("awSdkEnrolledAnchorAppPkgNameVersion", "").apply()
                    Logger.d(tag, "onClearAppDataCommandReceived")
                    this.appDataCleared = true
                }
            } else {
                Logger.d(tag, "Intent: $messageType dropped. Insufficient data to process")
            }
        }
        return this.appDataCleared
    }
}
