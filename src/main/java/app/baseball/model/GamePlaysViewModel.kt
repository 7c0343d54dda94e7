/*
 * Turns each game emitted by the repository into a flat, ordered list of feed items and publishes
 * it as a PlaysState. Every emission runs parsePlays, which branches on sport: baseball innings
 * with the live pitch and at-bat status on top, football drives each followed by their plays, and
 * basketball and hockey plays grouped under period headers. For recently finished games the source
 * lists are reversed, but item ids are computed from each element's position in source order.
 * After building the list, it compares Labeled counts with the previous state to flag new plays.
 * It then falls back to the previous items when the new list is empty and chooses an empty-state
 * message from the repository's latest game.
 */
package app.baseball.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nav.AppInfo
import app.settings.SettingsStore as AppConfig
import app.settings.AppInfoImpl
import app.settings.GameViewModel
import app.settings.TeamLogoResolver as TeamResources
import app.baseball.playdetails.PlayerList as StrikeZone
import app.baseball.model.Pitch2 as PitchItem
import app.baseball.model.PlateInfo as BaseballStatusItem
import app.baseball.model.Period as BasketballPeriodHeader
import app.baseball.model.PlayClock as BasketballPlayItem
import app.odds.logoRes
import app.widget.schedule.downAndDistance
import com.selterex.domain.model.app.isBaseball
import com.selterex.domain.model.app.isHockey
import com.selterex.domain.model.app.regularPeriods
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.hasLimitedCoverage
import com.selterex.domain.model.game.hasStarted
import com.selterex.domain.model.game.isCompleteOrCancelled
import com.selterex.domain.model.game.isCompleteOrForfeit
import com.selterex.domain.model.game.isPostSeason
import com.selterex.domain.model.game.plays.football.Drive
import com.selterex.domain.model.game.plays.football.FootballPlay
import com.selterex.domain.model.game.plays.isPenalty
import com.selterex.domain.model.game.plays.isScore
import com.selterex.domain.model.game.sport
import com.selterex.domain.model.league.Sport
import com.selterex.domain.model.player.lastFirst
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GamePlaysViewModel(
    val gameRepository: GameViewModel,
    val appConfig: AppConfig,
    val teamResources: TeamResources,
    val appInfo: AppInfo,
    dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts with no items, no message, no new-items flag and headshots off, the same positional
     * fields parsePlays fills at the end.
     */
    val playsState = MutableStateFlow(PlaysState(persistentListOf(), null, false, false))
    val playsFlow = playsState.asStateFlow()

    /**
     * ANDed into the new-items flag on every publish; while false, updates still go out but never
     * report new plays.
     */
    var ready = true

    /**
     * flowOn moves the upstream onEach onto the dispatcher, so parsePlays runs there, and
     * collection lives as long as viewModelScope.
     */
    init {
        gameRepository.gameStateFlow
            .onEach(::parsePlays)
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    private suspend fun parsePlays(game: Game?) {
        // A null game leaves the published state untouched.
        if (game == null) return

        // Stays empty for unmatched sports or missing plays, which triggers the fallback to the
        // previous items further down.
        var items: ImmutableList<PlayItem> = persistentListOf()
        val isFinished = game.isRecentlyFinished

        when (game.sport) {
            Sport.Baseball -> {
                val innings = if (isFinished) game.plays?.innings?.reversed() else game.plays?.innings
                val list: MutableList<PlayItem> = innings?.flatMapIndexed { i, it ->
                    buildInningItems(
                        it, game, if (isFinished) {
                            // Keeps each inning's index in source order even when reversed: with 9
                            // innings, i = 0 in the reversed list is passed as 8.
                            innings.lastIndex - i
                        } else {
                            i
                        }, appConfig, teamResources
                    )
                }?.toMutableList() ?: ArrayList()

                if (!game.isCompleteOrForfeit) {
                    // Whether the last inning in this ordering is a bottom half; with no innings
                    // it is false, so the home team pitches and the away team bats.
                    val bottom = innings?.lastOrNull()?.bottom ?: false
                    val pitchingTeam = if (bottom) game.awayTeam else game.homeTeam
                    val battingTeam = if (bottom) game.homeTeam else game.awayTeam
                    val status = game.plays?.baseballPlaysStatus
                    if (status != null) {
                        // The id key prefers the batter's jersey, then lastFirst, then
                        // pitchKey(pitch), and numbering is 1-based, so three pitches get ids
                        // ending -0, -1, -2, with the last one listed first after reversing.
                        val pitchItems = status.pitches?.mapIndexed { index, pitch ->
                            val key = status.batter?.jersey ?: status.batter?.lastFirst ?: pitchKey(pitch)
                            PitchItem("pitch-$key-$index", pitchInfo(pitch, index + 1))
                        }?.reversed()
                        if (!pitchItems.isNullOrEmpty()) {
                            // Inserting at index 0 puts the pitches ahead of all inning items.
                            list.addAll(0, pitchItems)
                        }
                        val pitcher = status.pitcher?.let {
                            // The pitcher and batter items need the app value, which only the
                            // AppInfoImpl implementation exposes.
                            pitcherItem(it, pitchingTeam, (appInfo as AppInfoImpl).app)
                        }
                        val batter = status.batter?.let {
                            batterItem(it, battingTeam, (appInfo as AppInfoImpl).app)
                        }
                        val onDeck = status.onDeck?.let {
                            batterItem(it, battingTeam, (appInfo as AppInfoImpl).app)
                        }
                        val option = appConfig.showHeadshots()
                        // Null when there is no batter or no current batting side, and strikeZone
                        // receives it as is.
                        val side = status.batter?.battingSideNow?.let { batSide(it) }
                        // When strikeZone returns null, a default zone with fixed dimensions and
                        // no entries is used, so the status item always has a zone.
                        val zone = strikeZone(status.pitches, side)
                            ?: StrikeZone(42.0f, 19.2f, null, persistentListOf())
                        // the live at-bat status goes above the pitches and innings
                        list.add(0, BaseballStatusItem(pitcher, batter, onDeck, option, zone))
                    }
                }

                items = list.toImmutableList()
            }

            Sport.Football -> {
                val drives: List<Drive>? =
                    if (isFinished) game.plays?.drives?.reversed() else game.plays?.drives
                // Holds whether the previous drive in iteration order had plays, so a drive right
                // after an empty one, or the first drive overall, can be the leading drive.
                var previousHadPlays = false
                val oldPlaysList2 = drives?.flatMapIndexed { o, drive ->
                    // this drive has plays while the one before it had none
                    val isLeadingDrive = !previousHadPlays && !drive.plays.isNullOrEmpty()
                    previousHadPlays = !drive.plays.isNullOrEmpty()
                    // Gives the drive's stored position: when finished it counts from the end of the
                    // reversed list (with 3 drives, o = 0 gets cRank 2). This rank goes into the
                    // drive and play ids.
                    val cRank = if (isFinished) drives.lastIndex - o else o
                    // Live games keep the drives in source order but reverse each drive's plays;
                    // finished games reverse the drives and keep the plays in source order.
                    val drivePlays: List<FootballPlay>? = if (game.isRecentlyFinished) {
                        drive.plays
                    } else {
                        drive.plays?.reversed()
                    }
                    // Empty drives produce no items, yet still update previousHadPlays above.
                    if (drivePlays.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        // An unknown possession team gives empty names and no logo.
                        val teamDrive = game.team(drive.possessionTeamId)
                        val data = ArrayList<PlayItem>().apply {
                            add(
                                Drive2(
                                    "drive-$cRank",
                                    teamDrive?.shortName.orEmpty(),
                                    teamDrive?.teamName(TeamTextStyle)?.text(false).orEmpty() + " Drive",
                                    teamDrive?.let {
                                        it.logoRes(teamResources)
                                    },
                                    game.homeTeam?.shortName.orEmpty(),
                                    game.awayTeam?.shortName.orEmpty(),
                                    drive.homeScore,
                                    drive.awayScore,
                                    buildString {
                                        // Builds text like "5 plays, 38 yards in 3:12"; with zero
                                        // plays the summary is empty even if yards or time exist,
                                        // and a blank or "0:00" time is left out.
                                        if (drive.numPlays > 0) {
                                            append("${drive.numPlays} play")
                                            if (drive.numPlays > 1) append("s")

                                            drive.yardsGained?.toInt()?.let { yards ->
                                                append(", $yards yard")
                                                if (yards != 1) append("s")
                                            }

                                            if (!drive.time.isNullOrBlank() && "0:00" != drive.time) {
                                                append(" in ${drive.time}")
                                            }
                                        }
                                    },
                                    drive.result,
                                    if (!game.isCompleteOrCancelled &&
                                        game.footballLiveStatus?.isHalftime != true &&
                                        isLeadingDrive && !drive.resultIsPunt
                                    ) {
                                        null
                                    } else {
                                        val fieldInfo = drive.fieldInfo
                                        if (!drive.result.isNullOrBlank() && fieldInfo != null) {
                                            game.fieldLayout(fieldInfo, false)
                                        } else {
                                            null
                                        }
                                    }
                                )
                            )
                            drivePlays.mapIndexed { i, play ->
                                val playIndex = if (game.isRecentlyFinished) {
                                    i
                                } else {
                                    drivePlays.lastIndex - i
                                }
                                val quarter = play.quarter
                                val appLeague = game.appLeague
                                val postSeason = game.isPostSeason
                                // A null quarter gives no label. Past the regular periods, the
                                // first extra period is "OT", later ones are "SO" for
                                // regular-season hockey or "OTn" otherwise. With 4 regular
                                // periods, quarter 6 reads "OT2". Baseball always uses the
                                // ordinal.
                                val periodText = if (quarter == null) {
                                    ""
                                } else {
                                    val regularPeriods = appLeague.regularPeriods
                                    if (quarter > regularPeriods && !appLeague.isBaseball) {
                                        if (quarter == regularPeriods + 1) {
                                            "OT"
                                        } else if (appLeague.isHockey && !postSeason) {
                                            "SO"
                                        } else {
                                            "OT${quarter - regularPeriods}"
                                        }
                                    } else {
                                        periodOrdinal(quarter)
                                    }
                                }
                                add(
                                    FootballPlayItem(
                                        "play-$cRank-$playIndex",
                                        play.description.orEmpty(),
                                        play.summary.orEmpty(),
                                        periodText,
                                        play.time,
                                        downAndDistance(play.down, play.yardsToGo),
                                        play.yardLine,
                                        play.scoringPlay ?: false,
                                        play.isEvent ?: false
                                    )
                                )
                            }
                        }
                        data
                    }
                }
                    ?.toImmutableList()

                // Null drives leave items empty.
                items = oldPlaysList2 ?: items
            }

            Sport.Basketball -> {
                val gamePlays = game.plays
                if (gamePlays != null) {
                    val filteredplaysWF =
                        if (isFinished) gamePlays.plays?.reversed() else gamePlays.plays

                    items = if (filteredplaysWF.isNullOrEmpty()) {
                        items
                    } else {
                        val flat: MutableList<PlayItem> = mutableListOf()
                        // Starting at 0 means the first play with a non-null period emits a
                        // header, while plays whose period is null (treated as 0) get none at the
                        // start.
                        var period = 0
                        var prevplay = ""

                        filteredplaysWF.forEachIndexed { i, play ->
                            val playPeriod = play.period ?: 0
                            if (playPeriod != period) {
                                flat += BasketballPeriodHeader(
                                    "period-$playPeriod",
                                    periodLabel(game.appLeague, play.period, game.isPostSeason),
                                    game.homeTeam?.let { it.shortName.take(4) }.orEmpty(),
                                    game.awayTeam?.let { it.shortName.take(4) }.orEmpty(),
                                    game.homeTeam?.let { it.logoRes(teamResources) },
                                    game.awayTeam?.let { it.logoRes(teamResources) },
                                    game.homeTeam?.teamName(TeamTextStyle)?.text(false).orEmpty() + " Score",
                                    game.awayTeam?.teamName(TeamTextStyle)?.text(false).orEmpty() + " Score"
                                )
                                period = playPeriod
                            }

                            // consecutive plays with the same clock and text are shown once
                            val currplay = "${play.clockText(game.appLeague)}${play.description}"
                            // prevplay changes only when a play is added, so a run of identical
                            // plays collapses to its first; ids still use the source position,
                            // leaving gaps where plays were skipped.
                            if (prevplay != currplay) {
                                flat += BasketballPlayItem(
                                    "play-${if (isFinished) filteredplaysWF.lastIndex - i else i}",
                                    play.clockText(game.appLeague).orEmpty(),
                                    play.description.orEmpty(),
                                    game.team(play.teamId)?.let { it.shortName.take(4) }.orEmpty(),
                                    game.team(play.teamId)?.let { it.logoRes(teamResources) },
                                    game.team(play.teamId)?.teamName(TeamTextStyle)?.text(false).orEmpty(),
                                    play.isScore(),
                                    if (play.isScore()) play.homeScore else null,
                                    if (play.isScore()) play.awayScore else null,
                                    play.teamId == game.homeId
                                )
                                prevplay = currplay
                            }
                        }

                        flat.toImmutableList()
                    }
                }
            }

            Sport.Hockey -> {
                val gamePlays = game.plays
                if (gamePlays != null) {
                    val hockeyPlays =
                        if (isFinished) gamePlays.plays?.reversed() else gamePlays.plays

                    items = if (hockeyPlays.isNullOrEmpty()) {
                        items
                    } else {
                        val flat: MutableList<PlayItem> = mutableListOf()
                        // Same period grouping as basketball, but hockey plays are not
                        // deduplicated and headers carry only the label.
                        var period = 0

                        hockeyPlays.forEachIndexed { i, play ->
                            val playPeriod = play.period ?: 0
                            if (playPeriod != period) {
                                flat += PeriodHeader(
                                    "period-$playPeriod",
                                    periodLabel(game.appLeague, play.period, game.isPostSeason)
                                )
                                period = playPeriod
                            }

                            val teamId = play.teamId
                            // Plays whose team matches neither side get an empty full name.
                            val fullTeamName = when (teamId) {
                                game.homeId -> game.homeTeam?.teamName(TeamTextStyle)?.text(false).orEmpty()
                                game.awayId -> game.awayTeam?.teamName(TeamTextStyle)?.text(false).orEmpty()
                                else -> ""
                            }
                            flat += Play2(
                                "play-${if (isFinished) hockeyPlays.lastIndex - i else i}",
                                play.event,
                                play.clockText(game.appLeague).orEmpty(),
                                play.description.orEmpty(),
                                game.team(play.teamId)?.shortName.orEmpty(),
                                game.awayTeam?.shortName.orEmpty(),
                                game.homeTeam?.shortName.orEmpty(),
                                game.team(play.teamId)?.let { it.logoRes(teamResources) },
                                fullTeamName,
                                play.isScore(),
                                play.isPenalty(),
                                if (play.isScore()) play.homeScore else null,
                                if (play.isScore()) play.awayScore else null,
                                play.teamId == game.homeId
                            )
                        }

                        flat.toImmutableList()
                    }
                }
            }

            else -> Unit
        }

        // more labeled items than before means new plays arrived
        val previousCount = playsState.value.items.filterIsInstance<Labeled>().size
        val hasNewItems = previousCount < items.filterIsInstance<Labeled>().size

        // Keeps showing the previous list when this parse yielded nothing, including unsupported
        // sports.
        if (items.isEmpty()) {
            items = playsState.value.items
        }

        val emptyMessage = if (items.isEmpty()) {
            // Reads the repository's current game rather than the parameter, and limited coverage
            // takes priority over not started; a started, fully covered game or a null game gets
            // empty_string.
            val currentGame = gameRepository.gameStateFlow.value
            var message = R.string.empty_string
            if (currentGame != null) {
                if (currentGame.hasLimitedCoverage) {
                    message = R.string.game_plays_not_available
                } else if (!currentGame.hasStarted) {
                    message = R.string.game_empty_plays
                }
            }
            message
        } else {
            null
        }

        // The headshot setting is read again on each publish, so a changed preference shows up
        // with the next game update.
        playsState.value = PlaysState(
            items,
            emptyMessage,
            hasNewItems && ready,
            appConfig.showHeadshots()
        )
    }
}
