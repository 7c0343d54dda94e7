/*
 * Display data for the current pitcher: name, jersey, stats as optional strings, throwing hand,
 * headshot and player-details key.
 */
package app.baseball.model

import app.player.Handedness
import app.player.PlayerDetailsKey

data class Pitcher2(
    val name: String,
    val jersey: String?,
    val era: String?,
    val inningsPitched: String?,
    val strikeOuts: String?,
    val pitchingHand: Handedness?,
    val headshotUrl: String?,
    val playerLink: PlayerDetailsKey?,
) {
    /**
     * The text starts with "Pitcher" and lists all eight constructor properties in order.
     */
    override fun toString(): String =
        "Pitcher(name=$name, jersey=$jersey, era=$era, inningsPitched=$inningsPitched, strikeOuts=$strikeOuts, " +
            "pitchingHand=$pitchingHand, headshotUrl=$headshotUrl, playerLink=$playerLink)"
}
