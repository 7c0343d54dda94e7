/*
 * Heads the odds-records section; oddsRows sends its button bar taps to onLineSelected.
 */
package app.odds

import app.ui.measure.ButtonBarState

data class OddsRecordsHeader(
    val key: String = "odds-records-header",
    val label: String,
    val buttonBarState: ButtonBarState
) : ItemContent {
    override fun toString() = "Header(key=$key, label=$label, buttonBarState=$buttonBarState)"
}
