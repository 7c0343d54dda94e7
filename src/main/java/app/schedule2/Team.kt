/*
 * One side of a game row: display name, record, score, rank, seed and logo, plus flags for
 * favorite, winner, possession and temporary.
 */
package app.schedule2

import app.ui.text.TeamDisplayName

internal data class Team(
    val teamName: TeamDisplayName,
    val record: String?,
    val score: Int?,
    val isFavorite: Boolean,
    val rank: String?,
    val seed: String?,
    val isWinner: Boolean,
    val hasPossession: Boolean,
    val logoResource: Int?,
    val temporary: Boolean,
)
