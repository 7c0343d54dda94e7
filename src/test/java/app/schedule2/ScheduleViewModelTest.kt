package app.schedule2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.DataGraph
import app.codec.MovingClock
import app.codec.ScheduleFiltersRepository
import app.database.GameStore
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.Graph
import app.settings.NetworkChecker
import app.settings.ScheduleTextFormatter
import app.settings.TeamLogoResolver
import app.settings.TipStateManager
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.yield
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class ScheduleViewModelTest {
    private val clock = MovingClock(Instant.now())
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: BackendServer
    private lateinit var scope: CoroutineScope
    private lateinit var data: DataGraph
    private lateinit var settings: Graph
    private lateinit var filters: ScheduleFiltersRepository
    private lateinit var viewModel: ScheduleViewModel

    @Before
    fun setUp() {
        server = BackendServer(0, clock).start()
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        data = DataGraph(context, scope)
        settings = Graph(context)
        // the start's first load, as InitialLoadTask runs it
        await {
            data.dataResetter.run()
            data.teamRepository.loadTeamsById()
            data.calendarRepository.refresh()
        }
        filters = ScheduleFiltersRepository(GameStore(data.helper), data.serializer)
        val text = ScheduleTextFormatter(context, data.appInfo)
        viewModel = ScheduleViewModel(
            data.appInfo, data.teamRepository, data.scheduleRepository, filters, settings.appConfig, text,
            settings.tracker, settings.settingsRepository, data.conferenceRepository, data.divisionRepository,
            ConnectivityNotifier(ConnectivityMonitor(NetworkChecker(connectivity), connectivity), text),
            TeamLogoResolver(context, data.teamRecordsRepository, settings.appConfig, scope),
            TipStateManager(context, data.serializer, GameStore(data.helper), settings.appConfig),
        )
        await { viewModel.refreshSchedule(false) }
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
        settings.close()
    }

    /** Runs [block] off the main thread while the main looper serves the view model's scope. */
    private fun <T> await(block: suspend () -> T): T {
        val result = scope.async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    private fun day(instant: Instant): LocalDate = instant.atZone(ZoneId.systemDefault()).toLocalDate()

    /** The stand-in's games of the day the list opens on: today, or the season's next day with games. */
    private fun expectedDay(): Pair<LocalDate, List<Int>> {
        val days = server.season.games.groupBy { day(it.start) }
        val today = LocalDate.now()
        val shown = days.keys.filter { !it.isBefore(today) }.minOrNull() ?: days.keys.max()
        return shown to days.getValue(shown).sortedBy { it.start }.map { it.id }
    }

    private fun gameIds() = viewModel.state.value.screenState.items.filterIsInstance<GameItem>().map { it.id }

    @Test
    fun theListShowsTheStandInsGamesOfToday() {

        val (shown, ids) = expectedDay()
        val state = viewModel.state.value
        assertFalse(state.showLoadingState)
        assertEquals(ids.toSet(), gameIds().toSet())
        val calendar = state.screenState.calendarState!!
        assertEquals(shown.toString(), calendar.items[calendar.selectedIndex].key)
        assertEquals(null, state.screenState.emptyState)
        assertEquals(null, state.topBarState.subtitle)
    }

    @Test
    fun aTeamFilterNarrowsTheListAndClearingItBringsAllBack() {
        val (_, ids) = expectedDay()
        val game = server.season.game(ids.first())!!
        await {
            filters.updateFilters(ScheduleFilters.Empty.copy(teams = setOf(game.home.id)))
            viewModel.refreshSchedule(false)
        }

        val items = viewModel.state.value.screenState.items.filterIsInstance<GameItem>()
        assertEquals(listOf(game.id), items.map { it.id })
        assertTrue(items.single().homeTeam.isFavorite)
        assertEquals(game.home.name, viewModel.state.value.topBarState.subtitle)
        assertTrue(viewModel.state.value.screenState.showClearFilterLink)

        viewModel.onClearFilters()
        await { while (filters.currentFilters() != ScheduleFilters.Empty) yield(); viewModel.refreshSchedule(false) }
        assertEquals(ids.toSet(), gameIds().toSet())
        assertFalse(viewModel.state.value.screenState.showClearFilterLink)
    }

    @Test
    fun aDayWithoutGamesShowsTheEmptyState() {
        val (shown, _) = expectedDay()
        // a day of the calendar other than the shown one, then a team that plays no game that day
        val other = server.season.games.first { day(it.start) != shown }
        val otherIndex = viewModel.state.value.screenState.calendarState!!.items.indexOfFirst { it.key == day(other.start).toString() }
        viewModel.selectedDate = day(other.start)
        val idle = server.season.games.flatMap { it.teams() }.first { t -> server.season.games.none { day(it.start) == day(other.start) && t in it.teams() } }
        await {
            filters.updateFilters(ScheduleFilters.Empty.copy(teams = setOf(idle.id)))
            viewModel.refreshSchedule(false)
        }

        val state = viewModel.state.value.screenState
        assertEquals(otherIndex, state.calendarState!!.selectedIndex)
        assertTrue(state.items.isEmpty())
        assertEquals(com.sports.schedules.scores.basketball.women.wnba.R.string.no_games_scheduled, state.emptyState)
        assertTrue(state.showClearFilterLink)
    }
}
