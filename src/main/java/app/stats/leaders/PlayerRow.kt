/*
 * One ranked player line of the leaders list: rank, label, stat text, team names and logo,
 * spotlight flag, and an optional headshot URL, player detail link and team id. As a
 * MatchRowState, it is drawn through the match-row form of BririRoContent.
 */
package app.stats.leaders

import app.player.PlayerDetailsKey

data class PlayerRow(
    override val key: String,
    val rank: String,
    val label: String,
    val stat: String,
    val extra: String?,
    val teamShortName: String,
    val teamName: String,
    val teamLogo: Int?,
    val spotlight: Boolean,
    val headshotUrl: String?,
    val playerLink: PlayerDetailsKey?,
    val teamId: Int?,
) : MatchRowState {
    // Text form keeps the short item name
    override fun toString(): String =
        "Player(key=$key, rank=$rank, label=$label, stat=$stat, extra=$extra, teamShortName=$teamShortName, " +
            "teamName=$teamName, teamLogo=$teamLogo, spotlight=$spotlight, headshotUrl=$headshotUrl, " +
            "playerLink=$playerLink, teamId=$teamId)"
}
