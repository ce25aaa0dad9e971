/*
 * Lays out a scan screen in Jetpack Compose. AvScanView picks which counts to show from the worker
 * state. It passes them, with the scan callbacks, to AvScanViewContent2 inside a white, vertically
 * scrolling surface. StatusCard and NavigationCard wrap content in white 336dp cards with a light
 * grey outline, and NavigationCard makes the card a tap target. ScanOptionBox reads the scan
 * configuration itself and draws two side-by-side scan options that are enabled or greyed
 * together.
 */
@file:JvmName("AvScanViewKt")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import f0.android.AndroidEnv

@Composable
fun AvScanView(
    viewModel: ScanState,
    historyViewState: HistoryState,
    avViewState: AVScanViewState,
    onScanNowButtonClicked: () -> Unit,
    onScanFullButtonClicked: () -> Unit,
    scanning: Boolean,
    historyExpanded: Boolean,
    isScanInProgress: Boolean
) {
    // Remembered so the scroll position survives recomposition, and used only by the
    // verticalScroll on the surface below.
    val scrollState = rememberScrollState()

    // While the scan works the card shows its progress, then the stored summary of the last scan.
    val scanStatus = avViewState.fileUploadWorkerState
    val filesScanned = if (scanStatus.isBusy()) scanStatus.progress.numberOfFilesScanned else avViewState.scanSummary.filesSubmitted
    // Example: with the worker busy and 3 malicious files found so far, threats is 3. Once the
    // worker is idle, it switches to the summary's zeroDays count.
    val threats = if (scanStatus.isBusy()) scanStatus.progress.numberOfMaliciousFiles else avViewState.scanSummary.zeroDays
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        color = Color.White
    ) {
        // Draws the page with the card's counts, while historyViewState, historyExpanded and the
        // scroll state are not handed on.
        AvScanViewContent2(
            viewModel,
            scanning,
            onScanNowButtonClicked,
            onScanFullButtonClicked,
            isScanInProgress,
            filesScanned,
            threats
        )()
    }
}

/**
 * The date, status and count go on to ScanStatusCard in a different order: lastScanTimeDate first,
 * then status, then count.
 */
@Composable
fun StatusCard(
    status: Int,
    count: Int,
    lastScanTimeDate: String
) {
    // Padding comes before the border in the chain, so the 8dp by 4dp gap lies outside the grey
    // outline rather than inside it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .width(336.dp)
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .border(1.dp, Color.LightGray, RoundedCornerShape(5.dp)),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // ScanStatusCard returns a function, which is invoked here with the card's column scope as
        // its receiver, so its content lays out in the card's column.
        ScanStatusCard(lastScanTimeDate, status, count)(this)
    }
}

@Composable
fun NavigationCard(text: String, navTarget: () -> Unit) {
    val modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .width(336.dp)
        .padding(horizontal = 8.dp, vertical = 4.dp)
        .border(1.dp, Color.LightGray, RoundedCornerShape(5.dp))
    // clickable is chained after the padding and border, so taps in the outer 8dp by 4dp margin do
    // not call navTarget.
    Card(
        modifier = modifier.clickable { navTarget() },
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        NavigationLinkContent(text)
    }
}

// The scan option box
@Composable
fun ScanOptionBox(
    viewModel: ScanState,
    scanning: Boolean,
    onScanNowButtonClicked: () -> Unit,
    onScanFullButtonClicked: () -> Unit,
    isScanInProgress: Boolean
) {
    // The configuration is loaded from AndroidEnv.app each time this box composes, with no
    // remember around it.
    val scanConfig = ScanConfigLoader(AndroidEnv.app).load()
    // Both scan buttons are enabled only when the configuration allows it and no scan is running
    val scanEnabled = scanConfig.enabled && scanConfig.scanAllowed && !isScanInProgress

    // scanning only sets the grey overlay's alpha (0.5 versus fully transparent), while enabling
    // follows scanEnabled, so the tint and the clickability are driven by separate flags.
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .height(48.dp)
            .width(336.dp)
            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
            .background(Color.Gray.copy(alpha = if (scanning) 0.5f else 0.0f))
    ) {
        // Only the labels change colour when disabled; the icons are drawn the same in both
        // states.
        val textColor = if (scanEnabled) Color.Black else Color.LightGray
        // clickable comes after the 16dp horizontal padding, so only the inner area of each half
        // reacts to taps.
        Box(
            modifier = Modifier
                .weight(1.0f)
                .fillMaxHeight()
                .padding(horizontal = 16.dp)
                .clickable(enabled = scanEnabled) { onScanNowButtonClicked() },
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.av_scan_now),
                    contentDescription = "av_scan_now",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(17.dp)
                )
                Text(
                    text = stringResource(R.string.av_scanview_scannow_txt),
                    color = textColor,
                    fontSize = 16.sp
                )
            }
        }
        // 1dp divider between the two halves; its vertical padding precedes the background, so the
        // line stops 4dp short of the top and bottom.
        Box(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .padding(vertical = 4.dp)
                .background(Color.LightGray)
        )
        // Mirrors the first half but calls onScanFullButtonClicked, and it shares the same
        // scanEnabled flag.
        Box(
            modifier = Modifier
                .weight(1.0f)
                .fillMaxHeight()
                .padding(horizontal = 16.dp)
                .clickable(enabled = scanEnabled) { onScanFullButtonClicked() },
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.av_scan_full),
                    contentDescription = "av_scan_full",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(17.dp)
                )
                Text(
                    text = stringResource(R.string.av_scanview_scanfull_txt),
                    color = textColor,
                    fontSize = 16.sp
                )
            }
        }
    }
}
