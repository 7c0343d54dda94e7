/*
 * Snapshot of the lineup screen: side toggle, table, team id, empty-message resource.
 */
package app.lineup

import app.chart.table.ScrollableTableState
import app.ui.measure.ButtonBarState

data class LineupState(
    val buttonBarState: ButtonBarState,
    val scrollableTableState: ScrollableTableState,
    val teamId: Int? = null,
    val emptyState: Int? = null,
)
