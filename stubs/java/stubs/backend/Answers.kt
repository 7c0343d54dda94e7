// Stands in for the app's backend for local runs and tests: each endpoint's answer, built with the
// app's own domain models from the data set, the season and the time of the request.
package stubs.backend

import com.selterex.domain.model.ads.AdConfiguration
import com.selterex.domain.model.ads.AdFrequency
import com.selterex.domain.model.ads.AdInlinePosition
import com.selterex.domain.model.ads.ScheduleAdsConfig
import com.selterex.domain.model.draft.DraftPick
import com.selterex.domain.model.draft.DraftPickInfo
import com.selterex.domain.model.game.Boxscore
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.GameLines
import com.selterex.domain.model.game.GameOutcome
import com.selterex.domain.model.game.GamePlays
import com.selterex.domain.model.game.GameSpreadOutcome
import com.selterex.domain.model.game.GameStatus
import com.selterex.domain.model.game.GameTeamLines
import com.selterex.domain.model.game.GameTotalOutcome
import com.selterex.domain.model.game.GameType
import com.selterex.domain.model.game.Preview
import com.selterex.domain.model.game.ListOdds
import com.selterex.domain.model.game.LiveStatus
import com.selterex.domain.model.game.LiveStatusGeneral
import com.selterex.domain.model.game.PreviousGameResults
import com.selterex.domain.model.game.PreviousGames
import com.selterex.domain.model.game.Venue
import com.selterex.domain.model.game.VenueType
import com.selterex.domain.model.game.plays.Play
import com.selterex.domain.model.game.plays.flagScore
import com.selterex.domain.model.league.Conference
import com.selterex.domain.model.league.Week
import com.selterex.domain.model.schedule.AlertInfoDialog
import com.selterex.domain.model.schedule.AlertInfoSheet
import com.selterex.domain.model.lines.LineScope
import com.selterex.domain.model.lines.LineStatus
import com.selterex.domain.model.lines.LineType
import com.selterex.domain.model.player.PlayerStatus
import com.selterex.domain.model.player.details.BasketballPlayerDetailResponse
import com.selterex.domain.model.player.details.PlayerDetailResponse
import com.selterex.domain.model.player.details.PlayerDetailSummary
import com.selterex.domain.model.player.details.PlayerInfoResponse
import com.selterex.domain.model.player.details.PlayerStatsCategory
import com.selterex.domain.model.player.details.PlayerStatsCategoryType
import com.selterex.domain.model.player.details.PlayerStatsRow
import com.selterex.domain.model.player.details.PlayerStatsSection
import com.selterex.domain.model.schedule.SeasonSchedule
import com.selterex.domain.model.stats.HomeAwayStrings
import com.selterex.domain.model.stats.LinescoreColumn
import com.selterex.domain.model.stats.PlayerTorbeLiaInfo
import com.selterex.domain.model.stats.RosterPlayer
import com.selterex.domain.model.stats.game.PlayerGameStatSection
import com.selterex.domain.model.stats.game.PlayerGameStats
import com.selterex.domain.model.stats.game.TeamGameStat
import com.selterex.domain.model.stats.game.TeamGameStatsSection
import com.selterex.domain.model.stats.leader.PlayerBririRo
import com.selterex.domain.model.stats.leader.PlayerLeader
import com.selterex.domain.model.stats.leader.PlayerLeadersSection
import com.selterex.domain.model.stats.leader.PlayerLeadersStat
import com.selterex.domain.model.stats.season.PlayerSeasonStats
import com.selterex.domain.model.stats.season.PlayerSeasonStatsSection
import com.selterex.domain.model.stats.season.PlayerStats
import com.selterex.domain.model.stats.season.TeamSeasonStats
import com.selterex.domain.model.stats.season.TeamSeasonStatsBaseConfig
import com.selterex.domain.model.stats.season.TeamSeasonStatsResponse
import com.selterex.domain.model.stats.season.TeamSeasonStatsSection
import com.selterex.domain.model.stats.season.TorbeLiaPosition
import com.selterex.domain.model.team.BettingRecord
import com.selterex.domain.model.team.Team
import com.selterex.domain.model.team.TeamRecord
import com.selterex.domain.model.news.NewsItem
import com.selterex.domain.response.AppUpdateResponse
import com.selterex.domain.response.DraftResponse
import com.selterex.domain.response.GameDetailsResponse
import com.selterex.domain.response.InjuriesResponse
import com.selterex.domain.response.InjuryResponse
import com.selterex.domain.response.LeagueResponse
import com.selterex.domain.response.Legend
import com.selterex.domain.response.LegendItem
import com.selterex.domain.response.LegendKey
import com.selterex.domain.response.LegendSection
import com.selterex.domain.response.LegendsResponse
import com.selterex.domain.response.LiveGamesResponse
import com.selterex.domain.response.NewsResponse
import com.selterex.domain.response.RosterResponse
import com.selterex.domain.response.RosterSectionResponse
import com.selterex.domain.response.RosterTypeResponse
import com.selterex.domain.response.StandingsResponse
import com.selterex.domain.response.StandingsRow
import com.selterex.domain.response.StandingsSection
import com.selterex.domain.response.StandingsSubSection
import com.selterex.domain.response.StandingsTab
import com.selterex.domain.response.TeamInjury
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

class HttpError(val code: Int, message: String) : Exception(message)

