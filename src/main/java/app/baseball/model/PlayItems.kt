/*
 * Defines the row types of the plays list and the helpers that turn games, innings and pitches
 * into those rows and their text. Every row is an Identifiable whose key the lazy list uses, and
 * rows that open a group are also Labeled. buildInningItems turns one inning into a header
 * followed by its plays, latest first, using periodOrdinal for the inning number, while
 * periodLabel names periods for the other leagues. Pitch text and player rows are delegated to
 * PlaysUtils, and strikeZone gathers an at-bat's pitches, numbered from 1, with the zone bounds of
 * its last pitch.
 */
package app.baseball.model

import app.baseball.playdetails.BattingSide
import app.baseball.playdetails.PlayerItem
import app.baseball.playdetails.PlayerList
import app.odds.logoRes
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import app.teamheader.TeamInfo
import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.app.isBasketball
import com.selterex.domain.model.app.isHockey
import com.selterex.domain.model.app.regularPeriods
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.field.FootballFieldInfo
import com.selterex.domain.model.game.isCompleteOrForfeit
import com.selterex.domain.model.game.plays.Play
import com.selterex.domain.model.game.plays.baseball.BatSide
import com.selterex.domain.model.game.plays.baseball.Inning
import com.selterex.domain.model.game.plays.baseball.Pitch
import com.selterex.domain.model.player.baseball.Batter
import com.selterex.domain.model.player.baseball.Pitcher
import com.selterex.domain.model.team.Team
import java.time.Duration
import java.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** A row of the plays list, keyed for the lazy list. */
interface Identifiable {
    val key: String
}

/** A row that opens a group of plays (inning, drive, period). */
interface Labeled {
    /**
     * Defaults to null, so a row type has a label only when it overrides this.
     */
    val label: String? get() = null
}

typealias PlayItem = Identifiable

typealias ItemList = ImmutableList<PlayItem>

/** A hockey period's header. */
data class PeriodHeader(override val key: String, override val label: String) : Identifiable, Labeled

/** A hockey play. */
data class Play2(
    override val key: String,
    val event: String?,
    val clock: String,
    val description: String,
    val teamShortName: String,
    val awayShortName: String,
    val homeShortName: String,
    val teamLogoResource: Int?,
    val teamName: String,
    val isScore: Boolean,
    val isPenalty: Boolean,
    val homeScore: Int?,
    val awayScore: Int?,
    val homeTeamScored: Boolean,
) : Identifiable

/** A football play of a drive. */
data class FootballPlayItem(
    override val key: String,
    val description: String,
    val summary: String,
    val period: String,
    val time: String?,
    val downAndDistance: String?,
    val yardLine: String?,
    val scoringPlay: Boolean,
    val isEvent: Boolean,
) : Identifiable

/** Live games, and games finished within five minutes, list their plays newest first. */
val Game.isRecentlyFinished: Boolean
    get() {
        // A game that is neither complete nor forfeited counts as recent; a finished game with no
        // end time never does.
        if (!isCompleteOrForfeit) return true
        val end = endTime ?: return false
        // 300_000 ms is five minutes: a game that ended 4 minutes ago gives 240_000 and is recent,
        // while one that ended 6 minutes ago is not.
        return Duration.between(end, Instant.now()).toMillis() <= 300_000
    }

/**
 * The home id is checked first, so an id matching both sides gives the home team; any other id
 * gives null.
 */
fun Game.team(teamId: Int?): Team? = when (teamId) {
    homeId -> homeTeam
    awayId -> awayTeam
    else -> null
}

/** Where the drive ended on the field. */
fun Game.fieldLayout(info: FootballFieldInfo, flipped: Boolean): TeamInfo? {
    if (info.hideField) return null
    // Null when no team has possession; flipping below turns true into false and back, but leaves
    // null as it is.
    val home = info.possessionTeamId?.let { it == homeId }
    return TeamInfo(info.yardsFromGoalStart, if (flipped) home?.not() else home)
}

fun periodOrdinal(period: Int): String = when {
    // The teens are checked first, so 11, 12, 13 and 111 end in th; otherwise the last digit picks
    // the suffix, as in 21st, 22nd and 103rd.
    period % 100 in 11..13 -> "${period}th"
    period % 10 == 1 -> "${period}st"
    period % 10 == 2 -> "${period}nd"
    period % 10 == 3 -> "${period}rd"
    else -> "${period}th"
}

