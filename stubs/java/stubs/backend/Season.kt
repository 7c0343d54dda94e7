// Stands in for the app's backend for local runs and tests: the season's schedule, placed around
// the day the server starts, and the play-by-play of each game, worked out from the game's id.
package stubs.backend

import com.selterex.domain.model.game.GameType
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class ScheduledGame(
    val id: Int,
    val day: Int,
    val home: TeamData,
    val away: TeamData,
    val start: Instant,
    val type: GameType,
    val week: Int,
) {
    fun teams() = listOf(home, away)
    fun opponent(team: TeamData) = if (team == home) away else home
}

enum class Shot(val points: Int, val three: Boolean, val attempt: Boolean) {
    Made2(2, false, true), Made3(3, true, true), Miss2(0, false, true), Miss3(0, true, true), Turnover(0, false, false)
}

/** One possession; [other] is the assist of a made shot or the rebound of a missed one. */
class Event(
    val period: Int,
    val clock: Int,
    val second: Int,
    val player: PlayerData,
    val shot: Shot,
    val other: PlayerData?,
    val home: Int,
    val away: Int,
) {
    val team get() = player.team
}

class GameSim(val events: List<Event>, val periods: Int, val players: List<PlayerData>) {
    val playSeconds get() = REGULATION + (periods - 4) * OVERTIME
    /** Three real seconds a second of play, and a quarter of an hour at halftime. */
    val realLength: Duration get() = Duration.ofSeconds(3L * playSeconds + HALFTIME)

    companion object {
        const val REGULATION = 2400
        const val OVERTIME = 300
        const val HALFTIME = 900L
    }
}

/** A game as it stands at one instant. */
class GameState(val game: ScheduledGame, val sim: GameSim, now: Instant) {
    private val real = Duration.between(game.start, now).seconds
    val started = real >= 0
    val complete = real >= sim.realLength.seconds
    val halftime = real in 3600 until 3600 + GameSim.HALFTIME
    val second: Int = when {
        !started -> -1
        real < 3600 -> (real / 3).toInt()
        halftime -> 1200
        else -> ((real - GameSim.HALFTIME) / 3).toInt().coerceAtMost(sim.playSeconds)
    }
    val live get() = started && !complete
    val endTime: Instant? get() = if (complete) game.start + sim.realLength else null
    val events = sim.events.filter { it.second <= second }
    val homeScore get() = events.lastOrNull()?.home ?: 0
    val awayScore get() = events.lastOrNull()?.away ?: 0
    val period: Int = when {
        !started -> 0
        complete -> sim.periods
        halftime -> 2
        second < GameSim.REGULATION -> second / 600 + 1
        else -> 5 + (second - GameSim.REGULATION) / GameSim.OVERTIME
    }
    val clock: Int = when {
        halftime || complete -> 0
        period <= 4 -> 600 * period - second
        else -> GameSim.REGULATION + GameSim.OVERTIME * (period - 4) - second
    }

    fun score(team: TeamData) = if (team == game.home) homeScore else awayScore
    fun won(team: TeamData) = score(team) > score(game.opponent(team))
}

class Season(val createdAt: Instant) {
    val today: LocalDate = createdAt.atZone(ZoneOffset.UTC).toLocalDate()
    val year = today.year.toString()
    val preseasonStart = today.plusDays(FIRST_DAY.toLong())
    val regularStart = today.plusDays(REGULAR_DAY.toLong())
    val postseasonStart = today.plusDays(LAST_DAY + 1L)
    val postseasonEnd = today.plusDays(LAST_DAY + 20L)

    val games: List<ScheduledGame>
    private val sims = ConcurrentHashMap<Int, GameSim>()

    init {
        // Circle method: each round pairs all twelve teams, each day plays half a round
        val teams = LeagueData.teams
        val rounds = (0 until teams.size - 1).flatMap { r ->
            listOf(teams.last() to teams[r]) + (1 until teams.size / 2).map { i ->
                teams[(r + i) % (teams.size - 1)] to teams[(r - i + teams.size - 1) % (teams.size - 1)]
            }
        }
        val todayStart = createdAt.truncatedTo(ChronoUnit.MINUTES)
        games = (FIRST_DAY..LAST_DAY).flatMap { day ->
            (0 until GAMES_A_DAY).map { slot ->
                val n = (day - FIRST_DAY) * GAMES_A_DAY + slot
                val (a, b) = rounds[n % rounds.size]
                val swap = n / rounds.size % 2 == 1
                val start = if (day == 0) {
                    todayStart.plus(TODAY_OFFSETS[slot], ChronoUnit.MINUTES)
                } else {
                    today.plusDays(day.toLong()).atTime(17 + 3 * slot, 0).toInstant(ZoneOffset.UTC)
                }
                val (type, week) = week(day)
                ScheduledGame(GAME_ID_BASE + n, day, if (swap) b else a, if (swap) a else b, start, type, week)
            }
        }
    }

