/*
 * Heads the previous-games section; oddsRows sends its button bar taps to onPreviousSelected.
 */
package app.odds

import app.ui.measure.ButtonBarState

data class PreviousGamesHeader(
    val key: String = "previous-games-header",
    val label: String,
    val buttonBarState: ButtonBarState
) : ItemContent {
    override fun toString() = "Header(key=$key, label=$label, buttonBarState=$buttonBarState)"
}
