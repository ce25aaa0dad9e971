/*
 * Renders one file entry as a row with a 20 dp icon, then a column showing the file name above its
 * directory. Both lines are cut from the single path string and each stays on one line that
 * scrolls sideways instead of wrapping.
 */
package unnamed

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun FileListItem(
    filepath: String,
    icon: Int,
    modifier: Modifier
) {
    // Separate scroll states let the name line and the directory line scroll independently of each
    // other.
    val scrollStateName = rememberScrollState()
    val scrollStatePath = rememberScrollState()

    // Strip all characters in front of the last occurrence of "/"
    val filename =
        filepath.let { if ("/" in it) it.substring(filepath.lastIndexOf("/") + 1, it.length) else it }

    // Strip everything at and behind the last occurrence of the "/", falling back to "/"
    val fileDirectory = filepath
        .substringBeforeLast("/", "/")
        .let { it.ifEmpty { "/" } }

    // For "/sdcard/Download/a.pdf" the name is "a.pdf" and the directory is "/sdcard/Download".
    // "/a.pdf" leaves an empty prefix, which becomes "/", and "a.pdf" with no slash also gets "/".
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unspecified tint keeps the drawable's own colours, and a null content description leaves
        // the icon unannounced on its own.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.Unspecified
        )

        Column(
            modifier = modifier
                .padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                filename,
                modifier = Modifier.horizontalScroll(scrollStateName),
                color = Color.Black,
                maxLines = 1
            )
            // The directory uses the smaller label style and the theme's default text colour,
            // while the name above is forced to black.
            Text(
                fileDirectory,
                modifier = Modifier.horizontalScroll(scrollStatePath),
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
