/*
 * A keyed table entry: a ranked label, Res data, an optional state id and an optional background
 * color.
 */
package app.chart.table

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.graphics.Color

data class Row(
  override val key: String,
  val id: OddsUiState? = null,
  val label: RankedEntry,
  val data: ImmutableList<Res>,
  val background: Color? = null,
) : TableEntry
