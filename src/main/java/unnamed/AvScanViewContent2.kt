/*
 * Builds the antivirus scan screen in Compose from values fixed at construction, so new scan state
 * means building a new instance. Calling the instance as a function lays out, top to bottom, a
 * title, subtitle and icon, then the scan controls and an optional progress bar. Next comes a
 * status card with counts and the last completion time read from private shared preferences. It
 * ends with three navigation cards. Scan and cancel actions are not handled here; they are passed
 * through as callbacks to ScanOptionBox.
 */
package unnamed

import android.content.Context
import android.icu.text.DateFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import f0.android.AndroidEnv
import java.util.Date

/**
 * Holds only immutable inputs; scannedCount and totalCount go to StatusCard unchanged, so any
 * range checks happen there.
 */
class AvScanViewContent2(
    private val state: ScanState,
    private val scanning: Boolean,
    private val onScanClick: () -> Unit,
    private val onCancel: () -> Unit,
    private val inProgress: Boolean,
    private val scannedCount: Int,
    private val totalCount: Int,
) {

    /**
     * Must run inside a composition, because it calls stringResource, painterResource and
     * remember.
     */
    @Composable
    operator fun invoke() {
        // Children stack from the top and are centred horizontally; the 16 dp padding applies to
        // every child.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title and subtitle each sit in a full-width Box so they align to the start edge,
            // despite the Column's centring.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(StringResources.av_scanview_title),
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(StringResources.av_scanview_subtitle),
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Thin,
                )
            }
            Image(
                painter = painterResource(DrawableResIds.av_alterel),
                contentDescription = "av_alterel",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 12.dp)
                    .size(128.dp),
            )

            // Receives both scanning and inProgress; how each one changes the controls is decided
            // inside ScanOptionBox.
            ScanOptionBox(
                state,
                scanning,
                onScanClick,
                onCancel,
                inProgress,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The bar appears only while inProgress is true, and it takes no progress value.
            if (inProgress) {
                LinearProgressIndicator(modifier = Modifier.height(10.dp))
            }
            Spacer(modifier = Modifier.height(13.dp))
            // A fresh ScanDefaults is built on every recomposition just to read its default
            // completion time.
            val lastScanCompletedTime = ScanDefaults(0, 0, 0, 0, 0L, 31, null).lastScanCompletedTime
            // The preferences are read again on every recomposition, so a value written elsewhere
            // shows up on the next redraw.
            val context = AndroidEnv.app
            val prefs = context.getSharedPreferences("av_scan_summary", Context.MODE_PRIVATE)
            // The stored long is used only if the key exists; otherwise the ScanDefaults value
            // above is the fallback.
            val persistedLastScanCompletedTime = prefs.getLong("last_scan_completed_time", lastScanCompletedTime)
            // Only a positive value is treated as a real time; for example, a stored 0 shows the
            // not-yet-scanned text instead of a date.
            val lastScanCompletedTimeText = if (persistedLastScanCompletedTime > 0L) {
                // Short date and short time in the device locale, built from the value as epoch
                // milliseconds.
                DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                    .format(Date(persistedLastScanCompletedTime))
            } else {
                stringResource(StringResources.av_scanview_not_yet_scanned_txt)
            }
            StatusCard(scannedCount, totalCount, lastScanCompletedTimeText)
            Spacer(modifier = Modifier.height(50.dp))
            // Navigation Card Buttons
            val deviceSecurityNav = stringResource(StringResources.av_scanview_device_security_navigation)
            // remember keeps one NavigationAction per card across recompositions, so each card
            // gets the same instance every time; the cards use 0, 1 and 2 in screen order.
            val deviceSecurityViewNavigationTarget = remember { NavigationAction(0) }
            NavigationCard(
                text = deviceSecurityNav,
                navTarget = deviceSecurityViewNavigationTarget
            )
            val historyViewNav = stringResource(StringResources.av_scanview_nav_history)
            val historyViewNavigationTarget = remember { NavigationAction(1) }
            NavigationCard(
                text = historyViewNav,
                navTarget = historyViewNavigationTarget
            )
            val scannedDirectoriesNav = stringResource(StringResources.av_scanview_nav_scanneddirectories)
            val scannedDirectoriesViewNavigationTarget = remember { NavigationAction(2) }
            NavigationCard(
                text = scannedDirectoriesNav,
                navTarget = scannedDirectoriesViewNavigationTarget
            )
        }
    }
}
