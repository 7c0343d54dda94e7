/*
 * Derives the app's palette from a HeaderState. Accent and header come from its colours, and fixed
 * light or dark surface, text, divider and border colours are chosen by isDark.
 */
package colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import appearance.HeaderState

/** The colours screens draw with, made from a [HeaderState]. */
class AppColors(val state: HeaderState) {
    val isDark: Boolean = state.isDark
    val accent: Color = state.accentColor
    /**
     * The header colour is drawn at headerAlpha over black in dark mode or white in light mode,
     * which gives an opaque colour. For example, red at alpha 0.5 over white yields a pink.
     */
    val header: Color = state.headerTime.copy(alpha = state.headerAlpha).compositeOver(if (isDark) Color.Black else Color.White)
    val background: Color = if (isDark) Color(0xFF121214) else Color(0xFFF2F2F5)
    /**
     * screen is the same colour as background.
     */
    val screen: Color = background
    val surface: Color = if (isDark) Color(0xFF1E1E22) else Color.White
    val banner: Color = if (isDark) Color(0xFF2A2A30) else Color(0xFFE6E6EB)
    val text: Color = if (isDark) Color(0xFFF2F2F5) else Color(0xFF1B1B1F)
    val divider: Color = if (isDark) Color(0x33FFFFFF) else Color(0x22000000)
    val border: Color = if (isDark) Color(0x55FFFFFF) else Color(0x33000000)
}
