package app.codec

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.api.createApiService
import app.database.ApiClient
import app.database.ConferenceTable
import app.database.GameStore
import app.database.LeagueStore
import app.database.TeamLoader
import app.db.DatabaseHelper
import app.files.LocalScheduleStore
import app.network.sync.ScoresApiClient
import app.network.sync.ScoresApiHost
import app.network.sync.TeamApiHost
import app.settings.AppInfoImpl
import app.storage.LocalStore
import app.storage.TeamDatabase
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.GameStatus
import com.selterex.domain.model.game.isLive
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.LeagueData
import tables.DivisionTable

/** A clock the test moves, so that the stand-in's games go on. */
class MovingClock(var now: Instant) : Clock() {
    override fun instant(): Instant = now
    override fun getZone() = ZoneOffset.UTC
    override fun withZone(zone: java.time.ZoneId?) = this
}

/** The data classes joined as app/di/ServiceProvider.kt joins them, over one database. */
class DataGraph(val context: Context, val scope: CoroutineScope) {
    val helper = DatabaseHelper(context, context.packageName + ".db", null, 28, 0)
    val serializer = LocalStore()
    val api = createApiService(serializer.format(), false) { it.proceed(it.request()) }
    val appInfo = AppInfoImpl(context)
    fun createCache() = ApiClient(helper, serializer)
    val weekRepository = WeekKeyRepository(GameStore(helper), serializer)
    val teamRepository = TeamRepository(appInfo, TeamDatabase(helper, Dispatchers.IO), weekRepository)
    val gameRepository = GameRepository(appInfo, createCache(), teamRepository, TeamApiHost(api, 0), ScoresApiHost(api, 1))
    val calendarRepository = ScheduleRepository2(appInfo, weekRepository, gameRepository, createCache(), scope)
    val leagueRepository = LeagueRepository(LeagueStore(helper))
    val conferenceRepository = ConferenceRepository(ConferenceTable(helper))
    val divisionRepository = DivisionRepository(DivisionTable(helper, Dispatchers.IO))
    val seasonScheduleRepository = LeagueSyncDeps(
        LocalScheduleStore(context, serializer), ScoresApiClient(api, 2), LeagueStore(helper), leagueRepository,
        conferenceRepository, divisionRepository, gameRepository, teamRepository, weekRepository,
    )

    fun storedGame(id: Int): Game? = runBlocking { createCache().getGameById(id.toString()) }
}

@RunWith(RobolectricTestRunner::class)
class DataSyncTest {
    private val clock = MovingClock(Instant.parse("2026-07-01T20:00:00Z"))
    private lateinit var server: BackendServer
    private lateinit var scope: CoroutineScope
    private lateinit var graph: DataGraph

    @Before
    fun setUp() {
        server = BackendServer(0, clock).start()
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        graph = DataGraph(ApplicationProvider.getApplicationContext(), scope)
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    @Test
    fun theSeasonOfTheStandInReplacesTheSeed() = runBlocking {
        val deps = graph.seasonScheduleRepository
        LeagueLoader(deps)(this)
        graph.leagueRepository.load()
        assertEquals(4, TeamLoader(deps.teamRepo.api).load().size)

        val league = graph.leagueRepository.leagues.value.single()
        assertEquals(clock.now.toString(), ScheduleSaver(deps, league)())

        assertEquals(LeagueData.teams.map { it.id }.toSet(), graph.teamRepository.teamsByIdView.value.keys)
        assertEquals(listOf("East", "West"), graph.conferenceRepository.fetchConferences().map { it.shortName }.sorted())
        val games = server.season.games
        assertEquals(games.first().home.id, graph.storedGame(games.first().id)!!.homeId)
        assertEquals(server.season.year, graph.leagueRepository.leagues.value.single().season)
    }

    @Test
    fun aLiveGameIsFetchedAgainAndItsEndReachesTheDatabase() = runBlocking {
        val live = server.season.games.first { server.season.state(it, clock.now).live }
        val first = graph.gameRepository.fetchGame(live.id, null).getOrThrow()
        assertTrue(graph.storedGame(live.id)!!.isLive)

        clock.now = clock.now.plus(Duration.ofHours(4))
        val signal = async(Dispatchers.IO) { graph.gameRepository.gamesFlow.first() }
        while (graph.gameRepository.gamesState.subscriptionCount.value == 0) yield()
        val ended = graph.gameRepository.fetchGame(live.id, first).getOrThrow()
        signal.await()
        assertEquals(GameStatus.Completed, ended.status)
        assertEquals(ended.homeScore, graph.storedGame(live.id)!!.homeScore)
    }

    @Test
    fun gamesTheServerRemovesLeaveTheDatabase() = runBlocking {
        val games = server.season.games.take(3).map { Game(id = it.id, leagueId = 8, homeId = it.home.id, awayId = it.away.id, start = it.start) }
        SaveAllTask(games, null, graph.gameRepository)()
        SaveAllTask(null, listOf(games[1].id), graph.gameRepository)()
        assertEquals(games[0].id, graph.storedGame(games[0].id)!!.id)
        assertNull(graph.storedGame(games[1].id))
        assertTrue(graph.storedGame(games[2].id) != null)
    }
}
