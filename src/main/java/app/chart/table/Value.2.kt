package app.chart.table

/** Describes a plain text value. */
data class Value(val value: String): Res
