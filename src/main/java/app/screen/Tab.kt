/*
 * Pairs a tab's label with the table state its page shows.
 */
package app.screen

import app.chart.table.ScrollableTableState
import app.tabs.TabItem

data class Tab(override val label: String, val state: ScrollableTableState) : TabItem
