package teamcolors

import androidx.compose.ui.graphics.Color
import app.codec.TeamRepository
import com.selterex.domain.model.theme.Theme
import com.selterex.domain.model.theme.ThemeColor

/** The colour of each fixed theme colour. */
val ThemeColor.color: Color
    get() = when (this) {
        ThemeColor.LightBlue -> Color(0xFF2196F3)
        ThemeColor.Blue -> Color(0xFF1A3E8C)
        ThemeColor.Orange -> Color(0xFFF57C00)
        ThemeColor.Red -> Color(0xFFD32F2F)
        ThemeColor.Green -> Color(0xFF388E3C)
        ThemeColor.Brown -> Color(0xFF795548)
        ThemeColor.Pink -> Color(0xFFE91E63)
        ThemeColor.Purple -> Color(0xFF6A3FA0)
        ThemeColor.Teal -> Color(0xFF00897B)
        ThemeColor.Gold -> Color(0xFFC9A227)
        ThemeColor.Black -> Color(0xFF202124)
    }

/** A stored "#RRGGBB" or "RRGGBB" (or with alpha) code; null when absent or not a colour. */
private fun String?.hexColor(): Color? {
    val hex = this?.removePrefix("#") ?: return null
    val value = hex.toLongOrNull(16) ?: return null
    return when (hex.length) {
        6 -> Color(0xFF000000 or value)
        8 -> Color(value)
        else -> null
    }
}

/** The accent: the theme colour, or the team's primary colour (LightBlue while the team is unknown). */
fun accentColor(theme: Theme, teamRepository: TeamRepository): Color = when (theme) {
    is Theme.Color -> theme.color.color
    is Theme.Team -> teamRepository.findTeamById(theme.teamId)?.colorHexCode.hexColor() ?: ThemeColor.LightBlue.color
}

/** The header colour: the same as the accent. */
fun headerTime(theme: Theme, teamRepository: TeamRepository): Color = accentColor(theme, teamRepository)
