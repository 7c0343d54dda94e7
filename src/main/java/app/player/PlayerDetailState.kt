/*
 * Bundles what the player detail screen shows: names, optional headshot, position, jersey and
 * team, active flag, bio and header stats, tab entries with their data, an optional emptyText
 * number and the team color.
 */
package app.player

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList

data class PlayerDetailState(
    val firstName: String,
    val lastName: String,
    val headshot: Headshot?,
    val position: String?,
    val jersey: String?,
    val currentTeam: Team?,
    val active: Boolean,
    val summaryType: String?,
    val bioStats: ImmutableList<Stat>?,
    val headerStats: ImmutableList<Stat>?,
    val tabs: ImmutableList<*>,
    val tabsData: ImmutableList<*>,
    val emptyText: Int?,
    val teamColor: Color,
)
