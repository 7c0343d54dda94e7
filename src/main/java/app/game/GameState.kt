package app.game

import app.header.GameHeaderState
import app.teamheader.TeamInfo
import app.teamheader.TopBarState
import app.team.ItemList

/**
 * When footballFieldState is null, the header is shown without the field.
 */
data class GameState(
    val gameHeaderState: GameHeaderState,
    val topBarState: TopBarState,
    val initialTab: GameTab,
    val tabs: ItemList<Tab>,
    val footballFieldState: TeamInfo?,
    val lastPlay: String?,
)
