/*
 * Label data for a player entry; every field has a default, so Player() yields an empty, unlinked
 * entry.
 */
package app.chart.table

import app.player.Handedness
import app.player.PlayerDetailsKey

data class Player(
  val playerScreenLink: PlayerDetailsKey? = null,
    val name: String = "",
    val extra: String? = null,
    val headshotUrl: String? = null,
    override val order: String? = null,
    val hand: Handedness? = null,
    val indent: Boolean = false,
) : OddsUiState, RankedEntry, EntryRow
