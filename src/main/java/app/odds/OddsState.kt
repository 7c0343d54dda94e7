/*
 * Keeps the odds tab's optional sections and flattens them into one list for rendering.
 */
package app.odds

import app.ui.measure.ButtonBarState

data class OddsState(
    val buttonBarState: ButtonBarState?,
    val lines: ItemList?,
    val trends: ItemList?,
    val previousGames: ItemList?,
    val emptyStateResource: Int?
) {
    /**
     * Builds a new list on each call: lines, then trends, then previous games. Null sections are
     * skipped, so an all-null state yields an empty list.
     */
    fun allRows(): ArrayList<Any?> {
        val rows = ArrayList<Any?>()
        lines?.let { rows.addAll(it) }
        trends?.let { rows.addAll(it) }
        previousGames?.let { rows.addAll(it) }
        return rows
    }
}
