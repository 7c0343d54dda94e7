/*
 * Checks each tab of the game page through its own view model, all reading a GameViewModel holder
 * filled with one game from StandIn's backend. The clock is fixed, so which games are finished,
 * live or not started is settled, and expected values come from the same season state the server
 * answers from. Each test runs loadSeason so teams, leagues and weeks are in the repositories,
 * builds the tab's view model, waits on the main looper with awaitMain, then compares its state
 * with the season. The last test also renders the box score tab through GameTabPage.
 */
package app.game

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.rememberPagerState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.boxscore.GameStatsViewModel
import app.header.GameHeaderState
import app.header.HeaderTeam
import app.navigation.screenText
import app.navigation.settle
import kotlinx.collections.immutable.persistentListOf
import org.robolectric.Robolectric
import shared.ShareInfo
import topbar.TopBarState
import app.boxscore.LinescoreState
import app.boxscore.StatRow
import app.boxscore.StatValue
import app.chart.table.DataRow
import app.chart.table.Player
import app.codec.LegendRepository
import app.codec.MovingClock
import app.codec.StandIn
import app.database.GameStore
import app.game.matchup.MatchupViewModel
import app.lineup.LineupViewModel
import com.selterex.domain.model.game.GameType
import com.selterex.domain.model.schedule.ScheduleWeek
import stubs.backend.Answers
import stubs.backend.LeagueData
import app.network.sync.RosterDataSource
import app.network.sync.ScheduleApiHost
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
        // The id must be set before fetchGame, which loads that game; getOrThrow fails the test if
        // the fetch failed.
        gameId = id
        standIn.await { fetchGame().getOrThrow() }
    }

    /** The first load of the stand-in's season, as at the app's start: teams, leagues, weeks. */
    private fun loadSeason() = standIn.await {
        // The reset runs first so the loads start from cleared data.
        data.dataResetter.run()
        data.teamRepository.loadTeamsById()
        data.calendarRepository.refresh()
    }

    /**
     * A fresh LegendRepository on each call, over the shared database, client and serializer.
     */
    private fun legends() = LegendRepository(RosterDataSource(data.api, 0), GameStore(data.helper), data.serializer)

    /**
     * The first game in season order that is complete at the fixed clock.
     */
    private fun finishedGame() = server.season.games.first { server.season.state(it, clock.now).complete }

    private fun statsViewModel(id: Int) = GameStatsViewModel(
        holder(id), settings.appConfig, standIn.resources, settings.appInfo,
        ThemeProvider(settings.appConfig, standIn.resources, data.teamRepository, standIn.scope),
        legends(), Dispatchers.IO,
    )

    @Test
    fun theBoxScoreShowsTheLinescoreTeamStatsAndEachTeamsPlayers() {
        loadSeason()
        val done = finishedGame()
        val expected = server.season.state(done, clock.now)
        val vm = statsViewModel(done.id)
        awaitMain { vm.stateHolder.value.gameStatItems.isNotEmpty() }

        val items = vm.stateHolder.value.gameStatItems
        // The linescore leads the list; each side's row ends in its final score, so the last value
        // is the total.
        val linescore = items.first() as LinescoreState
        assertEquals("${expected.awayScore}", (linescore.away.last() as StatValue).value)
        assertEquals("${expected.homeScore}", (linescore.home.last() as StatValue).value)
        assertEquals(listOf("Field Goals", "3 Pointers", "Rebounds", "Assists", "Turnovers"), items.filterIsInstance<StatRow>().map { it.label })
        // the better side of a counted stat is marked
        val rebounds = items.filterIsInstance<StatRow>().single { it.label == "Rebounds" }
        // Only the side with more rebounds is marked; on a tie neither is, for example 40 to 40
        // gives false to false.
        val homeMore = rebounds.homeStat.value.toInt() > rebounds.awayStat.value.toInt()
        val awayMore = rebounds.awayStat.value.toInt() > rebounds.homeStat.value.toInt()
        assertEquals(homeMore to awayMore, rebounds.homeStat.win to rebounds.awayStat.win)

        // the Home button: the home team's player table
        vm.onTabSelected(2)
        // onTabSelected(2) picks Home among Away, Game and Home; the table fills in
        // asynchronously.
        awaitMain { vm.stateHolder.value.playerScrollableTableState != null }
        val state = vm.stateHolder.value
        assertEquals(done.home.id, state.playerStatsTeamId)
        // One section; filterIsInstance keeps only the data rows and drops any header row.
        val rows = state.playerScrollableTableState!!.sections.single().rows.filterIsInstance<DataRow>()
        val homePlayers = server.season.state(done, clock.now).sim.players.filter { it.team == done.home }
        assertEquals(homePlayers.size, rows.size)
        // Every player row has a name and seven stat columns.
        assertTrue(rows.all { (it.label as Player).name.isNotBlank() && it.data.size == 7 })
    }

    @Test
    fun theLineupsListEachTeamsStartersInOrder() {
        loadSeason()
        val done = finishedGame()
        val vm = LineupViewModel(holder(done.id), settings.appConfig, standIn.resources, legends(), Dispatchers.IO)
        awaitMain { vm.uiStateFlow.value.scrollableTableState.sections.isNotEmpty() }

        // The starters are the data rows of the table's single section, read afresh on each call.
        fun starters() = vm.uiStateFlow.value.scrollableTableState.sections.single().rows.filterIsInstance<DataRow>()
            .map { it.label as Player }
        // The lineup opens on the away team.
        assertEquals(done.away.id, vm.uiStateFlow.value.teamId)
        // Starters are numbered 1 to 5 in order.
        assertEquals(listOf("1", "2", "3", "4", "5"), starters().map { it.order })
        assertEquals(null, vm.uiStateFlow.value.emptyState)
        // the Home button
        vm.onSideSelected(1)
        // Waits for the switch to the home team to load.
        awaitMain { vm.uiStateFlow.value.teamId == done.home.id }
        // Expected home starters are the team's first five players by index, named by first
        // initial, a dot and the last name with no space.
        val home = server.season.state(done, clock.now).sim.players.filter { it.team == done.home }.sortedBy { it.index }.take(5)
        assertEquals(home.map { "${it.first.first()}.${it.last}" }, starters().map { it.name })
    }

    @Test
    fun theInjuriesListEachTeamsInjuredPlayersOfTheGamesWeek() {
        loadSeason()
        // The first game whose week's injury answer has exactly two entries for its home or away
        // team.
        val game = server.season.games.first { g ->
            Answers(server.season, clock).injuries(LeagueData.league.id, g.week, g.type.key).teamInjuries!!
                .count { it.teamId == g.home.id || it.teamId == g.away.id } == 2
        }
        // the stand-in's league plays by day; a weekly league's app holds its weeks, the game's among them
        val weekGames = server.season.games.filter { it.week == game.week && it.type == game.type }
        // Sets the calendar's weeks directly: one week for the league, running from the first to
        // the last start of the game's week and type.
        data.calendarRepository.weeksByLeague.value = mapOf(
            LeagueData.league.id to setOf(ScheduleWeek(game.week, game.type, "Week ${game.week}", weekGames.minOf { it.start }, weekGames.maxOf { it.start })),
        )
        // A separate schedule repository over the same database and client, passed to the injury
        // model along with the data graph's one.
        val repository = app.codec.ScheduleRepository(
            ScheduleApiHost(data.api, 0), GameStore(data.helper), data.serializer, data.leagueRepository,
        )
        val vm = InjuryViewModel(
            holder(game.id), data.scheduleRepository, repository, standIn.messaging, settings.appConfig, standIn.monitor,
            Dispatchers.IO,
        )
        // onResume starts the load.
        vm.onResume()
        awaitMain { vm.uiState.value.items.isNotEmpty() }

        val items = vm.uiState.value.items
        val headers = items.filterIsInstance<Headshot>()
        // Headers come away first, then home, with fixed ids.
        assertEquals(listOf("injury-header-away", "injury-header-home"), headers.map { it.id })
        // The list opens with a header followed by its first injury row.
        assertTrue(items.first() is Headshot && items[1] is InfoRow)
        // Every injury row carries a status.
        assertTrue(items.filterIsInstance<InfoRow>().all { it.status != null })
    }

    @Test
    fun theMatchupShowsTheVenueChannelsTicketsAndTheTeamsRecords() {
        loadSeason()
        // A game not yet started where both teams have a completed regular game, so each has a
        // record to show.
        val game = server.season.games.first { g ->
            !server.season.state(g, clock.now).started &&
                g.teams().all { server.season.completed(clock.now, it, GameType.Regular).isNotEmpty() }
        }
        val vm = MatchupViewModel(
            standIn.monitor, app.codec.TeamStatsRepository(RosterDataSource(data.api, 0), GameStore(data.helper), data.serializer), standIn.messaging, settings.appConfig, standIn.resources,
            data.conferenceRepository, data.divisionRepository, standIn.teamLogos, settings.appInfo, holder(game.id), Dispatchers.IO,
        )
        awaitMain { vm.uiState.value.infoBox != null && vm.uiState.value.recordBox != null }

        val state = vm.uiState.value
        val info = state.infoBox!!
        // The venue is the home team's location followed by " Arena".
        assertEquals("${game.home.location} Arena", info.stadium)
        assertTrue(!info.tv.isNullOrBlank() && !info.radio.isNullOrBlank())
        assertEquals("Buy tickets", info.ticketLink!!.label)
        // A record is wins-losses over the team's completed regular games; 6 wins out of 10 gives
        // "6-4".
        fun record(team: stubs.backend.TeamData) = server.season.completed(clock.now, team, GameType.Regular)
            .let { games -> "${games.count { it.won(team) }}-${games.count { !it.won(team) }}" }
        val overall = state.recordBox!!.rows.single { it.title == "Record" }
        assertEquals(record(game.home) to record(game.away), overall.home to overall.away)
        // The pitcher box stays empty for this league.
        assertEquals(null, state.pitcherBox)
    }

    @Test
    fun theGamePagesBoxScoreTabDrawsItsRows() {
        loadSeason()
        val done = finishedGame()
        val expected = server.season.state(done, clock.now)
        val vm = statsViewModel(done.id)
        awaitMain { vm.stateHolder.value.gameStatItems.isNotEmpty() }
        // Hands back the already loaded stats model for any requested class.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
        }
        // A minimal state: away and home headers with the final scores, empty share text, and only
        // the box score tab.
        val state = GameState(
            GameHeaderState(
                HeaderTeam(done.away.id, done.away.name, "", null, "${expected.awayScore}", isWinner = false),
                HeaderTeam(done.home.id, done.home.name, "", null, "${expected.homeScore}", isWinner = true),
                "Final", "", isFavorite = false, showTeamLogoTip = false,
            ),
            TopBarState(null, ShareInfo("", ""), false, false) {},
            GameTab.GameStats, persistentListOf(Tab("Box Score", GameTab.GameStats)), null, null,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // A one-page pager on the box score; only the stats slot is backed by the factory,
            // every other slot throws.
            GameTabPage(
                state, GameTab.GameStats, rememberPagerState { 1 }, {}, {}, {}, { _, _ -> }, { _, _ -> }, { error("no game") },
                { error("no tab") }, { error("no tab") }, { error("no tab") }, { error("no tab") }, { factory },
                { error("no tab") }, { error("no tab") }, { error("no tab") },
            )
        }
        settle()
        val text = screenText(activity)
        // With a game in the holder, the Away and Home buttons show the teams' short names, where
        // a holder without a game shows Away and Home.
        assertTrue(text.containsAll(listOf(done.away.shortName, "Game", done.home.shortName, "Team Stats", "Rebounds")))
        assertTrue(text.contains("${expected.homeScore}"))
    }
}