/** A player's counting stats over one game or many. */
class StatLine {
    var games = 0; var minutes = 0; var points = 0; var fgm = 0; var fga = 0; var tpm = 0; var tpa = 0
    var rebounds = 0; var assists = 0; var turnovers = 0

    fun add(o: StatLine) {
        games += o.games; minutes += o.minutes; points += o.points; fgm += o.fgm; fga += o.fga; tpm += o.tpm
        tpa += o.tpa; rebounds += o.rebounds; assists += o.assists; turnovers += o.turnovers
    }
    fun perGame(v: Int) = if (games == 0) 0f else v.toFloat() / games
    fun fgPct() = if (fga == 0) 0f else 100f * fgm / fga
    fun tpPct() = if (tpa == 0) 0f else 100f * tpm / tpa
}

private fun Float.f1() = String.format(Locale.US, "%.1f", this)
private fun clock(seconds: Int) = "%d:%02d".format(seconds / 60, seconds % 60)
private fun periodName(p: Int) = when (p) { 1 -> "1st"; 2 -> "2nd"; 3 -> "3rd"; 4 -> "4th"; 5 -> "OT"; else -> "${p - 4}OT" }
private fun half(v: Double) = String.format(Locale.US, "%.1f", v).removeSuffix(".0")
private fun signed(v: Double) = if (v == 0.0) "PK" else (if (v > 0) "+" else "") + half(v)
private fun record(w: Int, l: Int, p: Int = 0) = if (p > 0) "$w-$l-$p" else "$w-$l"

/** [alert]: "dialog" or "sheet" makes the app refresh carry a server alert of that kind, else none. */
class Answers(private val season: Season, private val clock: Clock, private val alert: String? = null) {
    private val leagueId = LeagueData.league.id
    private fun now() = clock.instant()
    private fun serverTime() = now().truncatedTo(ChronoUnit.SECONDS).toString()

    private fun checkLeague(id: Int) {
        if (id != leagueId) throw HttpError(404, "no league $id")
    }
    private fun team(id: Int) = LeagueData.team(id) ?: throw HttpError(404, "no team $id")

    // ---- league, teams, games

    private fun leagueResponse() = LeagueResponse(
        leagueId, LeagueData.NAME, LeagueData.NAME, season.year, LeagueData.league.sport, season.preseasonStart,
        season.regularStart, season.postseasonStart, season.postseasonEnd,
        season.weeks().map { (type, n) -> Week(n, type, if (type == GameType.Preseason) "Preseason" else "Week $n") },
    )

    private fun conferences() = LeagueData.conferences.map { (id, names) -> Conference(id, leagueId, names.first, names.second) }

    private fun teamModel(t: TeamData) = Team(
        t.id, leagueId, t.conferenceId, null, t.shortName, t.uniqueName, t.name, t.location, t.color, t.color2,
    )

    private fun updatedAt(s: GameState, now: Instant): Instant = when {
        s.complete -> maxOf(s.endTime!!, season.createdAt)
        s.started -> now
        else -> season.createdAt
    }

    /** The team's lines: spread and moneyline from the ratings, the home side favoured by 2.5. */
    private class Odds(val homeSpread: Double, val total: Double) {
        val homeMoneyline get() = moneyline(homeSpread)
        val awayMoneyline get() = moneyline(-homeSpread)
        private fun moneyline(spread: Double) =
            if (spread <= 0) "-${110 + (abs(spread) * 20).roundToInt()}" else "+${100 + (spread * 18).roundToInt()}"
    }

    private fun odds(g: ScheduledGame, open: Boolean = false): Odds {
        val raw = (g.home.rating - g.away.rating) * 1.5 + 2.5 + if (open) 1 else 0
        return Odds(-(raw * 2).roundToInt() / 2.0, 155.5 + (g.home.rating + g.away.rating) % 7 - if (open) 1 else 0)
    }

    private fun gameLines(g: ScheduledGame, odds: Odds) = GameLines(
        "-110", "-110", half(odds.total), listOf(
            GameTeamLines(g.away.id, odds.awayMoneyline, signed(-odds.homeSpread), "-110"),
            GameTeamLines(g.home.id, odds.homeMoneyline, signed(odds.homeSpread), "-110"),
        ),
    )

    private fun venue(t: TeamData) =
        Venue("${t.location} Arena", t.location, t.state, "USA", null, null, VenueType.Indoor, 9000 + t.rating * 400)

    private fun game(g: ScheduledGame, now: Instant, full: Boolean): Game {
        val s = season.state(g, now)
        val o = odds(g)
        return Game(
            id = g.id, leagueId = leagueId, homeId = g.home.id, awayId = g.away.id, start = g.start,
            endTime = s.endTime, status = if (s.complete) GameStatus.Completed else GameStatus.Scheduled,
            homeScore = s.homeScore, awayScore = s.awayScore, gameType = g.type, venue = venue(g.home),
            tv = listOf("Courtside TV", "Hoops Network", "StreamCourt")[g.id % 3], radio = "${g.home.location} Sports Radio",
            currentPeriod = s.period.takeIf { s.started }, weekNumber = g.week,
            listOdds = ListOdds(signed(o.homeSpread), half(o.total), o.homeMoneyline, o.awayMoneyline),
            lines = mapOf(LineScope.FullGame to mapOf(
                LineStatus.Open to gameLines(g, odds(g, open = true)), LineStatus.CurrentActive to gameLines(g, o),
            )),
            openToTab = if (s.complete) 2 else if (s.started) 1 else null,
            basketballHockeyLive = if (s.live) liveStatus(s) else null,
            boxscore = if (full && s.started) boxscore(s) else null,
            preview = if (full) Preview(listOf(starters(s))) else null,
            plays = if (full && s.started) GamePlays(plays = plays(s.events), scores = plays(s.events.filter { it.shot.points > 0 })) else null,
            updated = updatedAt(s, now).truncatedTo(ChronoUnit.SECONDS).toString(),
        )
    }

