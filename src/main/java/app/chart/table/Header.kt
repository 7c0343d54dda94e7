/*
 * A keyed table entry with a label, optional small and large titles, and Res data.
 */
package app.chart.table

import kotlinx.collections.immutable.ImmutableList

data class Header(
  override val key: String,
  val label: String,
  val smallTitle: String? = null,
  val largeTitle: String? = null,
  val data: ImmutableList<Res>,
) : TableEntry
