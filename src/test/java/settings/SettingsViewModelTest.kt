package settings

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.codec.DataGraph
import app.settings.AppComponents
import app.settings.Graph
import app.settings.LogIdRepository
import app.settings.ScheduleTextFormatter
import app.settings.TimeZoneSettings
import app.settings.toggleFavoriteJob
import app.settings2.PreferencesStore
import com.selterex.domain.model.config.ChannelSetting
import com.selterex.domain.model.config.ModeSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val scope = CoroutineScope(SupervisorJob())
    private val graph = Graph(context)
    private val subscription = MutableStateFlow<Boolean?>(null)
    private val logIds = LogIdRepository(PreferencesStore(context))

    @After
    fun tearDown() {
        scope.cancel()
        graph.close()
    }

    // switch 22's time zones and the settings objects of app/di/ServiceProvider
    private fun viewModel() = SettingsViewModel(
        graph.appInfo, graph.appConfig, graph.settingsRepository,
        TimeZoneSettings(graph.channelSettingDataSource, DataGraph(context, scope).calendarRepository, graph.tracker, scope),
        AppComponents(context, graph.appConfig, graph.tracker), logIds,
        ScheduleTextFormatter(context, graph.appInfo), graph.tracker, subscription,
    )

    /** The view model works on the main thread: it is let run until [done]. */
    private fun <T> SettingsViewModel.waitFor(done: (SettingsState) -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            readOnlyState.value?.let(done)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("state not reached: ${readOnlyState.value}")
    }

    @Test
    fun eachRowWritesItsSettingAndTheScreenShowsIt() {
        val vm = viewModel()
        vm.waitFor { it.takeIf { !it.hideScoresToggle && it.tv == BroadcastOption.GameListAndScreen } }

        vm.onHideScores(true)
        vm.waitFor { it.hideScoresToggle.takeIf { it } }
        vm.onTv(BroadcastOption.None)
        vm.waitFor { (it.tv == BroadcastOption.None).takeIf { it } }
        vm.onModeSelected(DarkMode.Night)
        vm.waitFor { (it.darkMode == DarkMode.Night).takeIf { it } }

        runBlocking {
            assertEquals(true, graph.channelSettingDataSource.readStage(1))
            assertEquals(ChannelSetting.None, graph.appConfig.syncSchedule())
        }
        assertEquals(ModeSetting.Night, graph.appConfig.modeSetting)
    }

    @Test
    fun manageSubscriptionOnlyWhenPaidAndThePrivacyRowNotWithoutConsent() {
        var state = viewModel().waitFor { it }
        assertFalse(state.manageSubscriptionSettingAvailable)
        // the stand-in consent SDK requires no consent
        assertFalse(state.consentSettingAvailable)

        runBlocking {
            graph.settingsRepository.setPurchaseVerified(true)
            graph.settingsRepository.loadSettings()
        }
        subscription.value = true
        state = viewModel().waitFor { it }
        assertTrue(state.manageSubscriptionSettingAvailable)
    }

    @Test
    fun theThemeSheetListsFavouritesFirstAndStoresTheChoice() {
        System.setProperty(app.api.BASE_URL_PROPERTY, "http://127.0.0.1:9")
        val data = DataGraph(context, scope)
        runBlocking {
            // no server: the offline seed's teams
            runCatching { data.dataResetter.run() }
            data.teamRepository.loadTeamsById()
            graph.appConfig.run()
            graph.teamFavorites.toggleFavoriteJob(data.teamRepository.activeTeams().last().id, app.nav.EntityType.Team)
        }
        val favourite = data.teamRepository.activeTeams().last()
        val vm = TeamThemeViewModel(
            graph.teamFavorites, data.teamRepository, graph.appInfo, graph.appConfig,
            app.settings.TeamLogoResolver(context, data.teamRecordsRepository, graph.appConfig, scope),
            ScheduleTextFormatter(context, graph.appInfo), graph.tracker,
        )
        val options = vm.uiState.value
        assertEquals("team-${favourite.id}", options.first().id)
        assertEquals(ColorOption.entries.size, options.count { it.value is ColorOption })
        // every team once
        assertEquals(data.teamRepository.activeTeams().size, options.count { it.value is TeamId })

        vm.selectTheme(options.first())
        repeat(500) {
            if (graph.appConfig.theme == com.selterex.domain.model.theme.Theme.Team(favourite.id)) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(com.selterex.domain.model.theme.Theme.Team(favourite.id), graph.appConfig.theme)
    }
}
