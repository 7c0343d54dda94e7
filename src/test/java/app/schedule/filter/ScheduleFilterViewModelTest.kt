package app.schedule.filter

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.DataGraph
import app.codec.MovingClock
import app.codec.ScheduleFiltersRepository
import app.database.GameStore
import app.settings.Graph
import app.settings.ScheduleTextFormatter
import app.settings.TeamLogoResolver
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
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
import stubs.backend.LeagueData

@RunWith(RobolectricTestRunner::class)
class ScheduleFilterViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: BackendServer
    private lateinit var scope: CoroutineScope
    private lateinit var data: DataGraph
    private lateinit var settings: Graph
    private lateinit var filters: ScheduleFiltersRepository

    @Before
    fun setUp() {
        server = BackendServer(0, MovingClock(Instant.now())).start()
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        data = DataGraph(context, scope)
        settings = Graph(context)
        filters = ScheduleFiltersRepository(GameStore(data.helper), data.serializer)
        await {
            data.dataResetter.run()
            data.teamRepository.loadTeamsById()
        }
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
        settings.close()
    }

    private fun <T> await(block: suspend () -> T): T {
        val result = scope.async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    private fun newViewModel() = ScheduleFilterViewModel(
        data.appInfo, settings.teamFavorites, ScheduleTextFormatter(context, data.appInfo), filters, settings.appConfig,
        TeamLogoResolver(context, data.teamRecordsRepository, settings.appConfig, scope), data.leagueRepository,
        settings.tracker, data.conferenceRepository, data.divisionRepository, data.teamRepository,
        settings.settingsRepository, Dispatchers.IO, scope,
    )

    private fun ScheduleFilterViewModel.items(): List<FilterStateItem> {
        await { while (filterState.value.items.isEmpty()) kotlinx.coroutines.delay(10) }
        return filterState.value.items
    }

    @Test
    fun theSheetListsTeamsThenConferences() {
        val items = newViewModel().items()

        val teams = items.takeWhile { it is TeamRowItem }.map { (it as TeamRowItem).teamName.text(false) }
        // every team of the stand-in, by location and name
        assertEquals(LeagueData.teams.size, teams.size)
        assertTrue(LeagueData.teams.all { t -> teams.any { it.endsWith(" " + t.name) } })
        val headers = items.filterIsInstance<ScheduleFilterItem.HeaderItem>().map { it.label }
        // the stand-in's league has conferences and no divisions
        assertEquals(listOf("Conferences"), headers)
        assertEquals(LeagueData.conferences.size, items.filterIsInstance<RowItem>().count { it.filterItem is ConferenceId })
        assertTrue(items.filterIsInstance<RowItem>().none { it.isChecked })
    }

    @Test
    fun aTappedTeamIsCheckedAndSavedWhenTheSheetCloses() {
        val store = ViewModelStore()
        val viewModel = newViewModel()
        store.put("filter", viewModel)
        val team = viewModel.items().filterIsInstance<TeamRowItem>().first()

        viewModel.onItemTap(team)
        await { while (viewModel.filterState.value.items.filterIsInstance<TeamRowItem>().none { it.isChecked }) kotlinx.coroutines.delay(10) }
        // nothing is saved while the sheet is open
        assertEquals(ScheduleFilters.Empty, filters.currentFilters())

        store.clear()
        await { while (filters.currentFilters() == ScheduleFilters.Empty) kotlinx.coroutines.delay(10) }
        assertEquals(setOf((team.filterItem as TeamId).id), filters.currentFilters().teams)

        // the next sheet opens with it checked; clearing unchecks everything
        val next = newViewModel()
        assertTrue(next.items().filterIsInstance<TeamRowItem>().single { it.isChecked }.id == team.id)
        next.clearFilters()
        await { while (next.filterState.value.items.filterIsInstance<TeamRowItem>().any { it.isChecked }) kotlinx.coroutines.delay(10) }
    }
}
