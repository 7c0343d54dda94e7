package app.model

/** A legend's title and its note, as a table's legend shows them. */
data class LegendLabel(val label: String, val note: String?)
