/*
 * Groups table entries with per-column widths, total data width and data start padding.
 */
package app.chart.table

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.unit.Dp

data class Section(
  val rows: ImmutableList<TableEntry>,
  val columnWidths: ImmutableList<Dp>,
  val dataColumnsTotalWidth: Dp,
  val dataStartPadding: Dp,
)
