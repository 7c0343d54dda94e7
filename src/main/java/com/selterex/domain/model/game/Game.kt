/*
 * Models one game as a serializable record with short wire keys, and derives from it the facts
 * that screens and league rules need. The league is resolved once from `leagueId` into
 * `appLeague`, and most sport and league checks pass through to it. Status checks compare `status`
 * to one `GameStatus` constant each and are then combined into broader groups. Betting lines are
 * stored by scope and then by line status. The two team objects are transient, so team lookups
 * only return something after the caller has attached them.
 */
package com.selterex.domain.model.game

import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.app.isBaseball
import com.selterex.domain.model.app.isBasketball
import com.selterex.domain.model.app.isCollege
import com.selterex.domain.model.app.isFootball
import com.selterex.domain.model.app.isHockey
import com.selterex.domain.model.app.isNFL
import com.selterex.domain.model.app.isWNBA
import com.selterex.domain.model.app.lastRecordGames
import com.selterex.domain.model.app.lineTypesOrdered
import com.selterex.domain.model.app.regularPeriods
import com.selterex.domain.model.app.spreadIsPrimary
import com.selterex.domain.model.league.Sport
import com.selterex.domain.model.league.Week
import com.selterex.domain.model.lines.LineScope
import com.selterex.domain.model.lines.LineStatus
import com.selterex.domain.model.lines.LineType
import com.selterex.domain.model.team.Team
import com.selterex.domain.util.DateFormatter
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import serializers.InstantSerializer

@Serializable
data class Game(
    @SerialName("id") val id: Int = 0,
    @SerialName("lid") val leagueId: Int = 0,
    @SerialName("hid") val homeId: Int = 0,
    @SerialName("aid") val awayId: Int = 0,
    @SerialName("gst") @Serializable(InstantSerializer::class) val start: Instant = Instant.now(),
    @SerialName("ge") @Serializable(InstantSerializer::class) val endTime: Instant? = null,
    @SerialName("st") val status: GameStatus = GameStatus.Scheduled,
    @SerialName("cga") val closeGameNotified: Boolean = false,
    @SerialName("hs") val homeScore: Int = 0,
    @SerialName("as") val awayScore: Int = 0,
    @SerialName("gt") val gameType: GameType = GameType.Regular,
    @SerialName("gs") val gameSeries: String? = null,
    @SerialName("v") val venue: Venue? = null,
    @SerialName("bw") val bowl: String? = null,
    @SerialName("tv") val tv: String? = null,
    @SerialName("rd") val radio: String? = null,
    @SerialName("cp") val currentPeriod: Int? = null,
    @SerialName("wn") val weekNumber: Int? = null,
    @SerialName("o") val listOdds: ListOdds? = null,
    @SerialName("l") var lines: Map<LineScope, Map<LineStatus, GameLines>>? = null,
    @SerialName("w") val weather: Weather? = null,
    @SerialName("pp") val probablePitchers: ProbablePitchers? = null,
    @SerialName("t") val openToTab: Int? = null,
    @SerialName("lv") val basketballHockeyLive: LiveStatusGeneral? = null,
    @SerialName("lc") val listComplete: ListComplete? = null,
    @SerialName("fblv") val footballLiveStatus: LiveStatusFootball? = null,
    @SerialName("bblv") val baseballLiveStatus: LiveStatusBaseball? = null,
    @SerialName("bx") var boxscore: Boxscore? = null,
    @SerialName("tp") var ticketPrice: String? = null,
    @SerialName("pre") var preview: Preview? = null,
    @SerialName("pl") var plays: GamePlays? = null,
    @SerialName("ud") val updated: String? = null,
    @SerialName("gn") val gameNumber: Int? = null,
    @SerialName("ns") val neutral: Int? = null,
    @SerialName("wcc") val wnbaCommCup: Int? = null,
    @SerialName("hlc") val limitedCoverage: Int? = null,
    @Transient val homeTeam: Team? = null,
    @Transient val awayTeam: Team? = null

) {
    // Computed from `leagueId` when the object is built, so a `copy()` with a different `leagueId`
    // gets a matching league.
    val appLeague: AppLeague = AppLeague.from(leagueId)
}

/**
 * Two nested map lookups: the result is null if `lines` is null, the scope is missing, or that
 * scope has no `CurrentActive` entry.
 */
fun Game.currentLines(scope: LineScope): GameLines? = lines?.get(scope)?.get(LineStatus.CurrentActive)

val Game.availableBoxscore: Boolean
    get() = openToTab == 2

val Game.availablePlays: Boolean
    get() = openToTab == 1

val Game.hasLimitedCoverage: Boolean
    get() = limitedCoverage == 1

/**
 * Reads the clock on every access, so the same game moves from true to false as time passes;
 * `hasStarted` decides the same question through `DateFormatter` instead.
 */
val Game.hasNotStarted: Boolean
    get() = start.isAfter(Instant.now()) // Not sure if this accounts for game TBD times ??

val Game.hasShownCloseGameNotification: Boolean get() = closeGameNotified

val Game.hasStarted: Boolean
    get() = DateFormatter.hasStarted(start)

val Game.lastRecordGames: Int
    get() = appLeague.lastRecordGames

val Game.lineTypesOrdered: Array<LineType>
    get() = appLeague.lineTypesOrdered

/**
 * Picks the live status object by sport: football and baseball use their own fields, and every
 * other sport, not only basketball and hockey, falls through to `basketballHockeyLive`.
 */
