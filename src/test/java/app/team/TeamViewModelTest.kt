package app.team

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.AlarmNotifier
import app.codec.DataGraph
import app.codec.MovingClock
import app.codec.PushTokenRepository
import app.database.AlarmStore
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.ApiServices
import app.settings.Graph
import app.settings.LogIdRepository
import app.settings.ScheduleTextFormatter
import app.settings.TeamLogoResolver
import app.settings.ThemeProvider
import app.settings2.PreferencesStore
import app.settings2.PushTokenStore
import com.selterex.app.navigation.TeamTab
import com.selterex.domain.model.push.PushTokenProvider
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import stubs.backend.LeagueData

@RunWith(RobolectricTestRunner::class)
class TeamViewModelTest {
    private val clock = MovingClock(Instant.parse("2026-07-01T20:00:00Z"))
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = BackendServer(0, clock).start().also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl) }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val data = DataGraph(context, scope)
    private val settings = Graph(context)

    init {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        settings.close()
        scope.cancel()
        server.close()
    }

    /** As the graph's factory builds it for Route.Screen.Team(id, tab). */
    private fun viewModel(id: Int): TeamViewModel {
        val resources = ScheduleTextFormatter(context, settings.appInfo)
        val tokens = PushTokenRepository(PushTokenStore(context), object : PushTokenProvider {
            override suspend fun fetchPushToken() = "token-1"
        })
        val alarms = AlarmNotifier(
            AlarmStore(data.helper), tokens, LogIdRepository(PreferencesStore(context)), ApiServices(data.api, data.serializer, 1),
            GameStore(data.helper), data.serializer, scope,
        )
        return TeamViewModel(
            SavedStateHandle(mapOf("id" to id, "tab" to TeamTab.Schedule)),
            ThemeProvider(settings.appConfig, resources, data.teamRepository, scope), alarms, resources, settings.appConfig,
            settings.appInfo, settings.teamFavorites, data.teamRepository, data.divisionRepository, data.conferenceRepository,
            TeamLogoResolver(context, data.teamRecordsRepository, settings.appConfig, scope), settings.tracker, Dispatchers.IO,
        )
    }

    @Test
    fun theTeamPageShowsItsHeaderAndTabsAndTogglesTheFavourite() {
        runBlocking { assertTrue(data.dataResetter.run()) }
        val team = LeagueData.teams.first()
        val vm = viewModel(team.id)
        awaitMain { vm.stateFlow.value.topBarState.info != null }

        val state = vm.stateFlow.value
        assertEquals(team.name, vm.getTeam()?.name)
        assertEquals(team.name, state.topBarState.title)
        assertEquals(
            listOf("Roster", "Schedule", "Standings", "Team Stats", "Player Stats", "News"),
            state.tabs.map { it.label },
        )
        assertEquals(1, state.topBarState.pagerState.currentPage)
        assertFalse(state.topBarState.favoriteState!!.favorite)

        vm.onFavoriteTap()
        awaitMain { vm.stateFlow.value.topBarState.favoriteState!!.favorite }
        assertTrue(team.id in settings.teamFavorites.favoriteIds)
    }
}
