/*
 * Wraps one string so it can serve as a ranked label or a Res item.
 */
package app.chart.table

data class Value(val value: String) : RankedEntry, Res
