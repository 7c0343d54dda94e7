/*
 * Pairs a league's legend key with display text and an optional note.
 */
package app.chart.table

import com.selterex.domain.response.LegendKey

data class LegendLink(
  val leagueId: Int,
  val key: LegendKey,
  val text: String,
  val note: String?,
)