    private fun liveStatus(s: GameState) = LiveStatusGeneral(
        time = clock(s.clock), period = s.period, periodDisplay = if (s.halftime) "Half" else periodName(s.period),
        flag = if (s.halftime) LiveStatus.FLAG_HALFTIME else null, lastPlay = s.events.lastOrNull()?.let(::describe),
    )

    private fun describe(e: Event): String {
        val who = "${e.player.first} ${e.player.last}"
        return when (e.shot) {
            Shot.Made2, Shot.Made3 -> "$who makes a ${if (e.shot.three) "three-pointer" else "jump shot"}" +
                (e.other?.let { " (assist: ${it.first} ${it.last})" } ?: "")
            Shot.Miss2, Shot.Miss3 -> "$who misses a ${if (e.shot.three) "three-pointer" else "jump shot"}" +
                (e.other?.let { ", rebound ${it.first} ${it.last}" } ?: "")
            Shot.Turnover -> "$who turnover"
        }
    }

    private fun plays(events: List<Event>) = events.map {
        Play(
            teamId = it.team.id, time = clock(it.clock), description = describe(it), event = it.shot.name,
            flag = if (it.shot.points > 0) flagScore else null, period = it.period, awayScore = it.away, homeScore = it.home,
        )
    }

    private fun statLines(events: List<Event>): Map<PlayerData, StatLine> {
        val lines = mutableMapOf<PlayerData, StatLine>()
        fun of(p: PlayerData) = lines.getOrPut(p) { StatLine() }
        for (e in events) {
            val line = of(e.player)
            if (e.shot.attempt) { line.fga++; if (e.shot.three) line.tpa++ }
            if (e.shot.points > 0) { line.fgm++; line.points += e.shot.points; if (e.shot.three) line.tpm++ }
            if (e.shot == Shot.Turnover) line.turnovers++
            e.other?.let { if (e.shot.points > 0) of(it).assists++ else of(it).rebounds++ }
        }
        return lines
    }

    /** The lines of every player who dressed for the game, with minutes shared out by index. */
    private fun boxLines(s: GameState): Map<PlayerData, StatLine> {
        val lines = statLines(s.events)
        return s.sim.players.associateWith { p ->
            (lines[p] ?: StatLine()).apply {
                val teamShares = s.sim.players.filter { it.team == p.team }.sumOf { Season.SHARES[it.index] }
                games = 1
                minutes = (Season.SHARES[p.index] * 200.0 / teamShares * s.second.coerceAtMost(GameSim.REGULATION) / GameSim.REGULATION).roundToInt()
            }
        }
    }

    /** Each team's starting five: the first five who dress, numbered in order. */
    private fun starters(s: GameState): PlayerGameStatSection {
        fun five(t: TeamData) = s.sim.players.filter { it.team == t }.sortedBy { it.index }.take(5)
            .map { PlayerGameStats(rosterPlayer(it, s.game.day), listOf(it.position)) }
        return PlayerGameStatSection("Starters", listOf("POS"), five(s.game.away), five(s.game.home), 1)
    }

    private fun boxscore(s: GameState): Boxscore {
        val g = s.game
        val lines = boxLines(s)
        val team = g.teams().associateWith { t -> StatLine().apply { lines.filterKeys { it.team == t }.values.forEach(::add) } }
        fun pair(f: (StatLine) -> String) = HomeAwayStrings(f(team.getValue(g.away)), f(team.getValue(g.home)))
        val linescore = listOf(LinescoreColumn(null, HomeAwayStrings(g.away.shortName, g.home.shortName), "l")) +
            (1..s.period).map { p ->
                val points = s.events.filter { it.period == p }
                LinescoreColumn(if (p <= 4) "$p" else periodName(p), HomeAwayStrings(
                    "${points.filter { it.team == g.away }.sumOf { it.shot.points }}",
                    "${points.filter { it.team == g.home }.sumOf { it.shot.points }}",
                ))
            } + LinescoreColumn("T", HomeAwayStrings("${s.awayScore}", "${s.homeScore}"), "s")
        val teamStats = listOf<Pair<String, (StatLine) -> String>>(
            "Field Goals" to { "${it.fgm}-${it.fga}" }, "3 Pointers" to { "${it.tpm}-${it.tpa}" },
            "Rebounds" to { "${it.rebounds}" }, "Assists" to { "${it.assists}" }, "Turnovers" to { "${it.turnovers}" },
        ).map { (label, f) -> pair(f).let { TeamGameStat(label, it.home, it.away, null, null) } }
        fun players(t: TeamData) = lines.filterKeys { it.team == t }.map { (p, l) ->
            PlayerGameStats(rosterPlayer(p, g.day), listOf(
                "${l.minutes}", "${l.points}", "${l.rebounds}", "${l.assists}", "${l.fgm}-${l.fga}", "${l.tpm}-${l.tpa}", "${l.turnovers}",
            ))
        }
        return Boxscore(
            linescore, listOf(TeamGameStatsSection("Team Stats", teamStats)),
            listOf(PlayerGameStatSection("Players", listOf("MIN", "PTS", "REB", "AST", "FG", "3PT", "TO"), players(g.away), players(g.home), null)),
        )
    }

