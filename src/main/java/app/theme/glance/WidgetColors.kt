/*
 * Builds the widget's light and dark material3 schemes from the theme's accent colour. Slots not
 * set here keep material3's defaults.
 */
package app.theme.glance

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import appearance.HeaderState

/** The widget's palettes: the theme's accent on a light or dark surface. */
fun widgetLightColors(theme: HeaderState): ColorScheme = lightColorScheme(
    primary = theme.accentColor,
    onPrimary = Color.White,
    surface = Color.White,
    onSurface = Color(0xFF1B1B1F),
    onTertiary = Color(0xFF6B6B73),
)

/**
 * Keeps the same accent with white on it as the light scheme, but uses a dark surface and light
 * text.
 */
fun widgetDarkColors(theme: HeaderState): ColorScheme = darkColorScheme(
    primary = theme.accentColor,
    onPrimary = Color.White,
    surface = Color(0xFF1B1B1F),
    onSurface = Color(0xFFE4E4E8),
    onTertiary = Color(0xFFA0A0A8),
)