val Game.live: LiveStatus?
    get() =
        when {
            isFootball -> footballLiveStatus
            isBaseball -> baseballLiveStatus
            else -> basketballHockeyLive
        }

val Game.regularPeriods: Int get() = appLeague.regularPeriods

val Game.sport: Sport get() = appLeague.sport

val Game.spreadIsPrimary: Boolean
    get() = appLeague.spreadIsPrimary

val Game.startDate: LocalDateTime
    get() = DateFormatter.toLocalDateTime(start)

val Game.startDay: LocalDate
    get() = DateFormatter.toLocalDate(start)

val Game.weekId: String
    get() = Week.weekId(gameType, weekNumber)

/**
 * A tie gives null; an unplayed game with the default 0–0 score therefore also gives null rather
 * than a winner.
 */
val Game.winningTeamId: Int?
    get() =
        when {
            homeScore > awayScore -> homeId

            awayScore > homeScore -> awayId

            else -> null
        }

val Game.isBaseball: Boolean get() = appLeague.isBaseball

val Game.isBasketball: Boolean get() = appLeague.isBasketball

val Game.isCancelled: Boolean get() = GameStatus.Cancelled == status

val Game.isCancelledOrPostponed: Boolean get() = isCancelled || isPostponed

val Game.isCollege: Boolean get() = appLeague.isCollege

val Game.isComplete: Boolean get() = GameStatus.Completed == status

val Game.isCompleteCancelledPostponedOrForfeit: Boolean
    get() = isComplete || isForfeit || isCancelled || isPostponed

/**
 * Despite the name, this also counts postponed games, because `isCancelledOrPostponed` includes
 * them.
 */
val Game.isCompleteOrCancelled: Boolean
    get() = isComplete || isCancelledOrPostponed

val Game.isCompleteOrForfeit: Boolean
    get() = isComplete || isForfeit

val Game.isDelayed: Boolean get() = GameStatus.Delayed == status

/**
 * A null period counts as 0, so it never shows overtime. With 4 regular periods and
 * `currentPeriod` 5 on a completed game, the result is true.
 */
val Game.isFinalOvertime: Boolean
    get() = !isBaseball && isCompleteOrForfeit && (currentPeriod ?: 0) > regularPeriods

// overtime for basketball, hockey, etc.

val Game.isFinalShootOut: Boolean
    get() = isHockey && !isPostSeason && isCompleteOrForfeit && (currentPeriod ?: 0) > 4

// shootouts for hockey, not for playoffs

val Game.isFootball: Boolean get() = appLeague.isFootball

val Game.isForfeit: Boolean get() = GameStatus.Forfeit == status

/**
 * Null or 1 gives false; only a game number of 2 or more gives true.
 */
val Game.isGame2: Boolean
    get() = (gameNumber ?: 0) > 1

/**
 * Either live object can report halftime; a missing object counts as not at halftime.
 */
val Game.isHalftime: Boolean
    get() = basketballHockeyLive?.isHalftime == true || footballLiveStatus?.isHalftime == true

val Game.isHockey: Boolean get() = appLeague.isHockey

/**
 * A null id is never the home team, even though `homeId` defaults to 0.
 */
fun Game.isHome(teamId: Int?): Boolean {
    return teamId != null && teamId == homeId
}

/**
 * True when the start time has passed but the status is still Scheduled or Delayed. This lets a
 * game count as under way before its status changes.
 */
val Game.isInProgress: Boolean
    get() = (isScheduled || isDelayed) && hasStarted

/**
 * Depends only on whether the live object chosen by sport is present, not on `status`.
 */
val Game.isLive: Boolean get() = live != null

val Game.isNFL: Boolean get() = appLeague.isNFL

val Game.isNeutralSite: Boolean get() = neutral == 1

val Game.isPostSeason: Boolean
    get() = gameType == GameType.Postseason

val Game.isPostponed: Boolean get() = GameStatus.Postponed == status

val Game.isPreseason: Boolean
    get() = gameType == GameType.Preseason

/**
 * Any game type other than Preseason and Postseason counts as regular season.
 */
val Game.isRegularSeason: Boolean
    get() = !isPreseason && !isPostSeason

val Game.isScheduled: Boolean get() = GameStatus.Scheduled == status

val Game.isSuspended: Boolean get() = GameStatus.Suspended == status

/**
 * Converts the start to the device's default time zone and tests only whether its seconds field
 * equals 22.
 */
val Game.isTimeTBD: Boolean
    get() = start.atZone(ZoneId.systemDefault()).second == 22

val Game.isWNBA: Boolean get() = appLeague.isWNBA

val Game.isWnbaCommCup: Boolean
    get() = wnbaCommCup == 1

/**
 * Same lookup as `currentLines`, but it reads the `Open` entry.
 */
fun Game.openingLines(scope: LineScope): GameLines? = lines?.get(scope)?.get(LineStatus.Open)

/**
 * Returns the opponent of the given team. It is null for a null id, for an id that is neither
 * side, or when the opponent's `Team` has not been attached.
 */
fun Game.otherTeam(teamId: Int?): Team? {
    if (teamId == null) return null

    return when (teamId) {
        homeId -> awayTeam

        awayId -> homeTeam

        else -> null
    }
}

/**
 * Mirror of `otherTeam`: it returns the team object for the given id itself, with the same null
 * cases.
 */
fun Game.team(teamId: Int?): Team? {
    if (teamId == null) return null

    return when (teamId) {
        homeId -> homeTeam

        awayId -> awayTeam

        else -> null
    }
}
