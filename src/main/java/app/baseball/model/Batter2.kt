/*
 * Immutable snapshot of a batter for display: every stat is kept as an optional string, with
 * handedness, current batting side, headshot and a player-details key.
 */
package app.baseball.model

import app.baseball.playdetails.BattingSide
import app.player.Handedness
import app.player.PlayerDetailsKey

data class Batter2(
    val name: String,
    val jersey: String?,
    val position: String?,
    val battingAverage: String?,
    val hits: String?,
    val strikeOuts: String?,
    val atBats: String?,
    val battingSide: Handedness?,
    val battingSideNow: BattingSide?,
    val headshotUrl: String?,
    val playerLink: PlayerDetailsKey?,
) {
    /**
     * The printed name is "Batter" rather than the class name; every constructor property is
     * listed in declaration order.
     */
    override fun toString(): String =
        "Batter(name=$name, jersey=$jersey, position=$position, battingAverage=$battingAverage, hits=$hits, " +
            "strikeOuts=$strikeOuts, atBats=$atBats, battingSide=$battingSide, battingSideNow=$battingSideNow, " +
            "headshotUrl=$headshotUrl, playerLink=$playerLink)"
}
