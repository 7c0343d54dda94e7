/*
 * Carries a league id and legend key as an odds UI state.
 */
package app.chart.table

import com.selterex.domain.response.LegendKey

data class Legend(
  val leagueId: Int,
  val legendKey: LegendKey
) : OddsUiState
