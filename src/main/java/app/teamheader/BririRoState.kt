/*
 * Immutable state for a team header: button bar state, refresh and border flags, and optional
 * sub-division choices.
 */
package app.teamheader

import app.ui.themed.ThemedButtonBarState
import kotlin.enums.EnumEntries

data class BririRoState(
    val themedButtonBarState: ThemedButtonBarState,
    val refreshing: Boolean,
    val includeBorder: Boolean,
    val subDivisionOptions: EnumEntries<*>?,
) : TeamUpdate
