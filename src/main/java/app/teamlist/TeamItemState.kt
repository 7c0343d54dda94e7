/*
 * Row model for one team; showApparel decides whether TeamRow draws the apparel button or the
 * ticket button, so only one of those two states is used.
 */
package app.teamlist

import app.teamheader.AlarmState
import app.teamheader.FavoriteStatus
import app.ui.screens.ApparelState
import app.ui.screens.TicketState
import app.ui.text.TeamDisplayName as TeamName

data class Item(
    val teamId: Int,
    val teamName: TeamName,
    val logoResource: Int?,

    val alarmState: AlarmState,
    val favoriteState: FavoriteStatus,
    val ticketState: TicketState?,
    val apparelState: ApparelState?,

    val showApparel: Boolean,
)
