package app.chart.table

/** An entry of a table section: a header or a data row, keyed for the lazy list. */
sealed interface TableEntry {
    val key: String
}

/** What a data row shows as its label. */
sealed interface RankedEntry

/** A row label with an order number (rank) beside it. */
interface EntryRow {
    val order: String?
}

/** What a row carries as its id, for taps. */
interface OddsUiState

/** One cell of a header or data row. */
sealed interface Res

typealias TableHeader = Header
typealias DataRow = Row
typealias TextValue = Value
typealias TextRes = Value
typealias TableSection = Section
typealias LegendLinkItem = LegendLink
typealias PlayerItem = Player
typealias Player2 = Player
typealias CellId = OddsUiState
typealias LegendCellId = Legend
typealias LongCellId = GameId
typealias RefCellId = Player
