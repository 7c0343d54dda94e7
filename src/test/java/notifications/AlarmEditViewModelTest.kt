/*
 * Starts the graph against a local BackendServer with a MovingClock, saves a push token and a game
 * with id 9, then drives the alert edit sheet for that game. Each test toggles the score alert and
 * saves, then checks what was reported, what the server received on the push path, and what was
 * stored and cached. Online, the alert reaches the server and is stored. With the server closed,
 * the save is reported as failed and nothing changes. Offline, nothing is sent and the
 * connectivity notifier shows the offline message.
 */
package notifications

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.MovingClock
import app.database.AlarmLoader
import app.database.AlarmStore
import app.nav.EntityType
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.GoogleApiHolder
import app.settings.NetworkChecker
import app.settings.ScheduleTextFormatter
import app.startup.StartGraph
import com.google.android.gms.common.GoogleApiAvailability
import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.model.alarm.AlarmMessage
import com.selterex.domain.model.game.Game
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class AlarmEditViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    private lateinit var server: BackendServer
    private lateinit var scope: CoroutineScope
    private lateinit var graph: StartGraph
    private lateinit var notifier: ConnectivityNotifier

    @Before
    fun setUp() {
        server = BackendServer(0, MovingClock(Instant.parse("2026-07-01T20:00:00Z"))).start()
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        graph = StartGraph(context, scope)
        // Kept as a field so the offline test can collect its messages; the view model gets this
        // same instance.
        notifier = ConnectivityNotifier(
            ConnectivityMonitor(NetworkChecker(connectivity), connectivity), ScheduleTextFormatter(context, graph.data.appInfo),
        )
        runBlocking {
            graph.pushTokens.saveToken("token-7")
            // Game 9 with home 3 and away 4 is what the sheet loads, and those ids reappear in the
            // expected message.
            graph.data.gameRepository.saveGames(listOf(Game(id = 9, homeId = 3, awayId = 4)))
        }
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    private fun online(on: Boolean) {
        // A new capabilities object has no internet capability, so passing false marks the active
        // network offline.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The sheet of game 9, opened from the schedule, once its game is loaded. */
    private fun sheet(): AlarmEditViewModel {
        // The key g9 and the schedule screen name reach the view model through SavedStateHandle,
        // as navigation would pass them.
        val viewModel = AlarmEditViewModel(
            SavedStateHandle(mapOf("key" to "g9", "screen" to EntityType.Schedule.name)), context, graph.data.appInfo,
            graph.data.gameRepository, graph.data.teamRepository, graph.alarmNotifier,
            ConnectivityMonitor(NetworkChecker(connectivity), connectivity), notifier, graph.tracker,
            GoogleApiHolder(GoogleApiAvailability.getInstance()), Dispatchers.IO,
        )
        // Polls with no timeout until the view model has loaded game 9.
        runBlocking { while (viewModel.game == null) delay(5) }
        return viewModel
    }

    private fun toggleScoreAndSave(viewModel: AlarmEditViewModel): AlarmMessage = runBlocking {
        val reported = async(Dispatchers.IO) { graph.alarmNotifier.channelFlow.first() }
        // Waits until the collector has subscribed before saving, so a message sent at once is not
        // missed.
        while (graph.alarmNotifier.channel.subscriptionCount.value == 0) delay(5)
        viewModel.onScoreToggle(true)
        viewModel.onSave(null)
        reported.await()
    }

    private fun storedAlarms() = runBlocking { AlarmLoader(AlarmStore(graph.data.helper)).load() }

    @Test
    fun aGameAlertToggledOnIsSavedOnTheServerThenStored() {
        online(true)
        val message = toggleScoreAndSave(sheet())

        // The values 4 and 3 are game 9's away and home ids, in that order, reported with success.
        assertEquals(AlarmMessage(AlarmMessage.Type.Update, 4, 3, success = true), message)
        // Exactly one request reached the push path.
        assertEquals(1, server.received("/req/push").size)
        assertEquals(mapOf(AlarmKey.GameAlarm(9) to Alarm(score = true)), storedAlarms())
        assertEquals(Alarm(score = true), graph.alarmNotifier.getAlarm(AlarmKey.GameAlarm(9)))
    }

    @Test
    fun whenTheServerFailsTheAlertStaysAsItWas() {
        online(true)
        // Closing the server while the network still reports online makes the save fail at the
        // request, not at the offline check.
        server.close()
        val viewModel = sheet()
        assertFalse(toggleScoreAndSave(viewModel).success)

        // A failed save leaves no alarm in the database and none in the notifier's cache.
        assertTrue(storedAlarms().isEmpty())
        assertNull(graph.alarmNotifier.getAlarm(AlarmKey.GameAlarm(9)))
    }

    @Test
    fun offlineNothingIsSentAndTheUserIsTold() = runBlocking {
        online(false)
        val viewModel = sheet()
        val shown = async(Dispatchers.IO) { notifier.messageFlow.first() }
        // Subscribes before saving for the same reason as in toggleScoreAndSave.
        while (notifier.messageChannel.subscriptionCount.value == 0) delay(5)
        viewModel.onScoreToggle(true)
        viewModel.onSave(null)

        assertEquals(context.getString(com.sports.schedules.scores.basketball.women.wnba.R.string.notification_save_offline), shown.await().message)
        // The offline check stops the save before any request is made.
        assertTrue(server.received("/req/push").isEmpty())
        assertNull(graph.alarmNotifier.getAlarm(AlarmKey.GameAlarm(9)))
    }
}
