package app.chart.table

import Gb.b_2
import q0.p_2

/**
 * id and background default to null; label accepts any RankedEntry kind.
 */
data class Row(
  override val key: String,
  val id: OddsUiState? = null,
  val label: RankedEntry,
  val data: b_2,
  val background: p_2? = null,
) : TableEntry
