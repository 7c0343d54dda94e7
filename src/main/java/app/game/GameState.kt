/*
 * Immutable screen state: header, top bar, tabs, initial tab, optional field, last play.
 */
package app.game

import app.header.GameHeaderState
import com.selterex.domain.model.game.field.FootballFieldInfo as TeamInfo
import topbar.TopBarState
import kotlinx.collections.immutable.ImmutableList as ItemList

/**
 * A null footballFieldState shows the header without a field.
 */
data class GameState(
    val gameHeaderState: GameHeaderState,
    val topBarState: TopBarState,
    val initialTab: GameTab,
    val tabs: ItemList<Tab>,
    val footballFieldState: TeamInfo?,
    val lastPlay: String?,
)