    fun appUpdate(since: String?, tablet: Boolean): AppUpdateResponse {
        val now = now()
        val sinceInstant = since?.let { runCatching { Instant.parse(it) }.getOrNull() }
        val full = sinceInstant == null || sinceInstant.isBefore(season.createdAt)
        val games = season.games.filter { full || updatedAt(season.state(it, now), now).isAfter(sinceInstant) }
        return AppUpdateResponse(
            serverTime = serverTime(), season = season.year, adConfiguration = adConfiguration(tablet),
            leagues = if (full) listOf(leagueResponse()) else null, conferences = if (full) conferences() else null,
            divisions = if (full) listOf() else null, teams = if (full) LeagueData.teams.map(::teamModel) else null,
            games = games.map { game(it, now, full = false) }, showPlayerHeadshots = true, showHiddenFeatures = true,
            alertInfoDialog = if (alert == "dialog") alertDialog(now) else null,
            alertInfoSheet = if (alert == "sheet") alertSheet(now) else null,
        )
    }

    // ---- server alerts: about today's games, one id a season day, so the app shows each once

    private fun todaysGames(now: Instant) = season.games.filter { it.day == 0 }.map { season.state(it, now) }

    private fun matchup(s: GameState) = "${s.game.away.name} at ${s.game.home.name}" +
        if (s.started) " ${s.awayScore}-${s.homeScore}${if (s.live) " (${periodName(s.period)})" else " (final)"}" else ""

    private fun alertDialog(now: Instant): AlertInfoDialog {
        val today = todaysGames(now)
        return AlertInfoDialog(
            id = "today-${season.today}", title = "${today.size} games today",
            msg = today.joinToString("\n") { matchup(it) },
            button = "Open schedule", buttonUrl = "https://sports.example/wnba/schedule", cancelButton = true,
        )
    }

    private fun alertSheet(now: Instant): AlertInfoSheet {
        val live = todaysGames(now).filter { it.live }
        return AlertInfoSheet(
            id = "live-${season.today}", title = if (live.isEmpty()) "No game is live" else "${live.size} games live",
            message = live.joinToString("\n") { matchup(it) }.ifEmpty { "Today's games: ${todaysGames(now).size}" },
            callToAction = "Open schedule", actionUrl = "https://sports.example/wnba/schedule", dismissText = "Later", respectRemoveAds = 0,
        )
    }

    private fun adConfiguration(tablet: Boolean) = AdConfiguration(
        waterfalls = mapOf(
            "b" to listOf(if (tablet) "amb" else "am", "bf"), "g" to listOf("amn", "am"),
            "n" to listOf("amn"), "i" to listOf("ami"),
        ),
        adRefreshSeconds = 60, adLoadSeconds = 30, inlineAdLoadDelaySeconds = 1f,
        scheduleAdsConfig = ScheduleAdsConfig(AdInlinePosition(3, 8)), newsInlinePositions = AdInlinePosition(2, 6),
        interstitialFrequency = AdFrequency(5, 10),
    )

    fun seasonSchedule(league: Int, year: String): SeasonSchedule {
        checkLeague(league)
        if (year != season.year) throw HttpError(404, "no season $year")
        val now = now()
        return SeasonSchedule(
            leagueResponse(), conferences(), listOf(), LeagueData.teams.map(::teamModel),
            season.games.map { game(it, now, full = false) }, serverTime(),
        )
    }

    /** Games in progress, and those that ended in the last half hour. */
    fun live(): LiveGamesResponse {
        val now = now()
        val games = season.games.map { season.state(it, now) }
            .filter { it.live || it.complete && it.endTime!!.isAfter(now.minus(Duration.ofMinutes(30))) }
        return LiveGamesResponse(serverTime(), games.map { game(it.game, now, full = false) })
    }

    fun game(id: Int): Game = game(season.game(id) ?: throw HttpError(404, "no game $id"), now(), full = true)

    // ---- records, standings, odds history

    private class Bet(val home: Boolean, val favorite: Boolean, val outcome: Char)

    private fun bettingRecord(bets: List<Bet>): BettingRecord {
        fun rec(list: List<Bet>) = record(list.count { it.outcome == 'w' }, list.count { it.outcome == 'l' }, list.count { it.outcome == 'p' })
        val streak = bets.reversed().takeWhile { it.outcome == bets.last().outcome }.size
        return BettingRecord(
            rec(bets), rec(bets.filter { it.home }), rec(bets.filter { !it.home }), null, rec(bets.filter { it.favorite }),
            rec(bets.filter { !it.favorite }), rec(bets.takeLast(10)), bets.lastOrNull()?.let { "${it.outcome.uppercaseChar()}$streak" },
        )
    }

    /** The game's outcome against the spread and total for [team]: 'w', 'l' or 'p', and 'w' for over. */
    private fun spreadOutcome(s: GameState, team: TeamData): Char {
        val spread = odds(s.game).homeSpread.let { if (team == s.game.home) it else -it }
        val margin = s.score(team) - s.score(s.game.opponent(team)) + spread
        return if (margin > 0) 'w' else if (margin < 0) 'l' else 'p'
    }
    private fun totalOutcome(s: GameState): Char {
        val over = s.homeScore + s.awayScore - odds(s.game).total
        return if (over > 0) 'w' else if (over < 0) 'l' else 'p'
    }

