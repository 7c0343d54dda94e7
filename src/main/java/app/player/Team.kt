/*
 * Holds a team's id, display name and optional logo number.
 */
package app.player

import app.ui.text.TeamDisplayName

data class Team(
    val id: Int,
    val teamName: TeamDisplayName,
    val logo: Int?,
)
