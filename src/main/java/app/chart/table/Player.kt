package app.chart.table

import navigation.PlayerDetailsKey

/**
 * OddsUiState a Row can carry as its id, holding a player link.
 */
data class Player(
  val playerScreenLink: PlayerDetailsKey,
) : OddsUiState
