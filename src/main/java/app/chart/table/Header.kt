package app.chart.table

import Gb.b_2

/**
 * Header TableEntry; both titles default to null, so either may be omitted.
 */
data class Header(
  override val key: String,
  val label: String,
  val smallTitle: String? = null,
  val largeTitle: String? = null,
  val data: b_2,
) : TableEntry
