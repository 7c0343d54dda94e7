package app.chart.table

/** A row's id that opens a team. */
data class IntCellId(val value: Int) : OddsUiState