/** "1st Quarter", "2nd Period", "OT", "2OT"; hockey's regular season ends in a shootout. */
fun periodLabel(league: AppLeague, period: Int?, postSeason: Boolean): String {
    period ?: return ""
    val regular = league.regularPeriods
    // With 4 regular basketball periods, 3 gives "3rd Quarter", 5 gives "OT" and 7 gives "3OT". A
    // hockey regular-season game past the first extra period gives "SO" instead.
    return when {
        period <= regular -> periodOrdinal(period) + if (league.isBasketball && regular == 4) " Quarter" else if (league.isBasketball) " Half" else " Period"
        period == regular + 1 -> "OT"
        league.isHockey && !postSeason -> "SO"
        else -> "${period - regular}OT"
    }
}

fun Play.clockText(league: AppLeague): String? = time

/** The inning's header and its plays, the latest first. */
fun buildInningItems(inning: Inning, game: Game, index: Int, appConfig: SettingsStore, teamResources: TeamLogoResolver): List<PlayItem> {
    // When no team matches the inning's team id, the bottom half falls back to the home team and
    // the top half to the away team.
    val team = game.team(inning.teamId) ?: if (inning.bottom) game.homeTeam else game.awayTeam
    val header = Inning2(
        "inning-$index",
        "${if (inning.bottom) "Bottom" else "Top"} ${periodOrdinal(inning.number)}",
        team?.name,
        team?.logoRes(teamResources),
        team?.shortName,
    )
    // Keys use each play's position before the list is reversed, so a play keeps its key as later
    // plays are added; scores are passed only for scoring plays.
    val plays = inning.plays.orEmpty().mapIndexed { i, play ->
        PlayDetails(
            "play-$index-$i", play.description, play.event, play.outs, play.isScore,
            if (play.isScore) play.homeScore else null, if (play.isScore) play.awayScore else null,
            null, inning.bottom, game.homeTeam?.shortName, game.awayTeam?.shortName, play.id,
        )
    }.reversed()
    return listOf(header) + plays
}

fun pitchKey(pitch: Pitch): String = PlaysUtils.describePitch(pitch)

fun pitchInfo(pitch: Pitch, number: Int): PlayerItem =
    PlayerItem(number, PlaysUtils.describePitch(pitch), pitch.result, pitch.balls, pitch.strikes, pitch.x, pitch.z)

fun pitcherItem(pitcher: Pitcher, team: Team?, app: com.selterex.domain.model.app.App) = PlaysUtils.pitcherRow(pitcher, team, app)

fun batterItem(batter: Batter, team: Team?, app: com.selterex.domain.model.app.App) = PlaysUtils.batterRow(batter, team, app)

fun batSide(side: BatSide): BattingSide = side.toSideKey()

fun BatSide.toSideKey(): BattingSide = when (this) {
    BatSide.Left -> BattingSide.Left
    BatSide.Right -> BattingSide.Right
}

/** The strike zone of the at-bat: its top and bottom from the last pitch, and every pitch. */
fun strikeZone(pitches: List<Pitch>?, side: BattingSide?): PlayerList? {
    // Null or empty pitches give no strike zone; otherwise the last pitch's zone bounds are used,
    // with 42.0 and 19.2 when it has none.
    if (pitches.isNullOrEmpty()) return null
    val last = pitches.last()
    return PlayerList(
        last.strikeZoneTop ?: 42.0f,
        last.strikeZoneBottom ?: 19.2f,
        side,
        pitches.mapIndexed { i, pitch -> pitchInfo(pitch, i + 1) }.toImmutableList(),
    )
}

/** False when the list already shows [index] at its top. */
fun androidx.compose.foundation.lazy.LazyListState.needsScrollTo(index: Int): Boolean =
    firstVisibleItemIndex != index || firstVisibleItemScrollOffset != 0

/** How a plays row names a team: its short name or its primary name. */
object TeamTextStyle {
    class Name(private val team: Team) {
        fun text(short: Boolean): String = if (short) team.shortName else team.primaryName
    }
}

/**
 * Wraps the team so that the caller can pick its short or primary name later through text.
 */
fun Team.teamName(style: TeamTextStyle): TeamTextStyle.Name = TeamTextStyle.Name(this)
