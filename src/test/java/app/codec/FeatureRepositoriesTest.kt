/*
 * Builds each feature repository with the app's API client and a GameStore over the data graph's
 * database, then checks its answers against a BackendServer at a fixed clock. Repositories answer
 * through flows of Result that may emit a stored value before a fetched one, which is why the
 * tests take the last emission or collect all of them. Several tests close the server mid-test to
 * show what stored data alone answers, and ShadowSystemClock ages the cache.
 */
package app.codec

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.database.GameStore
import app.network.sync.RosterDataSource
import app.network.sync.ScheduleApiHost
import app.network.sync.ScoresApiClient
import app.network.sync.ScoresApiHost
import app.network.sync.TeamApiHost
import com.selterex.data.exception.SelteRexApiException
import com.selterex.domain.model.player.details.BasketballPlayerDetailResponse
import com.selterex.domain.model.schedule.ScheduleWeek
import java.net.ConnectException
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.LeagueData
import stubs.backend.BackendServer

/** The feature repositories as app/di builds them, each through the app's client against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeatureRepositoriesTest {
    /**
     * A fixed instant, so the server's completed games and weeks are the same on every run.
     */
    private val clock = MovingClock(Instant.parse("2026-07-01T20:00:00Z"))
    private lateinit var server: BackendServer
    private lateinit var scope: CoroutineScope
    private lateinit var graph: DataGraph
    /**
     * A new GameStore on each read, all over the one database.
     */
    private val store get() = GameStore(graph.helper)
    private val team = LeagueData.teams.first()

    @Before
    fun setUp() {
        // Started before the property and the graph, since DataGraph builds its API client from
        // the base URL.
        server = BackendServer(0, clock).start()
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        // With a SupervisorJob, one failing child does not cancel the scope's other work.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        graph = DataGraph(ApplicationProvider.getApplicationContext<Context>(), scope)
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    /**
     * A new repository for each call, over the same store and API client.
     */
    private fun standings() = StandingsRepositoryImpl(store, TeamApiHost(graph.api, 2), graph.serializer)

    @Test
    fun standingsAndTheirLegendComeFromTheServerAndAreStored() = runBlocking {
        // The last emission is the server's answer, after any stored one.
        val tabs = standings().getStandings(8).toList().last().getOrThrow()
        assertEquals(listOf("Conference", "League"), tabs.map { it.label })
        assertTrue(store.queryAll("standings-8") != null)

        val legends = LegendRepository(RosterDataSource(graph.api, 1), store, graph.serializer)
        // The legend is looked up by the first tab's legend key.
        assertEquals("Standings", legends.getLegendLabel(8, tabs.first().legendKey!!.value)!!.label)
        assertTrue(store.queryAll("legends-8") != null)
    }

    @Test
    fun statsLeadersAndTeamPlayersComeFromTheServer() = runBlocking {
        val teamStats = TeamStatsRepository(RosterDataSource(graph.api, 3), store, graph.serializer)
        val sections = teamStats.fetchTeamStats(8, null).first().getOrThrow()
        // One section holding one entry per team.
        assertEquals(LeagueData.teams.size, sections.single().teamStats.size)

        val leaders = PlayerLeadersRepository(ScheduleApiHost(graph.api, 1), store, graph.serializer)
        // With nothing stored yet, the flow emits exactly once.
        assertEquals(listOf("Per Game", "Shooting"), leaders.leadersFlow(8, null).toList().single().getOrThrow().sections.map { it.label })
        assertTrue(store.queryAll("player-leaders-8-null") != null)

        val playerStats = PlayerStatsRepository(ScheduleApiHost(graph.api, 1), store, graph.serializer)
        assertEquals(team.id, playerStats.getPlayerStats(team.id).first().teamId)
    }

    @Test
    fun aTeamsRosterNewsAndAPlayersDetails() = runBlocking {
        val roster = RosterRepository(ScoresApiHost(graph.api, 0), store, graph.serializer).rosterFlow(team.id).first()!!
        assertEquals(LeagueData.roster(team).map { it.id }.toSet(), roster.sections!!.flatMap { it.players!! }.map { it.id }.toSet())

        val news = NewsRepository(ScoresApiClient(graph.api, 1)).getNews(setOf(team.id.toString())).first().getOrThrow()
        // Each team news item names the team in its title or its summary.
        assertTrue(news.zenroTia.all { team.name in it.title!! || team.name in it.summary!! })
        assertTrue(news.leagueNews.isNotEmpty())

        val player = LeagueData.roster(team).first()
        // For league 8 the details come back as the basketball type, hence the cast.
        val details = DataSource(TeamApiHost(graph.api, 1)).fetchPlayerDetails(8, player.id) as BasketballPlayerDetailResponse
        assertEquals(player.last, details.info!!.last)
    }

    @Test
    fun gameDetailsInjuriesAndTheDraft() = runBlocking {
        val game = server.season.games.first { server.season.state(it, clock.now).complete }
        val details = AppDependencies(store, graph.serializer, ScoresApiClient(graph.api, 0)).gameDetails(game.id).first()
        assertNotNull(details!!.previousGames)

        // The season's first week, as a type and a number.
        val (type, number) = server.season.week(0)
        // Only the number and type are used here; the label and instants are left empty.
        val week = ScheduleWeek(number, type, "", Instant.EPOCH, Instant.EPOCH)
        val injuries = ScheduleRepository(ScheduleApiHost(graph.api, 0), store, graph.serializer, graph.leagueRepository)
            .injuries(8, week).first().getOrThrow()
        // The test expects the injury list to hold the player with this id.
        assertTrue(injuries.any { injured -> injured.players!!.any { it.id == "1126" } })

        val draft = SyncContext(ScoresApiHost(graph.api, 2), store, graph.serializer)
        assertEquals(36, draft.draft(8).getOrThrow().picks.size)
        server.close()
        // the server gone, the stored draft answers
        assertEquals(36, draft.draft(8).getOrThrow().picks.size)
    }

    @Test
    fun aFreshCacheAnswersAloneAndAStaleOneIsFetchedAgain() = runBlocking {
        // One repository for both reads, so that the second read finds what the first stored.
        val repository = standings()
        repository.getStandings(8).toList().last().getOrThrow()
        server.close()
        // within 90 seconds the cached standings are the only answer
        assertEquals(1, repository.getStandings(8).toList().size)
        // Moves the system clock past the 90-second window, so the stored standings count as
        // stale.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(91))
        // stale: the cached standings, then the fetch, which fails
        val answers = mutableListOf<Result<*>>()
        // Emissions collected before the fetch fails stay in answers; the thrown exception is kept
        // for the check.
        val failure = runCatching { repository.getStandings(8).collect { answers += it } }.exceptionOrNull()
        assertTrue(answers.single().isSuccess)
        assertTrue(failure is ConnectException)
    }

    @Test
    fun anErrorAnswerIsEmittedAsAFailure() = runBlocking {
        // the stand-in has no league 99: 404; nothing was stored before, so the failure stands alone
        val answers = standings().getStandings(99).toList()
        assertTrue(answers.last().exceptionOrNull() is SelteRexApiException)
        // Any emissions before the failure are empty lists, since nothing was stored for league
        // 99.
        assertTrue(answers.dropLast(1).all { it.getOrThrow().isEmpty() })
    }
}
