/*
 * Routes a clicked table cell id to one of two callbacks, with variant choosing which id type
 * counts as a selection; legend ids always go to onLegendClick.
 */
package app.screen

import app.chart.table.CellId
import app.chart.table.IntCellId
import app.chart.table.LegendCellId
import app.chart.table.LongCellId
import app.chart.table.RefCellId

class KeyClickHandler(
    val onSelect: (Any?) -> Any?,
    val onLegendClick: (Any?, Any?) -> Any?,
    val variant: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // An argument that is not a CellId fails this cast with ClassCastException.
        val id = arg as CellId
        // Variants 0 and 2 select on IntCellId, 1 and 3 on RefCellId, and any other value on
        // LongCellId; for example variant 1 never sends an IntCellId's value to onSelect.
        when (variant) {
            0, 2 -> {
                val intId = id as? IntCellId
                if (intId != null) {
                    onSelect(intId.value)
                }
                val legendId = id as? LegendCellId
                if (legendId != null) {
                    onLegendClick(legendId.leagueId, legendId.legendKey)
                }
                return Unit
            }
            1, 3 -> {
                val refId = id as? RefCellId
                if (refId != null) {
                    onSelect(refId.playerScreenLink)
                }
                val legendId = id as? LegendCellId
                if (legendId != null) {
                    onLegendClick(legendId.leagueId, legendId.legendKey)
                }
                return Unit
            }
            else -> {
                val longId = id as? LongCellId
                if (longId != null) {
                    onSelect(longId.id)
                }
                val legendId = id as? LegendCellId
                if (legendId != null) {
                    onLegendClick(legendId.leagueId, legendId.legendKey)
                }
                return Unit
            }
        }
    }
}
