/*
 * Legend screen state: immutable sections plus optional text set when the fetch returns nothing.
 */
package app.legend

import kotlinx.collections.immutable.ImmutableList

data class LegendState(
    val sections: ImmutableList<LegendGroup>,
    val emptyText: String?,
)
