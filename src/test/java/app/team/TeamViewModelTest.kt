package app.team

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.DataGraph
import app.codec.MovingClock
import app.game.alarmNotifier
import app.game.awaitMain
import app.nav.EntityType
import app.settings.Graph
import app.settings.ScheduleTextFormatter
import app.settings.TeamLogoResolver
import app.settings.ThemeProvider
import app.settings.toggleFavoriteJob
import com.selterex.app.navigation.TeamTab
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

    @After
    fun tearDown() {
        settings.close()
        scope.cancel()
        server.close()
    }

    @Test
    fun theTeamPageShowsItsTabsAndHeaderAndFollowsTheFavouriteToggle() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        runBlocking { data.dataResetter.run() }
        val team = LeagueData.teams.first()
        val resources = ScheduleTextFormatter(context, settings.appInfo)
        val vm = TeamViewModel(
            SavedStateHandle(mapOf("id" to team.id, "tab" to TeamTab.Schedule)),
            ThemeProvider(settings.appConfig, resources, data.teamRepository, scope),
            alarmNotifier(context, data, scope), resources, settings.appConfig, settings.appInfo, settings.teamFavorites,
            data.teamRepository, data.divisionRepository, data.conferenceRepository,
            TeamLogoResolver(context, data.teamRecordsRepository, settings.appConfig, scope), settings.tracker, Dispatchers.IO,
        )
        awaitMain { vm.stateFlow.value.topBarState.favoriteState != null }

        val state = vm.stateFlow.value
        assertEquals(listOf("Roster", "Schedule", "Standings", "Team Stats", "Player Stats", "News"), state.tabs.map { it.label })
        assertEquals(1, state.topBarState.pagerState.currentPage)
        assertEquals(team.name, state.topBarState.title)
        assertEquals(false, state.topBarState.favoriteState!!.favorite)

        runBlocking { settings.teamFavorites.toggleFavoriteJob(team.id, EntityType.Team) }
        awaitMain { vm.stateFlow.value.topBarState.favoriteState!!.favorite }
    }
}
