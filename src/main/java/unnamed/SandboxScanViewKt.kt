/*
 * Renders the sandbox scan screen in Jetpack Compose, with its title, an image, a scan button, a
 * progress or settings area, and two navigation links pinned at the bottom. SandboxScanView reads
 * the upload worker state and sandbox profile from SandboxScanViewState and picks one of two
 * branches. While the worker is busy it shows ProgressTracker and any scan error through
 * WarningMessage. Otherwise it shows the Wi-Fi-only checkbox and a ScanSummaryView card. All user
 * actions go out through callbacks, so the composables hold no state of their own.
 */
package unnamed

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Draws a full-width clickable surface with an outline border and corners rounded to 10 percent,
 * and hands the label layout to NavigationLinkContent.
 */
@Composable
fun NavigationLink(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val borderStroke = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    val rc10 = RoundedCornerShape(10)
    Surface(border = borderStroke, shape = rc10, onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        NavigationLinkContent(text)
    }
}

/**
 * Shows one of three outcomes: a determinate bar with counts, an indeterminate bar, or nothing
 * when forceTrack is false and forceHide is false.
 */
@Composable
fun ProgressTracker(
    progress: ScanStatus,
    modifier: Modifier = Modifier,
    forceTrack: Boolean,
    forceHide: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The positive-total check keeps the fraction below from dividing by zero, and a
        // determinate bar also needs forceTrack; with 3 of 12 files scanned the bar reads 0.25.
        if(progress.progress.numberOfFilesToScan > 0 && forceTrack) {
            LinearProgressIndicator(modifier = Modifier.height(10.dp), progress = {progress.progress.numberOfFilesScanned.toFloat() / progress.progress.numberOfFilesToScan.toFloat()})
            Text(stringResource(StringResources.sandbox_scanview_inprogress_scan_count, progress.progress.numberOfFilesScanned, progress.progress.numberOfFilesToScan))
            // The second line reports how many files were clean and how many malicious.
            Text(stringResource(StringResources.sandbox_scanview_inprogress_scan_result, progress.progress.numberOfCleanFiles, progress.progress.numberOfMaliciousFiles))

        }
        else if(forceHide) {
            // This bar has no progress value, so it animates indefinitely when no total is known
            // or tracking is not forced.
            LinearProgressIndicator(modifier = Modifier.height(10.dp))
        }
    }
}

@Composable
fun SandboxScanView(
    state: SandboxScanViewState,
    onScanButtonClicked: () -> Unit,
    onUploadOverWifiOnlyClicked: (Boolean?) -> Unit,
    navigateToHistory: () -> Unit,
    navigateToConfiguration: () -> Unit,
    modifier: Modifier = Modifier,
    isTracker: Boolean,
    isRunning: Boolean,
    hideProgressTracking: Boolean
) {
    Column(modifier = Modifier.padding(15.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(stringResource(StringResources.sandbox_scanview_title), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(id = StringResources.sandbox_scanview_description))
        }
        Spacer(Modifier.height(20.dp))
        val status = state.fileUploadWorkerState
        val profile = state.sandboxProfile
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(DrawableResIds.sandbox_image), contentDescription = null)
            Spacer(Modifier.height(20.dp))

            // A busy worker turns the button to the theme's error color, and an idle one uses the
            // primary color.
            val buttonColor = if (status.isBusy()) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
            // The button stays enabled whenever the worker is busy; when idle it also needs an
            // enabled profile, an Appliance connection type and a non-empty address.
            val isEnabled = status.isBusy() || (profile.enabled && profile.connectionType == ConnectionType.Appliance && profile.address.isNotEmpty())
            Button(onClick = onScanButtonClicked, enabled = isEnabled, colors = ButtonDefaults.buttonColors(containerColor = buttonColor), shape = RoundedCornerShape(25)) {
                ScanButtonLabel(state)
            }
        }
        Spacer(Modifier.height(20.dp))

        // The log call runs on every recomposition of this composable, not only when isRunning
        // changes.
        Log.i("AV Feature", "sandbox view is Running or Enqueued? ${isRunning}")
        if (status.isBusy()) {
            // isRunning decides whether real counts can be shown, and hideProgressTracking selects
            // the indeterminate bar as the fallback.
            ProgressTracker(progress = state.fileUploadWorkerState, forceTrack = isRunning, forceHide = hideProgressTracking)
            // A warning row appears only when the worker state carries a scan error, using its
            // string resource id.
            status.scanError?.let {
                Spacer(Modifier.height(20.dp))
                WarningMessage(stringResource(it.messageId))
            }
        } else {

            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Text(stringResource(id = StringResources.sandbox_scanview_upload_over_wifi_only_title))
                // The weighted spacer pushes the checkbox to the row's right edge.
                Spacer(modifier = Modifier.weight(1f))
                Checkbox(checked = profile.uploadOverWifiOnly, onCheckedChange = onUploadOverWifiOnlyClicked)
            }
            val scanSummary = state.scanSummary
            // The current wall-clock time is read during composition and passed down, so the
            // summary compares against the time of the latest recomposition.
            ScanSummaryView(scanSummary = scanSummary, now = System.currentTimeMillis())
        }
        // This spacer takes the remaining height, which keeps both navigation links at the bottom
        // of the screen.
        Spacer(Modifier.weight(1f))
        NavigationLink(stringResource(StringResources.sandbox_scanview_history_navigation), navigateToHistory)
        Spacer(Modifier.height(5.dp))
        NavigationLink(stringResource(StringResources.sandbox_scanview_configuration_navigation), navigateToConfiguration)
    }
}

@Composable
fun ScanSummaryRow(label: String, value: String, modifier: Modifier = Modifier) {
    // The label and the value each get half the row width through equal weights, so values line up
    // in one column.
    Row(modifier = Modifier.padding(top = 2.dp, bottom = 2.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
        Text(label, modifier = Modifier.weight(1f), textAlign = TextAlign.Start)
        Text(value, modifier = Modifier.weight(1f), textAlign = TextAlign.Start)
    }
}

@Composable
fun ScanSummaryView(scanSummary: ScanDefaults, now: Long, modifier: Modifier = Modifier) {
    val cardColors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface, contentColor = MaterialTheme.colorScheme.onBackground)
    val rc5 = RoundedCornerShape(5)
    // The border is drawn with the same 5 percent shape as the card, so the outline follows the
    // rounded corners.
    val scanSummaryCardModifier = Modifier.border(BorderStroke(1.dp, MaterialTheme.colorScheme.outline), rc5).fillMaxWidth()
    Card(scanSummaryCardModifier, colors = cardColors) {
        ScanSummaryContent(scanSummary = scanSummary, now = now)
    }
}

@Composable
fun WarningMessage(text: String, modifier: Modifier = Modifier) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
        // An unspecified tint keeps the warning drawable's own colors instead of the content
        // color.
        Icon(painterResource(DrawableResIds.ic_orange_warning), contentDescription = null, modifier = Modifier.padding(end = 15.dp).size(30.dp), tint = Color.Unspecified)
        Text(text)
    }
}
