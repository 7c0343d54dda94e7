/*
 * Everything a team's collapsible header shows as one kind of top bar: its colours, logo, names,
 * rank and seed, its tabs with their pager, and its optional ticket, apparel, alarm and favourite
 * buttons.
 */
package app.teamheader

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.Color
import app.ui.screens.ApparelState
import app.ui.screens.TicketState
import app.ui.text.TeamDisplayName
import kotlinx.collections.immutable.ImmutableList

/**
 * The two lambdas send the star tap and the collapse toggle back to whoever built this state.
 */
data class TeamState(
    val teamColor: Color,
    val teamSecondaryColor: Color?,
    val teamLogoResource: Int?,
    val teamName: TeamDisplayName?,
    val teamRank: String?,
    val teamSeed: String?,
    val title: String,
    val collapsed: Boolean,
    val info: String?,
    val tabs: ImmutableList<*>,
    val pagerState: PagerState,
    val ticketState: TicketState?,
    val apparelState: ApparelState?,
    val alarmState: AlarmState?,
    val favoriteState: FavoriteStatus?,
    val onFavoriteTap: () -> Unit,
    val onToggleCollapse: () -> Unit,
) : TeamUpdate
