/*
 * Regroups the app's colours into row surfaces and text colours.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppColors

/** The app's colours (app.theme.LocalAppColors) grouped as the kit's rows read them. */
object AppColors {
    /**
     * Every read builds a new Palette from the LocalAppColors in scope.
     */
    val current: Palette
        @Composable @ReadOnlyComposable get() = Palette(LocalAppColors.current)

    class Palette(colors: colors.AppColors) {
        val surface = Surfaces(row = colors.surface, container = colors.background)
        // Secondary text is the primary text colour at 60% alpha, and links use the accent colour.
        val text = Texts(primary = colors.text, secondary = colors.text.copy(alpha = 0.6f), link = colors.accent)
    }

    class Surfaces(val row: Color, val container: Color)

    class Texts(val primary: Color, val secondary: Color, val link: Color)
}
