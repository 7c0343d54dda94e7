package app.player

import androidx.compose.ui.graphics.Color

/** The player page's top bar: its title, whether the player is loading, and the team's colour it is drawn in. */
data class TeamHeaderState(val title: String?, val isLoading: Boolean, val color: Color)

/** The player page's top bar state, as its screen hands it on. */
typealias LoadState = TeamHeaderState

/** The player's team as the header shows it. */
typealias Team2 = Team

/** A bio or header stat. */
typealias PlayerStat = Stat
