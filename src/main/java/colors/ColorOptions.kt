/*
 * Maps a ColorOption to the ThemeColor at its enum position.
 */
package colors

import com.selterex.domain.model.theme.ThemeColor
import settings.ColorOption

fun ColorOption.toThemeColor(): ThemeColor = ThemeColor.entries[ordinal]
