/*
 * Runs the start graph against a local BackendServer and checks the schedule widget updater. The
 * first test initializes the observer as a first load, then waits for the background refresh and
 * the calendar refresh and asks the updater to refresh. It compares the updater's state with the
 * games stored for the next available date. The second test marks the network online and runs the
 * live update twice in a row; it shows that the second run leaves the cleared live games absent,
 * so no second fetch happened.
 */
package app.widget

import android.app.AlarmManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.SaveAllTask
import app.codec.ScheduleForDateLoader
import app.settings.NetworkChecker
import app.settings.ScheduleTextFormatter
import app.settings.ThemeProvider
import app.startup.StartGraph
import app.startup.StartedOwner
import app.widget.schedule.LiveUpdateCoroutine
import app.widget.schedule.ScheduleWidgetUpdater
import com.selterex.domain.model.game.isLive
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/** The home-screen widget's state from the games the first load put in the database (switch 46 of app/di/ServiceProvider). */
@RunWith(RobolectricTestRunner::class)
class WidgetStateTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: BackendServer
    private lateinit var scope: CoroutineScope
    private lateinit var graph: StartGraph

    @Before
    fun setUp() {
        server = BackendServer(0).start()
        // Points the app's API at this server; tearDown clears the property so later tests do not
        // inherit it.
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        graph = StartGraph(context, scope)
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
        System.clearProperty(BASE_URL_PROPERTY)
    }

    /**
     * Taking the formatter as a parameter lets a test compute the expected title with the same
     * instance the updater uses.
     */
    private fun updater(resources: ScheduleTextFormatter = ScheduleTextFormatter(context, graph.data.appInfo)) = graph.data.let { data ->
        ScheduleWidgetUpdater(
            context, context.getSystemService(AlarmManager::class.java)!!, data.appInfo, graph.observer, graph.appConfig,
            data.teamRepository, NetworkChecker(context.getSystemService(ConnectivityManager::class.java)), graph.favorites,
            data.scheduleRepository, data.conferenceRepository, data.divisionRepository, graph.teamLogos, resources,
            graph.alarmNotifier, graph.filters, data.leagueRepository,
            ThemeProvider(graph.appConfig, resources, data.teamRepository, scope),
        )
    }

    @Test
    fun theWidgetListsTheDaysGamesLiveFirst() = runBlocking {
        graph.observer.initialize(firstLoad = true, owner = StartedOwner())
        val data = graph.data
        // the start's background refresh settles the schedule's dates first
        data.nodeLink.refresh?.join()
        data.calendarRepository.refresh()
        val resources = ScheduleTextFormatter(context, data.appInfo)
        val updater = updater(resources)
        updater.refresh()
        val deadline = System.currentTimeMillis() + 30_000
        // Polls for up to 30 seconds; if the state stays empty, the assertions below fail instead
        // of hanging.
        while (updater.stateHolder.value.games.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)

        // The expected games are read straight from the repository for the date the widget should
        // pick.
        val day = data.scheduleRepository.nextAvailableDate(LocalDate.now())
        val stored = ScheduleForDateLoader(data.gameRepository, day).load()
        val state = updater.stateHolder.value
        assertEquals(stored.map { it.id }.toSet(), state.games.map { it.gameId }.toSet())
        // live games lead the list
        val liveIds = stored.filter { it.isLive }.map { it.id }.toSet()
        // Compared as sets because order among live games is not checked, only that they fill the
        // first positions; with 2 live games out of 6, the first two ids must be exactly those
        // two.
        assertEquals(liveIds, state.games.take(liveIds.size).map { it.gameId }.toSet())
        // The title uses the relative day name when the formatter gives one, otherwise the short
        // date.
        assertEquals(resources.getRelativeDayName(day) ?: resources.formatShortDate(day), state.title)
        assertTrue(state.refreshText.startsWith("updated "))
        val first = stored.first { it.id == state.games.first().gameId }
        assertEquals(first.homeTeam!!.primaryName, state.games.first().homeTeam.name)
    }

    @Test
    fun theWidgetFetchesTheLiveGamesAtMostOnceInTenSeconds() = runBlocking {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Gives the active network the internet capability so NetworkChecker reports online and
        // the live update is allowed to fetch.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val updater = updater()
        val live = server.season.games.filter { server.season.state(it, Instant.now()).live }.map { it.id }
        // The season must have games live at this instant, or the test proves nothing.
        assertTrue(live.isNotEmpty())

        LiveUpdateCoroutine(updater, scope).run()
        assertTrue(live.all { graph.data.storedGame(it) != null })
        // After this call, the assertion below needs none of the live games stored once the second
        // run ends, so that run must not fetch them again.
        SaveAllTask(null, live, graph.data.gameRepository)()
        LiveUpdateCoroutine(updater, scope).run()
        assertTrue(live.none { graph.data.storedGame(it) != null })
    }
}