    private fun teamRecord(t: TeamData, now: Instant, rank: Int, conferenceRank: Int): TeamRecord {
        val games = season.completed(now, t, GameType.Regular)
        fun rec(list: List<GameState>) = record(list.count { it.won(t) }, list.count { !it.won(t) })
        val last = games.lastOrNull()
        val favorite = { s: GameState -> odds(s.game).homeSpread.let { if (t == s.game.home) it < 0 else it > 0 } }
        return TeamRecord(
            bettingRecords = mapOf(LineScope.FullGame to mapOf(
                LineType.Spread to bettingRecord(games.map { Bet(it.game.home == t, favorite(it), spreadOutcome(it, t)) }),
                LineType.Moneyline to bettingRecord(games.map { Bet(it.game.home == t, favorite(it), if (it.won(t)) 'w' else 'l') }),
                LineType.Total to bettingRecord(games.map { Bet(it.game.home == t, favorite(it), totalOutcome(it)) }),
            )),
            record = rec(games), preseasonRecord = rec(season.completed(now, t, GameType.Preseason)),
            homeRecord = rec(games.filter { it.game.home == t }), awayRecord = rec(games.filter { it.game.away == t }),
            lastRecord = rec(games.takeLast(10)),
            streak = last?.let { l -> (if (l.won(t)) "W" else "L") + games.reversed().takeWhile { it.won(t) == l.won(t) }.size },
            conferenceRecord = rec(games.filter { it.game.opponent(t).conferenceId == t.conferenceId }),
            rank = rank, seed = conferenceRank, rankConference = conferenceRank, gamesPlayed = games.size,
        )
    }

    /** Teams by winning percentage (then wins, then id), with their regular-season wins and losses. */
    private fun ranked(now: Instant, teams: List<TeamData> = LeagueData.teams): List<Triple<TeamData, Int, Int>> =
        teams.map { t -> season.completed(now, t, GameType.Regular).let { g -> Triple(t, g.count { it.won(t) }, g.count { !it.won(t) }) } }
            .sortedWith(compareByDescending<Triple<TeamData, Int, Int>> { pct(it.second, it.third) }.thenByDescending { it.second }.thenBy { it.first.id })

    private fun pct(w: Int, l: Int) = if (w + l == 0) 0f else w.toFloat() / (w + l)

    fun teamRecords(): Map<String, TeamRecord> {
        val now = now()
        val league = ranked(now).map { it.first }
        return LeagueData.teams.associate { t ->
            val conference = ranked(now, LeagueData.teams.filter { it.conferenceId == t.conferenceId }).map { it.first }
            "${t.id}" to teamRecord(t, now, league.indexOf(t) + 1, conference.indexOf(t) + 1)
        }
    }

    private val standingsColumns = listOf(
        "W" to "Wins", "L" to "Losses", "PCT" to "Winning percentage", "GB" to "Games behind the leader",
        "HOME" to "Home record", "AWAY" to "Away record", "L10" to "Record in the last 10 games", "STRK" to "Current streak",
    )

    fun standings(league: Int): StandingsResponse {
        checkLeague(league)
        val now = now()
        val records = teamRecords()
        fun rows(teams: List<TeamData>): List<StandingsRow> {
            val ranked = ranked(now, teams)
            val (_, lw, ll) = ranked.first()
            return ranked.mapIndexed { i, (t, w, l) ->
                val r = records.getValue("${t.id}")
                val gb = ((lw - w) + (l - ll)) / 2.0
                StandingsRow(t.id, listOf(
                    "$w", "$l", String.format(Locale.US, "%.3f", pct(w, l)).removePrefix("0"), if (gb == 0.0) "-" else half(gb),
                    r.homeRecord ?: "", r.awayRecord ?: "", r.lastRecord ?: "", r.streak ?: "",
                ), "${i + 1}", null, if (i < PLAYOFF_SEEDS) 1 else null)
            }
        }
        val headers = standingsColumns.map { it.first }
        val conferenceSections = conferences().map { c ->
            StandingsSection(c.name, null, listOf(StandingsSubSection(null, rows(LeagueData.teams.filter { it.conferenceId == c.id }))), c.id, null, 1)
        }
        val leagueSection = StandingsSection(LeagueData.NAME, null, listOf(StandingsSubSection(null, rows(LeagueData.teams))), null, null, null)
        return StandingsResponse(serverTime(), listOf(
            StandingsTab("Conference", headers, conferenceSections, STANDINGS_LEGEND),
            StandingsTab("League", headers, listOf(leagueSection), STANDINGS_LEGEND),
        ))
    }

    fun legends(league: Int): LegendsResponse {
        checkLeague(league)
        fun items(list: List<Pair<String, String>>) = list.map { LegendItem(it.first, it.second) }
        return LegendsResponse(mapOf(
            STANDINGS_LEGEND to Legend("Standings", listOf(LegendSection("Columns", items(standingsColumns))),
                "The top $PLAYOFF_SEEDS of each conference are highlighted."),
            PLAYER_LEGEND to Legend("Player Stats", listOf(LegendSection("Columns", items(playerColumns)))),
        ))
    }

