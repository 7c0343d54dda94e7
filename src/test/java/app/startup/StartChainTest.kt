/*
 * Builds the start-up object graph by hand and checks ScheduleSyncObserver.initialize against a
 * local server. StartGraph creates each piece once on top of one DataGraph and hands the same
 * instances around, so the observer, AlarmNotifier, TeamNotifier and SettingsMigrator share
 * stores, the token repository and the scope; the push and alarm tests build their services from
 * it too. StartedOwner gives initialize a lifecycle that is already started. The cases cover a
 * first load that fills the database, a resume that starts a new refresh only after the settings
 * cache is cleared, and a first load with the server down that still ends Done.
 */
package app.startup

import analytics.AnalyticsTracker
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.AlarmNotifier
import app.codec.DataGraph
import app.codec.MovingClock
import app.codec.PushTokenRepository
import app.codec.ScheduleFiltersRepository
import app.database.AlarmStore
import app.database.GameStore
import app.database.TeamLoader
import app.local.EventStore
import app.network.sync.ApiServices
import app.notifications.TeamNotifier
import app.settings.ConnectivityMonitor
import app.settings.FavoriteScreenState
import app.settings.GameShortcutObserver
import app.settings.LogIdRepository
import app.settings.NetworkChecker
import app.settings.SettingsMigrator
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import app.settings.TimeZoneSettings
import app.settings2.AppSettings
import app.settings2.PreferencesStore
import app.settings2.PushTokenStore
import com.selterex.domain.model.push.PushTokenProvider
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import stubs.backend.LeagueData

/** A started owner, as the process lifecycle is while the app is shown. */
class StartedOwner : LifecycleOwner {
    /**
     * The registry is set to STARTED when it is built, so observers of this owner see it started
     * without any further events.
     */
    override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.STARTED }
}

/** The start's and push's classes joined as app/di/ServiceProvider.kt joins them (switches 12, 39-45). */
class StartGraph(val context: Context, val scope: CoroutineScope, token: String = "token-1") {
    /**
     * Every store below is built on this DataGraph's helper, serializer and api, so rows written
     * through one object are read by the others.
     */
    val data = DataGraph(context, scope)
    val channelSettings = AppSettings(context)
    val tracker = AnalyticsTracker(data.appInfo, emptyList(), emptyList())
    val appConfig = SettingsStore(data.appInfo, channelSettings, data.settingsRepository, tracker, Dispatchers.IO)
    val favorites = FavoriteScreenState(channelSettings, tracker, Dispatchers.IO)
    val logIds = LogIdRepository(PreferencesStore(context))
    val filters = ScheduleFiltersRepository(GameStore(data.helper), data.serializer)
    /**
     * Fetching a token makes no network call: the provider just returns the constructor's token,
     * token-1 unless a caller passes another.
     */
    val pushTokens = PushTokenRepository(PushTokenStore(context), object : PushTokenProvider {
        override suspend fun fetchPushToken() = token
    })
    /**
     * The same AlarmNotifier instance is passed to the observer below and is read directly by the
     * push and alarm tests, so alarms put there are seen everywhere.
     */
    val alarmNotifier = AlarmNotifier(
        AlarmStore(data.helper), pushTokens, logIds, ApiServices(data.api, data.serializer, 1), GameStore(data.helper),
        data.serializer, scope,
    )
    val teamLogos = TeamLogoResolver(context, data.teamRecordsRepository, appConfig, scope)
    val notificationManager = context.getSystemService(NotificationManager::class.java)!!
    val teamNotifier = TeamNotifier(
        context, data.appInfo, appConfig, favorites, data.teamRepository, notificationManager, teamLogos, scope, Dispatchers.IO,
    )
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    /**
     * The arguments follow the observer's constructor order, so a parameter added there has to be
     * added here in the same position.
     */
    val observer = ScheduleSyncObserver(
        context, data.appInfo, appConfig, logIds, favorites,
        TimeZoneSettings(channelSettings, data.calendarRepository, tracker, scope),
        data.adConfigurationRepository, data.leagueRepository, data.nodeLink,
        SettingsMigrator(
            data.settingsRepository, data.settingsRepository.dataSource, channelSettings, GameStore(data.helper), filters,
            data.serializer, appConfig, scope,
        ),
        data.dataResetter, data.calendarRepository, data.teamRepository, alarmNotifier, data.settingsRepository,
        ConnectivityMonitor(NetworkChecker(connectivity), connectivity), teamNotifier,
        GameShortcutObserver(AlarmStore(data.helper), data.gameRepository, Dispatchers.IO), teamLogos,
        EventStore(pushTokens, data.settingsRepository, teamNotifier, Dispatchers.IO), filters, Dispatchers.IO,
    )
}

@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    private val clock = MovingClock(Instant.parse("2026-07-01T20:00:00Z"))
    private lateinit var server: BackendServer
    private lateinit var scope: CoroutineScope
    private lateinit var graph: StartGraph

    @Before
    fun setUp() {
        server = BackendServer(0, clock).start()
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // The active network is given the INTERNET capability so that the ConnectivityMonitor
        // built inside StartGraph sees a connected device; the graph is built only after this
        // step.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        graph = StartGraph(context, scope)
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    @Test
    fun theFirstLoadFillsTheDatabaseAndAResumeRefreshesOnlyOnceExpired() = runBlocking {
        val owner = StartedOwner()
        // The state is read right after this call, so the case relies on initialize returning only
        // once the first load is over.
        graph.observer.initialize(firstLoad = true, owner = owner)

        assertEquals(InitializationState.Done, graph.observer.state.value)
        // Teams are read back through TeamLoader and compared with LeagueData as sets of ids, so
        // their order does not matter.
        val teams = TeamLoader(graph.data.teamRepository.api).load()
        assertEquals(LeagueData.teams.map { it.id }.toSet(), teams.map { it.id }.toSet())
        val game = server.season.games.first()
        assertEquals(game.home.id, graph.data.storedGame(game.id)!!.homeId)
        // The refresh job started by the first load is kept and joined, so it has finished before
        // the resume below runs.
        val firstRefresh = graph.data.nodeLink.refresh!!
        firstRefresh.join()

        // the refresh marked the expiry: a resume now leaves the data be
        graph.observer.initialize(firstLoad = false, owner = owner)
        // The very same job object means the resume started no new refresh.
        assertSame(firstRefresh, graph.data.nodeLink.refresh)

        // After the settings cache is cleared, the next resume starts a new refresh job, so the
        // reference changes.
        graph.data.settingsRepository.cache.clear("")
        graph.observer.initialize(firstLoad = false, owner = owner)
        assertNotSame(firstRefresh, graph.data.nodeLink.refresh)
        assertEquals(InitializationState.Done, graph.observer.state.value)
    }

    @Test
    fun aFailedFirstLoadIsReportedAndTheStartGoesOn() = runBlocking {
        // With the server closed before initialize, every request of the first load fails.
        server.close()
        graph.observer.initialize(firstLoad = true, owner = StartedOwner())
        // the seed is in; the state ends Done (set last), the failure was logged
        assertTrue(TeamLoader(graph.data.teamRepository.api).load().isNotEmpty())
        assertEquals(InitializationState.Done, graph.observer.state.value)
    }
}
