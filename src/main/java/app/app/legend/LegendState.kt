package app.legend

import Gb.b_2

/**
 * LegendViewModel sets emptyText to null whenever it publishes loaded sections.
 */
data class LegendState(
    val sections: b_2<LegendGroup>,
    val emptyText: String?,
)