    fun game(id: Int) = games.firstOrNull { it.id == id }

    fun state(game: ScheduledGame, now: Instant) = GameState(game, sims.getOrPut(game.id) { simulate(game) }, now)

    /** Preseason is week 1 of "pre"; the regular season has weeks of seven days from its start. */
    fun week(day: Int): Pair<GameType, Int> =
        if (day < REGULAR_DAY) GameType.Preseason to 1 else GameType.Regular to (day - REGULAR_DAY) / 7 + 1

    fun weeks(): List<Pair<GameType, Int>> = (FIRST_DAY..LAST_DAY).map { week(it) }.distinct()

    fun weekDays(type: GameType, number: Int): IntRange? =
        (FIRST_DAY..LAST_DAY).filter { week(it) == type to number }.takeIf { it.isNotEmpty() }?.let { it.first()..it.last() }

    fun day(instant: Instant) = ChronoUnit.DAYS.between(today, instant.atZone(ZoneOffset.UTC).toLocalDate()).toInt()

    /** Completed games of [team] (all teams when null) finished by [now], oldest first. */
    fun completed(now: Instant, team: TeamData? = null, type: GameType? = null): List<GameState> =
        games.filter { (team == null || team in it.teams()) && (type == null || it.type == type) && !it.start.isAfter(now) }
            .map { state(it, now) }.filter { it.complete }

    private fun simulate(game: ScheduledGame): GameSim {
        val random = Random(game.id)
        val rosters = game.teams().associateWith { team ->
            LeagueData.roster(team).filter { LeagueData.injury(it, game.day) == null }
        }
        val events = mutableListOf<Event>()
        var home = 0
        var away = 0
        var period = 1
        while (period <= 4 || home == away) {
            val length = if (period <= 4) 600 else GameSim.OVERTIME
            val offset = if (period <= 4) 600 * (period - 1) else GameSim.REGULATION + GameSim.OVERTIME * (period - 5)
            val possessions = length / 15
            for (i in 0 until possessions) {
                val offense = if ((i + period) % 2 == 0) game.home else game.away
                val defense = game.opponent(offense)
                val shooter = pick(random, rosters.getValue(offense))
                val edge = (offense.rating - defense.rating) * 0.006 + if (offense == game.home) 0.01 else 0.0
                val roll = random.nextDouble()
                var shot = when {
                    roll < 0.12 -> Shot.Turnover
                    roll < 0.44 + edge -> Shot.Made2
                    roll < 0.54 + edge -> Shot.Made3
                    random.nextInt(3) == 0 -> Shot.Miss3
                    else -> Shot.Miss2
                }
                // No game goes past a fourth overtime: the last shot of it goes in
                if (period == 8 && i == possessions - 1 && home == away) shot = Shot.Made2
                val other = when (shot) {
                    Shot.Made2, Shot.Made3 -> rosters.getValue(offense).filter { it != shooter }
                        .takeIf { random.nextDouble() < 0.6 }?.let { pick(random, it) }
                    Shot.Miss2, Shot.Miss3 -> pick(random, rosters.getValue(if (random.nextDouble() < 0.7) defense else offense))
                    Shot.Turnover -> null
                }
                if (offense == game.home) home += shot.points else away += shot.points
                val clock = length - i * 15 - 1 - random.nextInt(14)
                events += Event(period, clock, offset + length - clock, shooter, shot, other, home, away)
            }
            period++
        }
        return GameSim(events, period - 1, rosters.values.flatten())
    }

    private fun pick(random: Random, players: List<PlayerData>): PlayerData {
        val weights = players.map { SHARES[it.index] }
        var roll = random.nextInt(weights.sum())
        return players.first { p -> (roll < SHARES[p.index]).also { roll -= SHARES[p.index] } }
    }

    companion object {
        const val FIRST_DAY = -24
        const val REGULAR_DAY = -20
        const val LAST_DAY = 20
        const val GAMES_A_DAY = 3
        const val GAME_ID_BASE = 80001
        /** Today's games start 85 and 20 minutes before the server, and 150 minutes after it. */
        val TODAY_OFFSETS = listOf(-85L, -20L, 150L)
        /** Shot share and minutes by a player's index in her team. */
        val SHARES = listOf(34, 32, 30, 28, 26, 20)
    }
}
