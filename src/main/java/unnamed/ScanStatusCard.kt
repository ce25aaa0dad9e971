/*
 * Renders a scan status panel made of a bold heading and five label/value rows for scan type,
 * schedule, last scan, files scanned and threats detected. The last three values come from the
 * constructor. Scan type and schedule are read from ScanConfigLoader while the panel is being
 * composed. Each row splits its width between a label and a value using weights 1 and 2.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import f0.android.AbstractApplication
import f0.android.AndroidEnv

/**
 * Holds the per-scan figures that are shown as given: lastScan is displayed unchanged, and the two
 * counts only pass through toString, so no number formatting is applied.
 */
class ScanStatusCard(
    val lastScan: String,
    val filesScanned: Int,
    val threatsDetected: Int
    ) {
    /**
     * Called as a composable with a ColumnScope argument, it emits one Column padded 8.dp at the
     * start and 16.dp on top, and rebuilds its content from these fields and freshly loaded config
     * on each recomposition.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(start = 8.dp, top = 16.dp)) {
            Text(
                text = stringResource(R.string.av_scanview_status_txt),
                color = Color(0xFF0070C0),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // Separates the heading from the rows; a matching 8.dp spacer closes the column.
            Spacer(modifier = Modifier.height(8.dp))

            // With weights 1 and 2, the label gets one third of the row and the value two thirds.
            // On a 300.dp row, the label takes 100.dp including its 8.dp end padding and the value
            // takes 200.dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.av_scanview_status_scantype),
                    modifier = Modifier.weight(1.0f).padding(end = 8.dp),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.em
                )

                val app: AbstractApplication = AndroidEnv.app
                // Only ScanType.Full yields the full-scan string; any other scan type is shown as
                // a quick scan.
                val scanType = if (ScanConfigLoader(app).load().scanType == ScanType.Full) {
                    stringResource(R.string.av_scanview_fullscan_txt)
                } else {
                    stringResource(R.string.av_scanview_quickscan_txt)
                }

                Text(
                    text = scanType,
                    modifier = Modifier.weight(2.0f),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.em
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.av_scanview_status_scanschedule),
                    modifier = Modifier.weight(1.0f).padding(end = 8.dp),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.em
                )

                val app: AbstractApplication = AndroidEnv.app
                // The config is loaded again here, separately from the scan-type row, and all
                // three schedule fields come from this single load.
                val settings = ScanConfigLoader(app).load()
                val day = settings.scanDay

                // Day of month with its English ordinal suffix ("1st", "12th", "23rd"), or the raw text
                val dayNumber = day.toIntOrNull()
                // Worked cases: "1" gives "1st" and "22" gives "22nd". "13" falls in the 11..13
                // range and gives "13th" rather than "13rd", and "30" gives "30th". Text that does
                // not parse as an integer is shown unchanged.
                val dayOfMonth = if (dayNumber != null) {
                    if (dayNumber in 11..13) {
                        "${dayNumber}th"
                    } else {
                        when (dayNumber % 10) {
                            1 -> "${dayNumber}st"
                            2 -> "${dayNumber}nd"
                            3 -> "${dayNumber}rd"
                            else -> "${dayNumber}th"
                        }
                    }
                } else {
                    day
                }

                // Weekday numbering starts with Sunday as 1
                val dayOfWeek = when (day.toIntOrNull()) {
                    1 -> "Sunday"
                    2 -> "Monday"
                    3 -> "Tuesday"
                    4 -> "Wednesday"
                    5 -> "Thursday"
                    6 -> "Friday"
                    7 -> "Saturday"
                    else -> "Invalid day"
                }

                val time = settings.scanTime
                // Daily uses only the time, Weekly adds the weekday name and Monthly adds the
                // ordinal day. Every other schedule type falls back to the no-scan-scheduled
                // resource string. For example, Monthly with scanDay "3" and time "02:00" gives
                // "3rd of each month at 02:00".
                val scheduleText = when (settings.scanScheduleType) {
                    ScanScheduleType.Daily -> "Daily at $time"
                    ScanScheduleType.Weekly -> "Every $dayOfWeek at $time"
                    ScanScheduleType.Monthly -> "$dayOfMonth of each month at $time"
                    else -> stringResource(R.string.av_scanview_no_scan_scheduled_txt)
                }

                Text(
                    text = scheduleText,
                    modifier = Modifier.weight(2.0f),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.em
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // From this row on, the labels have no 8.dp end padding, so label and value sit
                // closer together than in the first two rows.
                Text(
                    text = stringResource(R.string.av_scanview_status_lastscan),
                    modifier = Modifier.weight(1.0f),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.em
                )
                Text(
                    text = lastScan,
                    modifier = Modifier.weight(2.0f),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.em
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.av_scanview_status_filesscanned),
                    modifier = Modifier.weight(1.0f),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.em
                )
                Text(
                    text = filesScanned.toString(),
                    modifier = Modifier.weight(2.0f),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.em
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Only this label changes line height. The explicit fontSize and other Text
                // parameters still take precedence over the copied style, so the copy contributes
                // just the 14.sp line height.
                Text(
                    text = stringResource(R.string.av_scanview_status_threatsdetected),
                    modifier = Modifier.weight(1.0f),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.em,
                    style = LocalTextStyle.current.copy(lineHeight = 14.sp)
                )
                Text(
                    text = threatsDetected.toString(),
                    modifier = Modifier.weight(2.0f),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.em
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
        }
    }

}
