/*
 * Builds the baseball plays' display pieces: a pitch's text, batter and pitcher rows for Batter2
 * and Pitcher2, and the mapping from the stats Hand to the display Handedness. Both row builders
 * read the player's stats once, so each stat field is null when the player has no stats. Each
 * builder attaches a player-details link only under the same conditions.
 */
package app.baseball.model

import app.player.Handedness
import app.player.PlayerDetailsKey
import com.selterex.domain.model.app.App
import com.selterex.domain.model.app.hasPlayerDetails
import com.selterex.domain.model.game.plays.baseball.Pitch
import com.selterex.domain.model.player.baseball.Batter
import com.selterex.domain.model.player.baseball.Pitcher
import com.selterex.domain.model.player.firstInitialLast
import com.selterex.domain.model.player.headshotUrl
import com.selterex.domain.model.stats.Hand
import com.selterex.domain.model.team.Team
import kotlin.math.roundToInt

/** The plays' player rows and pitch text, as PlaysUtils.kt holds them among library internals. */
object PlaysUtils {
    /**
     * With mph 93.6 and description "Slider", the mph rounds to 94 and the text is "94mph Slider".
     * With no mph, the text is the description alone, and with neither it is an empty string.
     */
    fun describePitch(pitch: Pitch): String =
        pitch.mph?.let { "${it.toFloat().roundToInt()}mph ${pitch.description ?: ""}" }
            ?: pitch.description
            ?: ""

    fun batterRow(
        batter: Batter,
        team: Team?,
        app: App,
    ): Batter2 {
        val stats = batter.stats
        val id = batter.id
        val teamId = team?.id

        // The current batting side goes through toSideKey, while the usual batting side goes
        // through toHandUi.
        return Batter2(
            name = batter.firstInitialLast,
            jersey = batter.jersey,
            position = batter.position,
            battingAverage = stats?.battingAverage,
            hits = stats?.hits,
            strikeOuts = stats?.strikeouts,
            atBats = stats?.atBats,
            battingSide = batter.battingSide?.toHandUi(),
            battingSideNow = batter.battingSideNow?.toSideKey(),
            headshotUrl = batter.headshotUrl(team),
            playerLink =
                if (app.hasPlayerDetails && id != null && id.isNotBlank() && teamId != null) {
                    // A link needs the app to support player details, a non-blank player id and a
                    // known team; otherwise playerLink is null.
                    PlayerDetailsKey(playerId = id, teamId = teamId)
                } else {
                    null
                },
        )
    }

    fun pitcherRow(
        pitcher: Pitcher,
        team: Team?,
        app: App,
    ): Pitcher2 {
        val stats = pitcher.stats
        val id = pitcher.id
        val teamId = team?.id

        return Pitcher2(
            name = pitcher.firstInitialLast,
            jersey = pitcher.jersey,
            era = stats?.era,
            inningsPitched = stats?.inningsPitched,
            strikeOuts = stats?.strikeOuts,
            pitchingHand = pitcher.hand?.toHandUi(),
            headshotUrl = pitcher.headshotUrl(team),
            playerLink =
                if (app.hasPlayerDetails && id != null && id.isNotBlank() && teamId != null) {
                    // Same rule as the batter link: player details enabled, a non-blank id and a
                    // team id.
                    PlayerDetailsKey(playerId = id, teamId = teamId)
                } else {
                    null
                },
        )
    }
}

/**
 * Switch and Both both map to Switch, so the display has only three sides.
 */
fun Hand.toHandUi(): Handedness? = when (this) {
    Hand.Left -> Handedness.Left
    Hand.Right -> Handedness.Right
    Hand.Switch, Hand.Both -> Handedness.Switch
}
