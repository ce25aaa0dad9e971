/*
 * Carries out one scheduled SDK action, chosen by an action string and backed by the work Data.
 * handleAction posts notification 1 for a known action, runs the action, then cancels that same
 * notification, so the notice shows only while the action runs. Check-in and check-out go straight
 * to the event handler of the application context, which is cast to SDKClientConfig. The wipe
 * action first runs ClearCommand with the same Data.
 */
package com.lanrilor.event.scheduler

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.work.Data
import com.lanrilor.app.OpenForTesting
import com.lanrilor.event.EventNotification
import com.lanrilor.event.SDKClientConfig
import com.lanrilor.sdk.ClearCommand
import com.lanrilor.sdk.shareddevice.ClearReasonCode
import com.lanrilor.sdk.wrapper.R
import com.lanrilor.util.Logger

@OpenForTesting
@RequiresApi(Build.VERSION_CODES.O)
class WSSDKAction(
    val context: Context,
    val data: Data,
) {

    /**
     * Application context, used for the event handler and the clear command
     */
    private val appContext: Context = context.applicationContext

    /**
     * Notification object for post notification
     */
    private val notification = EventNotification(context)

    private val tag = "WSSDKAction"

    fun handleAction(action: String): Boolean {
        when (action) {
            "anchor_app_check_in" -> {
                showNotification(R.string.notification_title_checkin, R.string.notification_text_checkin)
                (appContext as SDKClientConfig).eventHandler!!.onAnchorAppCheckIn(appContext)
            }

            "anchor_app_check_out" -> {
                showNotification(R.string.notification_title_checkout, R.string.notification_text_checkout)
                (appContext as SDKClientConfig).eventHandler!!.onAnchorAppCheckOut(appContext)
            }

            "clear_app_data" -> {
                showNotification(R.string.notification_title_enterprise_wipe, R.string.notification_text_enterprise_wipe)
                handleClearMessage()
            }

            else -> {
                Logger.w(tag, "No Action specified")
                // Unknown actions post and cancel nothing, and the false result tells the caller
                // that the action was not handled.
                return false
            }
        }
        // Reached only after a known action completes; if a handler throws, this is skipped and
        // notification 1 stays posted.
        cancelNotification()
        return true
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun cancelNotification() {
        // Id 1 must match the id used in showNotification.
        notification.cancelNotification(1)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun handleClearMessage() {
        val clearCommand = ClearCommand()
        // The handler hears of the wipe only when perform returns true, and the reason code is
        // read only after perform has run.
        if (clearCommand.perform(appContext, data)) {
            (appContext as SDKClientConfig).eventHandler!!.onClearAppDataCommandReceived(context, ClearReasonCode.getClearReasonCode(clearCommand.reasonCode))
        } else {
            Logger.w(tag, "handleClearMessage not sent.")
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun showNotification(title: Int, text: Int) {
        notification.postNotification(1, title, text)
    }
}
