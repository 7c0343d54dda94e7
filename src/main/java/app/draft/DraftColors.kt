/*
 * Gives the draft board colours by role: each read of current wraps the composition's AppColors in
 * background and text roles of three levels each.
 */
package app.draft

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppColors
import colors.AppColors

/** The board's colours by role, taken from the app's [AppColors]. */
internal object LocalColorSchemeExtra {
    val current: ColorRoles
        @Composable get() = ColorRoles(LocalAppColors.current)
}

internal class ColorRoles(colors: AppColors) {
    val background = Roles(colors.screen, colors.surface, colors.banner)
    /**
     * Secondary text is the text colour at 60% alpha.
     */
    val text = Roles(colors.text, colors.text.copy(alpha = 0.6f), colors.text)
}

internal class Roles(val primary: Color, val secondary: Color, val tertiary: Color)