    private fun previousResult(s: GameState, team: TeamData): PreviousGameResults {
        val g = s.game
        val winner = if (s.homeScore > s.awayScore) g.home else g.away
        val spread = spreadOutcome(s, team)
        val total = totalOutcome(s)
        return PreviousGameResults(
            g.id, g.start, g.home.id, g.away.id, "${s.score(winner)}-${s.score(g.opponent(winner))}", winner.id,
            if (s.won(team)) GameOutcome.Win else GameOutcome.Loss, signed(odds(g).homeSpread),
            when (spread) { 'w' -> GameSpreadOutcome.Win; 'l' -> GameSpreadOutcome.Loss; else -> GameSpreadOutcome.Push },
            half(odds(g).total), when (total) { 'w' -> GameTotalOutcome.Over; 'l' -> GameTotalOutcome.Under; else -> GameTotalOutcome.Push },
        )
    }

    /** The last five results of each side before the game, and every earlier meeting of the two. */
    fun gameDetails(id: Int): GameDetailsResponse {
        val g = season.game(id) ?: throw HttpError(404, "no game $id")
        val before = season.completed(now()).filter { it.game.start.isBefore(g.start) }
        fun lastOf(t: TeamData) = before.filter { t in it.game.teams() }.takeLast(5).reversed().map { previousResult(it, t) }
        val meetings = before.filter { it.game.teams().toSet() == g.teams().toSet() }.reversed().map { previousResult(it, g.home) }
        return GameDetailsResponse(mapOf(LineScope.FullGame to PreviousGames(lastOf(g.home), lastOf(g.away), meetings)))
    }

    // ---- players, stats, leaders

    private fun rosterPlayer(p: PlayerData, day: Int) = RosterPlayer(
        id = p.id, first = p.first, last = p.last, position = p.position, jersey = p.jersey,
        torbeLiaInfo = PlayerTorbeLiaInfo(p.height, p.weight, p.age, null, null, "USA", if (p.age <= 22) 1 else null),
        injury = LeagueData.injury(p, day)?.let {
            InjuryResponse(it.status, null, it.description, season.today.plusDays(it.fromDay.toLong()))
        },
        status = PlayerStatus.Active,
    )

    private fun seasonLines(now: Instant, type: GameType): Map<PlayerData, StatLine> {
        val lines = LeagueData.players.associateWith { StatLine() }
        season.completed(now, type = type).forEach { s -> boxLines(s).forEach { (p, l) -> lines.getValue(p).add(l) } }
        return lines
    }

    /** The season the stats are of: the regular season once it has a result, before that the preseason. */
    private fun statType(now: Instant) =
        if (season.completed(now, type = GameType.Regular).isEmpty()) GameType.Preseason else GameType.Regular

    private val playerColumns = listOf(
        "GP" to "Games played", "MIN" to "Minutes per game", "PTS" to "Points per game", "REB" to "Rebounds per game",
        "AST" to "Assists per game", "FG%" to "Field goal percentage", "3P%" to "Three-point percentage",
    )
    private fun playerColumns(l: StatLine) = listOf(
        "${l.games}", l.perGame(l.minutes).f1(), l.perGame(l.points).f1(), l.perGame(l.rebounds).f1(),
        l.perGame(l.assists).f1(), l.fgPct().f1(), l.tpPct().f1(),
    )

    fun playerStats(teamId: Int): PlayerStats {
        val t = team(teamId)
        val now = now()
        val type = statType(now)
        val lines = seasonLines(now, type)
        val roster = LeagueData.roster(t)
        return PlayerStats(
            teamId = t.id, roster = roster.map { rosterPlayer(it, season.day(now)) },
            sections = listOf(PlayerSeasonStatsSection("Per Game", playerColumns.map { it.first },
                roster.mapIndexed { i, p -> PlayerSeasonStats(i, playerColumns(lines.getValue(p))) })),
            torbeLia = listOf("Guards" to "G", "Forwards" to "F", "Centers" to "C").map { (label, pos) ->
                TorbeLiaPosition(label, pos, roster.indices.filter { roster[it].position == pos })
            },
            hasInjuryData = true, statType = if (type == GameType.Preseason) "p" else null, legendKey = PLAYER_LEGEND,
        )
    }

    fun playerLeaders(league: Int): PlayerBririRo {
        checkLeague(league)
        val now = now()
        val type = statType(now)
        val lines = seasonLines(now, type)
        val minGames = (lines.values.maxOf { it.games } + 1) / 2
        val eligible = lines.filterValues { it.games >= minGames && it.games > 0 }
        fun stat(label: String, abbr: String, value: (StatLine) -> Float) = PlayerLeadersStat(
            label, abbr, "Min. $minGames games",
            eligible.entries.sortedByDescending { value(it.value) }.take(10).mapIndexed { i, (p, l) ->
                PlayerLeader(p.id, null, p.first, p.last, p.position, p.jersey, p.team.id, value(l).f1(), "${i + 1}")
            },
        )
        return PlayerBririRo(serverTime(), listOf(
            PlayerLeadersSection("Per Game", listOf(
                stat("Points", "PTS") { it.perGame(it.points) }, stat("Rebounds", "REB") { it.perGame(it.rebounds) },
                stat("Assists", "AST") { it.perGame(it.assists) },
            )),
            PlayerLeadersSection("Shooting", listOf(
                stat("Field Goal Percentage", "FG%") { it.fgPct() }, stat("Three-Point Percentage", "3P%") { it.tpPct() },
            )),
        ), if (type == GameType.Preseason) "p" else null)
    }

