/*
 * Joins the app's data classes over one SQLite database and tests the first load, refreshes and
 * live-game fetches against a BackendServer driven by a MovingClock. Moving the clock changes what
 * the server reports, so a game live at the start can be seen to end four hours later. DataGraph
 * builds every repository eagerly in dependency order, and DataResetter and NodeLink sit on top of
 * the repositories. Each test gets a fresh StandIn, which owns the server, the clock and the
 * graph, and teardown closes it.
 */
package app.codec

import android.content.Context
import android.net.ConnectivityManager
import app.api.createApiService
import app.database.ApiClient
import app.database.ConferenceTable
import app.database.GameStore
import app.database.LeagueStore
import app.database.TeamLoader
import app.db.DatabaseHelper
import app.files.LocalScheduleStore
import app.network.sync.RosterDataSource
import app.network.sync.ScheduleApiHost
import app.network.sync.ScoresApiClient
import app.network.sync.ScoresApiHost
import app.network.sync.TeamApiHost
import app.reset.DataResetter
import app.settings.AppInfoImpl
import app.settings.NetworkChecker
import app.settings.SettingsRepository
import app.settings.loadTeamNameJob
import app.settings2.SettingsStore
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
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.LeagueData
import tables.DivisionTable

/** A clock the test moves, so that the stand-in's games go on. */
class MovingClock(var now: Instant) : Clock() {
    /**
     * Returns the current now on every call, so assigning now moves time for everything that holds
     * this clock.
     */
    override fun instant(): Instant = now
    override fun getZone() = ZoneOffset.UTC
    /**
     * The zone is always UTC; asking for another zone returns this same clock.
     */
    override fun withZone(zone: java.time.ZoneId?) = this
}

/** The data classes joined as app/di/ServiceProvider.kt joins them, over one database. */
class DataGraph(val context: Context, val scope: CoroutineScope) {
    /**
     * The database is named after the app's package, the same file KeyValueStoreTest opens.
     */
    val helper = DatabaseHelper(context, context.packageName + ".db", null, 28, 0)
    val serializer = LocalStore()
    /**
     * Built from the API base URL property, which the server's start has set by then; the
     * interceptor passes requests on unchanged.
     */
    val api = createApiService(serializer.format(), false) { it.proceed(it.request()) }
    val appInfo = AppInfoImpl(context)
    /**
     * Returns a new ApiClient on each call, all over the one helper, so the caches see the same
     * rows.
     */
    fun createCache() = ApiClient(helper, serializer)
    val weekRepository = WeekKeyRepository(GameStore(helper), serializer)
    val teamRepository = TeamRepository(appInfo, TeamDatabase(helper, Dispatchers.IO), weekRepository)
    val gameRepository = GameRepository(appInfo, createCache(), teamRepository, TeamApiHost(api, 0), ScoresApiHost(api, 1))
    val calendarRepository = ScheduleRepository2(appInfo, weekRepository, gameRepository, createCache(), scope)
    val leagueRepository = LeagueRepository(LeagueStore(helper))
    val conferenceRepository = ConferenceRepository(ConferenceTable(helper))
    val divisionRepository = DivisionRepository(DivisionTable(helper, Dispatchers.IO))
    /**
     * Gathers the sources the season load needs: the local schedule file, the API and the league,
     * team and week repositories.
     */
    val seasonScheduleRepository = LeagueSyncDeps(
        LocalScheduleStore(context, serializer), ScoresApiClient(api, 2), LeagueStore(helper), leagueRepository,
        conferenceRepository, divisionRepository, gameRepository, teamRepository, weekRepository,
    )

    val settingsRepository = SettingsRepository(SettingsStore(context, serializer), appInfo)
    val adConfigurationRepository = AdRepository(GameStore(helper), serializer)
    val statsModule = StatsModule(
        settingsRepository, RosterDataSource(api, 0), leagueRepository, conferenceRepository, divisionRepository,
        teamRepository, gameRepository, adConfigurationRepository, weekRepository, appInfo,
    )

