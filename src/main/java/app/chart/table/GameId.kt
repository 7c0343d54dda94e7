package app.chart.table

/** A row's id that opens a game. */
data class GameId(val id: Long) : OddsUiState