    fun teamStats(league: Int): TeamSeasonStatsResponse {
        checkLeague(league)
        val now = now()
        val lines = seasonLines(now, statType(now))
        val teamGames = LeagueData.teams.associateWith { t -> season.completed(now, t, statType(now)) }
        val team = LeagueData.teams.associateWith { t ->
            StatLine().apply { lines.filterKeys { it.team == t }.values.forEach(::add); this.games = teamGames.getValue(t).size }
        }
        val opponent = LeagueData.teams.associateWith { t ->
            StatLine().apply {
                teamGames.getValue(t).forEach { s -> add(StatLine().apply { boxLines(s).filterKeys { it.team != t }.values.forEach(::add); this.games = 1 }) }
                this.games = teamGames.getValue(t).size
            }
        }
        // Label, abbreviation, value, and whether less is better
        val columns = listOf<Triple<String, String, (StatLine) -> Float>>(
            Triple("Points", "PTS") { it.perGame(it.points) }, Triple("Field Goal %", "FG%") { it.fgPct() },
            Triple("Three-Point %", "3P%") { it.tpPct() }, Triple("Rebounds", "REB") { it.perGame(it.rebounds) },
            Triple("Assists", "AST") { it.perGame(it.assists) }, Triple("Turnovers", "TO") { it.perGame(it.turnovers) },
        )
        val ascending = setOf("TO")
        fun ranks(of: Map<TeamData, StatLine>, t: TeamData, lowFirst: (String) -> Boolean) = columns.map { (_, abbr, f) ->
            of.values.count { if (lowFirst(abbr)) f(it) < f(of.getValue(t)) else f(it) > f(of.getValue(t)) } + 1
        }
        return TeamSeasonStatsResponse(serverTime(), listOf(TeamSeasonStatsSection(
            "Per Game",
            columns.map { (label, abbr) -> TeamSeasonStatsBaseConfig(label, abbr, null, null, null, if (abbr in ascending) "a" else null) },
            LeagueData.teams.map { t ->
                TeamSeasonStats(
                    t.id, null, columns.map { it.third(team.getValue(t)).f1() }, columns.map { it.third(opponent.getValue(t)).f1() },
                    ranks(team, t) { it in ascending }, ranks(opponent, t) { it !in ascending },
                )
            },
            columns.map { c -> team.values.minOf { c.third(it) } }, columns.map { c -> team.values.maxOf { c.third(it) } },
        )))
    }

    fun player(league: Int, playerId: String): PlayerDetailResponse {
        checkLeague(league)
        val p = LeagueData.player(playerId) ?: throw HttpError(404, "no player $playerId")
        val now = now()
        val played = season.completed(now, p.team).mapNotNull { s -> boxLines(s)[p]?.let { s to it } }
        val total = StatLine().apply { played.filter { it.first.game.type == GameType.Regular }.forEach { add(it.second) } }
        val birth = season.today.minusYears(p.age.toLong()).minusDays(p.id.toLong() % 300)
        // the app puts the team's badge (and a game's opponent) before the stats: their columns come first
        val logHeaders = listOf("TEAM", "OPP", "MIN", "PTS", "REB", "AST", "FG", "3PT")
        val info = PlayerInfoResponse(
            p.id, null, true, p.first, null, p.last, null,
            mapOf("G" to "Guard", "F" to "Forward", "C" to "Center").getValue(p.position), p.position, p.jersey,
            PlayerInfoResponse.BirthPlace(p.homeTown, null, "USA", birth, p.age), p.height, p.weight, p.team.id, null,
            p.college, "${season.today.year - (p.age - 21)}: Round 1", "${(p.age - 21).coerceAtLeast(1)}",
        )
        val career = PlayerStatsCategory("Career", listOf(PlayerStatsSection("Regular Season", listOf("TEAM") + playerColumns.map { it.first }, "Season",
            listOf(PlayerStatsRow(season.year, playerColumns(total), null, p.team.id, p.team.shortName, null, null, null)))),
            PlayerStatsCategoryType.Career, PLAYER_LEGEND)
        val log = PlayerStatsCategory("Game Log", listOf(GameType.Regular, GameType.Preseason).map { type ->
            PlayerStatsSection(if (type == GameType.Regular) "Regular Season" else "Preseason", logHeaders, "Game",
                played.filter { it.first.game.type == type }.reversed().map { (s, l) ->
                    val g = s.game
                    val date = g.start.atZone(ZoneOffset.UTC).toLocalDate()
                    PlayerStatsRow(
                        "${date.monthValue}/${date.dayOfMonth}",
                        listOf("${l.minutes}", "${l.points}", "${l.rebounds}", "${l.assists}", "${l.fgm}-${l.fga}", "${l.tpm}-${l.tpa}"),
                        null, p.team.id, (if (g.home == p.team) "vs " else "@ ") + g.opponent(p.team).shortName,
                        g.opponent(p.team).id, if (g.home == p.team) 1 else 0, g.id.toLong(),
                    )
                })
        }, PlayerStatsCategoryType.GameLogs, null)
        val summary = PlayerDetailSummary(season.year, listOf("PTS", "REB", "AST"),
            listOf(total.perGame(total.points).f1(), total.perGame(total.rebounds).f1(), total.perGame(total.assists).f1()))
        return BasketballPlayerDetailResponse(info, listOf(career, log), summary, null)
    }