    /**
     * The refresh of team records runs in the given scope.
     */
    val teamRecordsRepository = SyncController(ScheduleApiHost(api, 2), gameRepository, GameStore(helper), serializer, scope)
    val scheduleRepository = app.nav.ScheduleRepository(gameRepository, teamRecordsRepository, calendarRepository)

    /** Switch 34's repository is not built yet; NodeLink only holds it. */
    private val standingsRepository = object : CodecProvider {
        // Returns the IO dispatcher and a new Mutex on each call.
        override fun getSerializer() = Dispatchers.IO
        override fun getSession() = kotlinx.coroutines.sync.Mutex()
    }
    val nodeLink = app.sync.NodeLink(scope, appInfo, settingsRepository, statsModule, scheduleRepository, standingsRepository)

    /** As switch 12 builds it for the ScheduleSyncObserver. */
    val dataResetter = DataResetter().apply {
        appInfo = this@DataGraph.appInfo
        connectivityState = NetworkChecker(context.getSystemService(ConnectivityManager::class.java))
        leagueRepository = this@DataGraph.leagueRepository
        seasonScheduleRepository = this@DataGraph.seasonScheduleRepository
        configuration = settingsRepository
        dispatcher = Dispatchers.IO
        resetKey = "reset-2025-05-23"
    }

    /**
     * Reads a game by id through a fresh cache, blocking the caller; null when no row exists.
     */
    fun storedGame(id: Int): Game? = runBlocking { createCache().getGameById(id.toString()) }
}

