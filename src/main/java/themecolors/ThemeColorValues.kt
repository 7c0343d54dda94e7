/*
 * Maps each fixed theme colour to the colour it shows and to the string resource of its name, as
 * the theme sheet uses them.
 */
package themecolors

import androidx.compose.ui.graphics.Color
import com.selterex.domain.model.theme.ThemeColor
import com.sports.schedules.scores.basketball.women.wnba.R
import teamcolors.color

/**
 * Reads the table in teamcolors, so a change there changes this value too.
 */
val ThemeColor.colorValue: Color get() = color

/** The colour's name on the theme sheet. */
val ThemeColor.resourceId: Int
    get() = when (this) {
        // This when lists every ThemeColor entry and has no else branch. A new entry will not
        // compile until it gets a name here.
        ThemeColor.LightBlue -> R.string.theme_light_blue
        ThemeColor.Blue -> R.string.theme_blue
        ThemeColor.Orange -> R.string.theme_orange
        ThemeColor.Red -> R.string.theme_red
        ThemeColor.Green -> R.string.theme_green
        ThemeColor.Brown -> R.string.theme_brown
        ThemeColor.Pink -> R.string.theme_pink
        ThemeColor.Purple -> R.string.theme_purple
        ThemeColor.Teal -> R.string.theme_teal
        ThemeColor.Gold -> R.string.theme_gold
        ThemeColor.Black -> R.string.theme_black
    }
