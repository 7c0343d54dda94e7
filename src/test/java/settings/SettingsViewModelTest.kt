/*
 * Tests the settings view model built directly from a Graph of settings stores and a DataGraph of
 * network and database objects, with analytics events recorded in graph.events. Each test builds
 * the view model with viewModel(), changes a setting or taps a row, and then idles the main looper
 * through waitFor or a bounded loop until the state or a store shows the result. Tests that call
 * startServer can read the requests the app sent back from the server. tearDown cancels the shared
 * scope, closes the graph's DataStores so the next Graph can reopen their files, closes any
 * server, and resets the consent status.
 */
package settings

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.AlarmNotifier
import app.codec.DataGraph
import app.codec.PushTokenRepository
import app.database.AlarmLoader
import app.database.AlarmStore
import app.database.GameStore
import app.network.sync.ApiServices
import app.settings.AppComponents
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.DeviceDiagnostics
import app.settings.NetworkChecker
import app.settings.Graph
import app.settings.LogIdRepository
import app.settings.ScheduleTextFormatter
import app.settings.TimeZoneSettings
import app.settings.toggleFavoriteJob
import app.ui2.getTeamDisplayNames
import app.settings2.PreferencesStore
import app.settings2.PushTokenStore
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.model.alarm.AlarmMessage
import com.selterex.domain.model.push.PushTokenProvider
import com.selterex.domain.model.config.ChannelSetting
import com.selterex.domain.model.config.ModeSetting
import com.selterex.domain.model.team.Team
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val scope = CoroutineScope(SupervisorJob())
    private val graph = Graph(context)
    /**
     * This starts as null. The subscription test sets it to true before it builds a second view
     * model.
     */
    private val subscription = MutableStateFlow<Boolean?>(null)
    private val logIds = LogIdRepository(PreferencesStore(context))
    private val pushTokens = PushTokenRepository(PushTokenStore(context), object : PushTokenProvider {
        override suspend fun fetchPushToken() = "token-7"
    })
    private var server: BackendServer? = null
    /**
     * This is assigned inside viewModel(), so a test must build the view model before it reads it.
     */
    private lateinit var alarms: AlarmNotifier

    /** The backend stand-in, which the data graph made after it is pointed at. */
    private fun startServer() = BackendServer(0).start().also {
        server = it
        System.setProperty(BASE_URL_PROPERTY, it.baseUrl)
    }

    @After
    fun tearDown() {
        scope.cancel()
        graph.close()
        server?.close()
        // The consent test changes this shared status, so it is put back here for the next test.
        UserMessagingPlatform.status = ConsentInformation.ConsentStatus.NOT_REQUIRED
    }

    // switch 22's time zones, the settings objects of app/di/ServiceProvider and the factory's entry
    private fun viewModel(): SettingsViewModel {
        // Each call makes a fresh DataGraph on the shared scope. Two calls in one test therefore
        // give view models with separate data objects over the same Graph stores.
        val data = DataGraph(context, scope)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val checker = NetworkChecker(connectivity)
        val formatter = ScheduleTextFormatter(context, graph.appInfo)
        val timeZones = TimeZoneSettings(graph.channelSettingDataSource, data.calendarRepository, graph.tracker, scope)
        alarms = AlarmNotifier(
            AlarmStore(data.helper), pushTokens, logIds, ApiServices(data.api, data.serializer, 1), GameStore(data.helper),
            data.serializer, scope,
        )
        return SettingsViewModel(
            graph.appInfo, graph.appConfig, graph.settingsRepository, timeZones,
            AppComponents(context, graph.appConfig, graph.tracker), logIds, formatter, graph.tracker, subscription,
            alarms, pushTokens, ConnectivityNotifier(ConnectivityMonitor(checker, connectivity), formatter), checker,
            DeviceDiagnostics(
                context, graph.settingsRepository, graph.appInfo, data.adConfigurationRepository, logIds, connectivity,
                timeZones, ApiServices(data.api, data.serializer, 1), graph.appConfig, data.teamRepository,
                graph.teamFavorites, Dispatchers.IO,
            ),
            data.teamRepository,
        )
    }

    /** The view model works on the main thread: it is let run until [done]. */
    private fun <T> SettingsViewModel.waitFor(done: (SettingsState) -> T?): T {
        // This runs up to 500 rounds of idling the main looper and sleeping 10 ms, roughly five
        // seconds in all. It returns the first non-null result of done, so a predicate hands back
        // a value, or true through takeIf, to stop, and null to keep waiting.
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
        // The test waits for the default values first, so the later waits see the changes rather
        // than the initial state.
        vm.waitFor { it.takeIf { !it.hideScoresToggle && it.tv == BroadcastOption.GameListAndScreen } }

        vm.onHideScores(true)
        vm.waitFor { it.hideScoresToggle.takeIf { it } }
        vm.onTv(BroadcastOption.None)
        vm.waitFor { (it.tv == BroadcastOption.None).takeIf { it } }
        vm.onModeSelected(DarkMode.Night)
        // the app's night mode switches too
        vm.waitFor { (it.darkMode == DarkMode.Night && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES).takeIf { it } }

        // The written values are read back from the stores themselves, not from the view model's
        // state.
        runBlocking {
            assertEquals(true, graph.channelSettingDataSource.readStage(1))
            assertEquals(ChannelSetting.None, graph.appConfig.syncSchedule())
        }
        assertEquals(ModeSetting.Night, graph.appConfig.modeSetting)
    }

    @Test
    fun aSwitchReadsBackFromANewStoreAndTheListsFollowIt() {
        val vm = viewModel()
        vm.waitFor { it.takeIf { !it.longTeamNamesToggle } }
        vm.onLongNames(true)
        vm.waitFor { it.longTeamNamesToggle.takeIf { it } }

        // Closing the first Graph lets the new Graph's DataStores open the same files, so the
        // long-names switch is read back from what was stored.
        graph.close()
        val again = Graph(context)
        // Settings are loaded before the name is built. With long names on, location and name are
        // joined, giving "Minneapolis Loons".
        runBlocking { again.appConfig.run() }
        val team = Team(id = 1, leagueId = 8, location = "Minneapolis", name = "Loons")
        assertEquals("Minneapolis Loons", team.getTeamDisplayNames(again.appConfig).name)
        again.close()
    }

    @Test
    fun manageSubscriptionOnlyWhenPaidAndThePrivacyRowNotWithoutConsent() {
        var state = viewModel().waitFor { it }
        assertFalse(state.manageSubscriptionSettingAvailable)
        // the stand-in consent SDK requires no consent
        assertFalse(state.consentSettingAvailable)

        runBlocking {
            // The purchase is marked verified and settings are reloaded before the flag is set. A
            // new view model is then built, so its first state reflects all of these.
            graph.settingsRepository.setPurchaseVerified(true)
            graph.settingsRepository.loadSettings()
        }
        subscription.value = true
        state = viewModel().waitFor { it }
        assertTrue(state.manageSubscriptionSettingAvailable)
    }

    @Test
    fun theThemeSheetListsFavouritesFirstAndStoresTheChoice() {
        // The base URL points where the test expects no server, so runCatching absorbs the failed
        // reset and the teams come from the offline seed.
        System.setProperty(app.api.BASE_URL_PROPERTY, "http://127.0.0.1:9")
        val data = DataGraph(context, scope)
        runBlocking {
            // no server: the offline seed's teams
            runCatching { data.dataResetter.run() }
            data.teamRepository.loadTeamsById()
            graph.appConfig.run()
            // The last active team is made a favourite, so the sheet must list it first with the
            // id "team-<id>".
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

    @Test
    fun theFeedbackRowSendsTheDeviceDiagnostics() {
        val server = startServer()
        val vm = viewModel()
        vm.waitFor { it }
        vm.onFeedback()
        repeat(500) {
            // The test waits for the "feedback" event recorded by the graph's listener, which the
            // final assertion checks again.
            if (graph.events.any { it.first == "feedback" }) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exactly one device-info request must have reached the server. Its fields are compared as
        // string content, so a boolean false reads as "false".
        val sent = server.received("/req/device-info").single().json.jsonObject
        assertEquals(graph.appInfo.app.shortName, sent["l"]!!.jsonPrimitive.content)
        assertEquals("false", sent["ar"]!!.jsonPrimitive.content)
        assertTrue(graph.events.any { it.first == "feedback" })
    }

    @Test
    fun clearingNotificationsEmptiesTheServersAlertsTheStoredOnesAndTheToken() {
        val server = startServer()
        val vm = viewModel()
        vm.waitFor { it }
        runBlocking {
            pushTokens.saveToken("token-7")
            alarms.sendAlarms(Alarm(score = true), false, AlarmKey.TeamAlarm(3), AlarmMessage(AlarmMessage.Type.Update, 3, null))
        }
        val message = runBlocking {
            // The message flow is collected on an IO thread, and the test waits until the channel
            // has a subscriber before clearing, so the message is not sent before anyone collects
            // it.
            val shown = async(Dispatchers.IO) { vm.messaging.messageFlow.first() }
            while (vm.messaging.messageChannel.subscriptionCount.value == 0) delay(5)
            vm.onClearNotifications()
            // The main looper is idled while waiting, because the view model does its work on the
            // main thread.
            while (!shown.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(10)
            }
            shown.await()
        }
        assertEquals(context.getString(R.string.notifications_cleared), message.message)
        // the server's alerts are replaced by none
        val last = server.received("/req/push").last().json.jsonObject
        assertTrue(last["t"]?.jsonArray.isNullOrEmpty())
        runBlocking {
            // After clearing, the alarms read through the notifier's api are empty and no token
            // remains.
            assertTrue(AlarmLoader(alarms.api).load().isEmpty())
            assertNull(pushTokens.getCurrentToken())
        }
    }

    @Test
    fun resettingTheAppWipesItsData() {
        // The assertion follows without idling the looper, so the request to clear user data must
        // already have been made by the time onResetApp returns.
        viewModel().onResetApp()
        assertTrue(shadowOf(context.getSystemService(ActivityManager::class.java)).isApplicationUserDataCleared)
    }

    @Test
    fun whileConsentAppliesThePrivacyRowShowsTheConsentFormNotThePolicyPage() {
        UserMessagingPlatform.status = ConsentInformation.ConsentStatus.REQUIRED
        val vm = viewModel()
        vm.waitFor { it.consentSettingAvailable.takeIf { it } }
        // the reloads that the stores' first values started end first, so none publishes the old status after the form's
        repeat(100) { shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the answer the form leaves behind: consent no longer applies
        UserMessagingPlatform.status = ConsentInformation.ConsentStatus.NOT_REQUIRED
        vm.onPrivacyPolicy(activity)
        vm.waitFor { (!it.consentSettingAvailable).takeIf { it } }
        assertNull(shadowOf(activity.application).nextStartedActivity)
    }
}
