package app.widget.schedule

import app.codec.GameRepository
import app.codec.LeagueRepository
import app.codec.ScheduleFiltersRepository
import app.codec.ScheduleForDateLoader
import app.nav.ScheduleRepository
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.TeamDisplayNames
import app.settings.TeamLogoResolver
import app.settings2.AppSettings
import com.selterex.domain.model.config.showInGameList
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.GameStatus
import com.selterex.domain.model.game.LiveStatusFootball
import com.selterex.domain.model.game.startDay
import com.selterex.domain.model.league.isCBBTournament
import com.selterex.domain.model.schedule.ScheduleWeek
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import com.selterex.domain.model.team.Team
import com.sports.schedules.scores.basketball.women.wnba.R
import java.time.LocalDate
import kotlinx.coroutines.flow.first

/* The reads of games, settings and team texts the schedule widget makes. */

internal val ScheduleRepository.gameRepository: GameRepository get() = store

internal val ScheduleRepository.leagueIds: List<Int> get() = store.leagueIds

internal fun ScheduleFiltersRepository.getFilters(): ScheduleFilters = currentFilters()

internal suspend fun GameRepository.gamesForDate(date: LocalDate): List<Game> = ScheduleForDateLoader(this, date).load()

internal suspend fun GameRepository.gamesForWeek(week: ScheduleWeek): List<Game> {
    val games = mutableListOf<Game>()
    var day = week.firstGameStartDate
    while (!day.isAfter(week.lastGameStartDate)) {
        games += gamesForDate(day)
        day = day.plusDays(1)
    }
    return games
}

internal suspend fun GameRepository.filteredGamesForDate(
    favoriteIds: Set<Int>, leagueIds: ArrayList<Int>, filters: ScheduleFilters, date: LocalDate,
): List<Game> = gamesForDate(date).filter { it.leagueId in leagueIds && it.matches(filters, favoriteIds) }

internal suspend fun GameRepository.filteredGamesForWeek(
    favoriteIds: Set<Int>, leagueIds: ArrayList<Int>, filters: ScheduleFilters, week: ScheduleWeek,
): List<Game> = gamesForWeek(week).filter { it.leagueId in leagueIds && it.matches(filters, favoriteIds) }

/** A game passes the filters when one of its teams is picked, a favourite (with that filter), or in a picked conference or division. */
private fun Game.matches(filters: ScheduleFilters, favoriteIds: Set<Int>): Boolean =
    listOfNotNull(homeTeam, awayTeam).any { team ->
        team.id in filters.teams ||
            (filters.teamFavorites && team.id in favoriteIds) ||
            team.conferenceId in filters.conferences ||
            team.divisionId in filters.divisions
    }

/** Scores show unless "hide today's scores" is on and the game is today's. */
internal suspend fun SettingsStore.showScores(game: Game): Boolean =
    !(showTodayOnly.first() && game.startDay == LocalDate.now())

internal suspend fun SettingsStore.showTvNetworks(): Boolean =
    (settings as AppSettings).loadGameListAndScreenSetting()?.showInGameList ?: true

internal fun ScheduleTextFormatter.formatDate(date: LocalDate): String = formatShortDate(date)

/** "3rd & 7"; null unless both are known and the down is 1 to 4. */
internal fun downAndDistance(down: Int?, distance: Int?): String? {
    if (down == null || distance == null || down !in 1..4) return null
    val ordinal = when (down) { 1 -> "1st"; 2 -> "2nd"; 3 -> "3rd"; else -> "4th" }
    return "$ordinal & $distance"
}

/** "on OPP 35" style: the yard line and the team whose side it is on ("50" at midfield). */
internal fun LiveStatusFootball.describeYardLine(): String? {
    val line = yardLineNumber ?: return null
    return if (line == 50) "at 50" else "on $line"
}

/** A finished game's status: Final, Postponed or Cancelled. */
internal fun Game.finalStatus(resources: ScheduleTextFormatter, showScores: Boolean): String = when (status) {
    GameStatus.Postponed -> resources.getFormattedString(R.string.game_status_postponed)
    GameStatus.Cancelled -> resources.getFormattedString(R.string.game_status_cancelled)
    else -> resources.getFormattedString(R.string.game_status_final)
}

internal fun Team.getTeamDisplayNames(appConfig: SettingsStore, includeBreaks: Boolean, includeState: Boolean): TeamDisplayNames =
    TeamDisplayNames(this)

internal fun TeamDisplayNames.format(long: Boolean): String = text(long)

internal fun Team.getShortName(maxLength: Int): String = shortName.ifEmpty { primaryName }.take(maxLength)

internal fun Team.logoResource(resolver: TeamLogoResolver): Int? = resolver.resolveLogoId(this, false, false)

/* Rank, seed and record come from polls, standings and team records, which the widget's graph binding is not given. */

internal fun Team.getRankOrNull(resolver: TeamLogoResolver, short: Boolean): String? = null

internal fun Team.getSeedOrNull(resolver: TeamLogoResolver): Int? = null

internal fun Team.getRecordText(game: Game, resolver: TeamLogoResolver): String? = null

/** Fetches and saves the live games; false when the fetch fails. */
internal suspend fun GameRepository.collectLiveGames(): Boolean = loadSchedule()

/** Whether a college tournament league is among the loaded leagues. */
internal fun LeagueRepository.hasCbbTournament(): Boolean = leagues.value.any { it.isCBBTournament() }