    fun roster(teamId: Int): RosterResponse {
        val t = team(teamId)
        val day = season.day(now())
        val roster = LeagueData.roster(t)
        return RosterResponse(listOf("Guards" to "G", "Forwards" to "F", "Centers" to "C").map { (label, pos) ->
            RosterSectionResponse(label, roster.filter { it.position == pos }.map { rosterPlayer(it, day) })
        }, RosterTypeResponse.Roster)
    }

    /** Players out at any time in the week, each with the injury of its first day in it. */
    fun injuries(league: Int, week: Int, typeKey: String): InjuriesResponse {
        checkLeague(league)
        val type = GameType.entries.firstOrNull { it.key == typeKey } ?: throw HttpError(404, "no game type $typeKey")
        val days = season.weekDays(type, week) ?: throw HttpError(404, "no week $typeKey-$week")
        val teams = LeagueData.teams.mapNotNull { t ->
            LeagueData.roster(t).mapNotNull { p ->
                days.firstOrNull { LeagueData.injury(p, it) != null }?.let { rosterPlayer(p, it) }
            }.takeIf { it.isNotEmpty() }?.let { TeamInjury(t.id, it) }
        }
        return InjuriesResponse(serverTime(), teams)
    }

    // ---- news and draft

    private fun recap(s: GameState): NewsItem {
        val g = s.game
        val (w, l) = if (s.won(g.home)) g.home to g.away else g.away to g.home
        val top = boxLines(s).filterKeys { it.team == w }.maxBy { it.value.points }
        return NewsItem(
            title = "${w.location} ${w.name} beat ${l.location} ${l.name} ${s.score(w)}-${s.score(l)}",
            summary = "${top.key.first} ${top.key.last} scored ${top.value.points} points for the ${w.name} at ${g.home.location} Arena.",
            link = "https://example.com/news/game-${g.id}", by = "League Wire", date = s.endTime,
        )
    }

    private fun preview(g: ScheduledGame) = NewsItem(
        title = "Preview: ${g.away.location} ${g.away.name} at ${g.home.location} ${g.home.name}",
        summary = "The ${g.home.name} are favoured by ${half(-odds(g).homeSpread)} at home.",
        link = "https://example.com/news/preview-${g.id}", by = "League Wire",
        date = minOf(g.start.minus(Duration.ofHours(20)), season.createdAt),
    )

    /** League news: the latest results; team news: each asked team's latest results and next game. */
    fun news(teamKeys: String): NewsResponse {
        val now = now()
        val teams = teamKeys.split(',').mapNotNull { it.trim().toIntOrNull()?.let(LeagueData::team) }.distinct()
        val completed = season.completed(now)
        val teamNews = teams.flatMap { t ->
            completed.filter { t in it.game.teams() }.takeLast(3).map(::recap) +
                listOfNotNull(season.games.firstOrNull { t in it.teams() && it.start.isAfter(now) }?.let(::preview))
        }.distinct()
        val draft = NewsItem(
            title = "${season.year} draft: round ${draftRounds().count { !it.isAfter(now) }.coerceAtLeast(1)} under way",
            summary = "Follow every pick of the draft.", link = "https://example.com/news/draft", by = "League Wire",
            date = draftRounds().first(),
        )
        return NewsResponse(
            team = teamNews.sortedByDescending { it.date },
            league = (completed.takeLast(8).map(::recap) + draft).sortedByDescending { it.date },
        )
    }

    /** Round 1 was yesterday, round 2 started 30 minutes before the server, round 3 is tomorrow. */
    private fun draftRounds(): List<Instant> = season.createdAt.truncatedTo(ChronoUnit.MINUTES).let { t ->
        listOf(t.minus(Duration.ofDays(1)), t.minus(Duration.ofMinutes(30)), t.plus(Duration.ofDays(1)))
    }

    /** Picks take five minutes each; the order is the reverse of the standings at the server's start. */
    private fun draftPicks(): List<DraftPick> {
        val now = now()
        val order = ranked(season.createdAt).map { it.first }.reversed()
        return draftRounds().flatMapIndexed { r, roundStart ->
            order.mapIndexed { i, t ->
                val overall = r * order.size + i + 1
                val clockStart = roundStart.plus(Duration.ofMinutes(5L * i))
                val pickIn = !clockStart.plus(Duration.ofMinutes(5)).isAfter(now)
                val p = LeagueData.prospects[overall - 1].takeIf { pickIn }
                DraftPick(
                    r + 1, i + 1, overall, t.id, null, p?.first, p?.last, p?.position, p?.school, p?.height, null, p?.homeTown, p?.year,
                    timeRemaining = if (!pickIn && !clockStart.isAfter(now)) Duration.between(now, clockStart.plus(Duration.ofMinutes(5))).seconds.toInt() else null,
                    pickIn = pickIn,
                    info = p?.let { DraftPickInfo(null, "${it.height} ${it.position} from ${it.school}, out of ${it.homeTown}.") },
                )
            }
        }
    }

    fun draft(league: Int): DraftResponse {
        checkLeague(league)
        return DraftResponse(draftPicks().map { it.copy(info = null) }, draftRounds())
    }

    fun draftPick(id: Int, league: Int): DraftPick {
        checkLeague(league)
        return draftPicks().firstOrNull { it.overallPick == id } ?: throw HttpError(404, "no pick $id")
    }

    companion object {
        const val PLAYOFF_SEEDS = 4
        val STANDINGS_LEGEND = LegendKey("standings")
        val PLAYER_LEGEND = LegendKey("player-stats")
    }
}
