/*
 * Defines a fixed light Material 3 scheme overriding background, primary, surface, onSurface and
 * outline. AppTheme always applies this scheme, whatever the system dark-mode setting.
 */
@file:JvmName("ThemeKt")

package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val lightColorScheme = lightColorScheme(
    background = Color(0xfff1f1f1),
    primary = Color(0xff0065ab),
    surface = Color.White,
    onSurface = Color(0xff9f9f9f),
    outline = Color(0xffd0d0d0),
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme,
        content = content,
    )
}