@RunWith(RobolectricTestRunner::class)
class DataSyncTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, database and
     * clock.
     */
    private val standIn = StandIn()
    private val clock = standIn.clock
    private val server = standIn.server
    private val graph = standIn.data

    @After
    fun tearDown() = standIn.close()

    @Test
    fun withTheStandInDownTheSeedIsLoaded() = runBlocking {
        // The server is closed before the first run, so only the bundled seed can fill the
        // database.
        server.close()
        // the season's fetch fails once the seed is in; the start goes on (InitialLoadTask)
        assertTrue(runCatching { graph.dataResetter.run() }.exceptionOrNull() is java.net.ConnectException)
        // The four teams come from the seed, read back in this order.
        assertEquals(listOf("Coyotes", "Foxes", "Herons", "Owls"), TeamLoader(graph.teamRepository.api).load().map { it.name })
        assertEquals(84, graph.storedGame(80001)!!.homeScore)
        // With no sync done, the stored value is still the build date.
        assertEquals(graph.appInfo.buildDate, graph.settingsRepository.loadTeamNameJob())
        assertTrue(!graph.dataResetter.isAvailable())
    }

    @Test
    fun theFirstLoadTakesTheSeasonOfTheStandIn() = runBlocking {
        // run() returns true once the season is loaded from the server.
        assertTrue(graph.dataResetter.run())

        // After the sync, the stored value is the clock's instant as a string.
        assertEquals(clock.now.toString(), graph.settingsRepository.loadTeamNameJob())
        assertEquals(LeagueData.teams.map { it.id }.toSet(), graph.teamRepository.teamsByIdView.value.keys)
        assertEquals(listOf("East", "West"), graph.conferenceRepository.fetchConferences().map { it.shortName }.sorted())
        val games = server.season.games
        assertEquals(games.first().home.id, graph.storedGame(games.first().id)!!.homeId)
        assertEquals(server.season.year, graph.leagueRepository.leagues.value.single().season)
    }

    /**
     * Calls refreshAppData with the stored value of loadTeamNameJob, which the tests above show
     * holds the build date before a sync and the clock's instant after one.
     */
    private suspend fun CoroutineScope.refresh() =
        refreshAppData(graph.statsModule, graph.settingsRepository.loadTeamNameJob(), "Pixel", false, 2)

    @Test
    fun theStartRefreshFillsTheDatabaseAndAnUpdatedGameFollows() = runBlocking {
        // the start's refresh asks for what changed since the seed was built: everything
        assertEquals(graph.appInfo.buildDate, graph.settingsRepository.loadTeamNameJob())
        graph.nodeLink.refreshSchedules(false)
        // refreshSchedules starts the refresh job; joining it waits until every write is done.
        graph.nodeLink.refresh!!.join()

        assertEquals(LeagueData.teams.map { it.id }.toSet(), graph.teamRepository.teamsByIdView.value.keys)
        assertEquals(listOf(8), graph.leagueRepository.leagues.value.map { it.id })
        assertEquals(clock.now.toString(), graph.settingsRepository.loadTeamNameJob())
        assertTrue(graph.adConfigurationRepository.adConfig.value.waterfalls!!.isNotEmpty())
        assertTrue(GameStore(graph.helper).queryAll("ac") != null)
        val live = server.season.games.first { server.season.state(it, clock.now).live }
        // the app update leaves games in progress out; the live games follow it
        assertTrue(graph.storedGame(live.id)!!.isLive)
        val done = server.season.games.first { server.season.state(it, clock.now).complete }
        assertEquals(GameStatus.Completed, graph.storedGame(done.id)!!.status)

        // Four hours later the server reports the formerly live game as ended, with its final
        // score.
        clock.now = clock.now.plus(Duration.ofHours(4))
        refresh()
        val ended = graph.storedGame(live.id)!!
        assertEquals(GameStatus.Completed, ended.status)
        assertEquals(server.season.state(live, clock.now).homeScore, ended.homeScore)
    }

    @Test
    fun aLiveGameIsFetchedAgainAndItsEndReachesTheDatabase() = runBlocking {
        val live = server.season.games.first { server.season.state(it, clock.now).live }
        val first = graph.gameRepository.fetchGame(live.id, null).getOrThrow()
        assertTrue(graph.storedGame(live.id)!!.isLive)

        clock.now = clock.now.plus(Duration.ofHours(4))
        // The collector is started before the fetch so that the fetch's emission on gamesFlow is
        // not missed.
        val signal = async(Dispatchers.IO) { graph.gameRepository.gamesFlow.first() }
        // Yields until the subscription is counted, since async may not have started collecting
        // yet.
        while (graph.gameRepository.gamesState.subscriptionCount.value == 0) yield()
        // Passing the first result as the earlier game lets the repository compare old and new.
        val ended = graph.gameRepository.fetchGame(live.id, first).getOrThrow()
        signal.await()
        assertEquals(GameStatus.Completed, ended.status)
        assertEquals(ended.homeScore, graph.storedGame(live.id)!!.homeScore)
    }

    @Test
    fun theLiveGamesAreFetchedAtMostOnceAMinute() = runBlocking {
        val live = server.season.games.first { server.season.state(it, clock.now).live }
        assertTrue(graph.scheduleRepository.refresh())
        assertTrue(graph.storedGame(live.id)!!.isLive)
        // The clock has not moved, so the second refresh must succeed without the server.
        server.close()
        assertTrue(graph.scheduleRepository.refresh())
    }

    @Test
    fun gamesTheServerRemovesLeaveTheDatabase() = runBlocking {
        // Three games with only ids, league 8, teams and start set.
        val games = server.season.games.take(3).map { Game(id = it.id, leagueId = 8, homeId = it.home.id, awayId = it.away.id, start = it.start) }
        // Saves all three with no removals.
        SaveAllTask(games, null, graph.gameRepository)()
        // Saves nothing and removes the second game's id; the first and third must remain.
        SaveAllTask(null, listOf(games[1].id), graph.gameRepository)()
        assertEquals(games[0].id, graph.storedGame(games[0].id)!!.id)
        assertNull(graph.storedGame(games[1].id))
        assertTrue(graph.storedGame(games[2].id) != null)
    }
}
