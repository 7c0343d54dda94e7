/*
 * Holds the standings table and an optional empty-message string resource id.
 */
package app.standings

import app.chart.table.ScrollableTableState

/**
 * emptyState is cleared to null whenever a table is built.
 */
data class TeamStandingsState(
    val scrollableTableState: ScrollableTableState,
    val emptyState: Int?
)
