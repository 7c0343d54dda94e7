package appearance

import androidx.compose.ui.graphics.Color

/**
 * The theme as app.settings.ThemeProvider computes it from the settings: the accent and header
 * colours of the chosen colour or team, day or night, and how opaque the header is drawn.
 */
data class HeaderState(
    val accentColor: Color,
    val headerTime: Color,
    val isDark: Boolean,
    val headerAlpha: Float,
)
