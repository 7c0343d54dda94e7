package app.game

import app.boxscore.GameStatsViewModel
import app.boxscore.LinescoreState
import app.boxscore.StatRow
import app.boxscore.StatValue
import app.chart.table.DataRow
import app.chart.table.Player
import app.codec.LegendRepository
import app.codec.MovingClock
import app.codec.StandIn
import app.database.GameStore
import app.lineup.LineupViewModel
import stubs.backend.Answers
import stubs.backend.LeagueData
import app.network.sync.RosterDataSource
import app.network.sync.ScheduleApiHost
import com.sports.schedules.scores.basketball.women.wnba.R
import injury.Headshot
import injury.InfoRow
import injury.InjuryViewModel
import app.settings.GameViewModel
import app.settings.ThemeProvider
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The game page's tabs, each through its view model over the page's game holder. */
@RunWith(RobolectricTestRunner::class)
class GameTabsTest {
    private val clock = MovingClock(Instant.parse("2026-07-01T20:00:00Z"))
    private val standIn = StandIn(clock)
    private val server = standIn.server
    private val data = standIn.data
    private val settings = standIn.settings

    @After
    fun tearDown() = standIn.close()

    /** The game holder as the game page fills it. */
    private fun holder(id: Int): GameViewModel = GameViewModel(data.gameRepository).apply {
        gameId = id
        standIn.await { fetchGame().getOrThrow() }
    }

    /** The first load of the stand-in's season, as at the app's start: teams, leagues, weeks. */
    private fun loadSeason() = standIn.await {
        data.dataResetter.run()
        data.teamRepository.loadTeamsById()
        data.calendarRepository.refresh()
    }

    private fun legends() = LegendRepository(RosterDataSource(data.api, 0), GameStore(data.helper), data.serializer)

    private fun finishedGame() = server.season.games.first { server.season.state(it, clock.now).complete }

    @Test
    fun theBoxScoreShowsTheLinescoreTeamStatsAndEachTeamsPlayers() {
        loadSeason()
        val done = finishedGame()
        val expected = server.season.state(done, clock.now)
        val vm = GameStatsViewModel(
            holder(done.id), settings.appConfig, standIn.resources, settings.appInfo,
            ThemeProvider(settings.appConfig, standIn.resources, data.teamRepository, standIn.scope),
            legends(), Dispatchers.IO,
        )
        awaitMain { vm.stateHolder.value.gameStatItems.isNotEmpty() }

        val items = vm.stateHolder.value.gameStatItems
        val linescore = items.first() as LinescoreState
        assertEquals("${expected.awayScore}", (linescore.away.last() as StatValue).value)
        assertEquals("${expected.homeScore}", (linescore.home.last() as StatValue).value)
        assertEquals(listOf("Field Goals", "3 Pointers", "Rebounds", "Assists", "Turnovers"), items.filterIsInstance<StatRow>().map { it.label })

        // the Home button: the home team's player table
        vm.onTabSelected(2)
        awaitMain { vm.stateHolder.value.playerScrollableTableState != null }
        val state = vm.stateHolder.value
        assertEquals(done.home.id, state.playerStatsTeamId)
        val rows = state.playerScrollableTableState!!.sections.single().rows.filterIsInstance<DataRow>()
        val homePlayers = server.season.state(done, clock.now).sim.players.filter { it.team == done.home }
        assertEquals(homePlayers.size, rows.size)
        assertTrue(rows.all { (it.label as Player).name.isNotBlank() && it.data.size == 7 })
    }

    @Test
    fun aGameWithoutLineupsSaysSo() {
        val done = finishedGame()
        val vm = LineupViewModel(holder(done.id), settings.appConfig, standIn.resources, legends(), Dispatchers.IO)
        awaitMain { vm.uiStateFlow.value.emptyState != null }
        // the stand-in's games carry no lineup: a started game has none to show
        assertEquals(R.string.game_lineup_unavailable, vm.uiStateFlow.value.emptyState)
    }

    @Test
    fun theInjuriesListEachTeamsInjuredPlayersOfTheGamesWeek() {
        loadSeason()
        val game = server.season.games.first { g ->
            Answers(server.season, clock).injuries(LeagueData.league.id, g.week, g.type.key).teamInjuries!!
                .count { it.teamId == g.home.id || it.teamId == g.away.id } == 2
        }
        val repository = app.codec.ScheduleRepository(
            ScheduleApiHost(data.api, 0), GameStore(data.helper), data.serializer, data.leagueRepository,
        )
        val vm = InjuryViewModel(
            holder(game.id), data.scheduleRepository, repository, standIn.messaging, settings.appConfig, standIn.monitor,
            Dispatchers.IO,
        )
        vm.onResume()
        awaitMain { vm.uiState.value.items.isNotEmpty() }

        val items = vm.uiState.value.items
        val headers = items.filterIsInstance<Headshot>()
        assertEquals(listOf("injury-header-away", "injury-header-home"), headers.map { it.id })
        assertTrue(items.first() is Headshot && items[1] is InfoRow)
        assertTrue(items.filterIsInstance<InfoRow>().all { it.status != null })
    }
}
