package app.chart.table

import Gb.b_2
import f1.f_2

/**
 * Each section keeps its own rows, column widths and data-column total width.
 */
data class Section(
  val rows: b_2,
  val columnWidths: b_2,
  val dataColumnsTotalWidth: f_2,
  val dataStartPadding: f_2,
)
