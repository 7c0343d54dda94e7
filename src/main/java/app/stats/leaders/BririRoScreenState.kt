/*
 * Whole-screen state: a top bar, an optional empty-state value, and tabs that default to an empty
 * list.
 */
package app.stats.leaders

import app.teamheader.BririRoState as TopBarState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class BririRoScreenState(
    val topBarState: TopBarState,
    val emptyState: Int? = null,
    val tabs: ImmutableList<Tab> = persistentListOf(),
)
