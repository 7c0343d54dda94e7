/*
 * Bundles the stat item list, an optional player table with its team id and empty text, a button
 * bar, a hide flag and an empty state.
 */
package app.boxscore

import app.ui.measure.ButtonBarState
import app.chart.table.ScrollableTableState
import app.support.ItemList

data class GameStatsState(
    val gameStatItems: ItemList,
    val playerScrollableTableState: ScrollableTableState?,
    val playerStatsTeamId: Int?,
    val playerStatsEmptyText: Int?,
    val buttonBarState: ButtonBarState,
    val hideToggle: Boolean,
    val emptyState: Int?
)
