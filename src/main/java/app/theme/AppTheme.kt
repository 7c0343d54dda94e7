/*
 * Turns a HeaderState into the app's colours and supplies them to both material3 and
 * LocalAppColors, so content reads one palette either way.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import appearance.HeaderState
import colors.AppColors

/** The app's colours where a screen draws; AppTheme provides them. */
val LocalAppColors = staticCompositionLocalOf<AppColors> { error("No AppColors: compose inside AppTheme") }

/** Applies [theme] (from app.settings.ThemeProvider) to material3 and to [LocalAppColors]. */
@Composable
fun AppTheme(theme: HeaderState, content: @Composable () -> Unit) {
    // AppColors is rebuilt only when theme changes, so recompositions reuse the same instance.
    val colors = remember(theme) { AppColors(theme) }
    // isDark picks the dark or the light base scheme; only primary, background and surface come
    // from the theme.
    val scheme = if (theme.isDark) {
        darkColorScheme(primary = colors.accent, background = colors.background, surface = colors.surface)
    } else {
        lightColorScheme(primary = colors.accent, background = colors.background, surface = colors.surface)
    }
    MaterialTheme(colorScheme = scheme) {
        // The provider sits inside MaterialTheme, so content can read both.
        CompositionLocalProvider(LocalAppColors provides colors, content = content)
    }
}
