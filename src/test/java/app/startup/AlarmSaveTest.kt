/*
 * Checks that saving an alarm through AlarmNotifier posts it to the server's push endpoint, stores
 * it in the database and keeps it in memory, and that a failed post keeps none of it. setUp starts
 * a server on a free port, points the app's base URL at it through the system property, builds a
 * StartGraph and saves a push token. The save helper sends one alarm and returns the message the
 * notifier reports on its channel.
 */
package app.startup

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.MovingClock
import app.database.AlarmLoader
import app.database.AlarmStore
import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.model.alarm.AlarmMessage
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class AlarmSaveTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: BackendServer
    private lateinit var scope: CoroutineScope
    private lateinit var graph: StartGraph

    @Before
    fun setUp() {
        server = BackendServer(0, MovingClock(Instant.parse("2026-07-01T20:00:00Z"))).start()
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        graph = StartGraph(context, scope)
        // Saved before any alarm is sent, because the posted body's f field is checked against
        // this token.
        runBlocking { graph.pushTokens.saveToken("token-7") }
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    private fun save(alarm: Alarm, key: AlarmKey): AlarmMessage = runBlocking {
        // The collector is started first and the loop below waits until it has subscribed; a
        // message sent before anyone collects the channel could be missed, and first() would then
        // hang.
        val reported = async(Dispatchers.IO) { graph.alarmNotifier.channelFlow.first() }
        while (graph.alarmNotifier.channel.subscriptionCount.value == 0) delay(5)
        graph.alarmNotifier.sendAlarms(alarm, false, key, AlarmMessage(AlarmMessage.Type.Update, 3, null))
        reported.await()
    }

    @Test
    fun aTeamAlertIsSavedOnTheServerThenStored() {
        val alarm = Alarm(score = true)
        assertTrue(save(alarm, AlarmKey.TeamAlarm(3)).success)

        // single() also proves that one save made exactly one push request.
        val sent = server.received("/req/push").single().json.jsonObject
        assertEquals("token-7", sent["f"]!!.jsonPrimitive.content)
        assertEquals("3", sent["t"]!!.jsonArray.single().jsonObject["i"]!!.jsonPrimitive.content)
        // A fresh AlarmLoader over the same database helper reads what was stored, so this checks
        // the database and not just the notifier's memory.
        val stored = runBlocking { AlarmLoader(AlarmStore(graph.data.helper)).load() }
        assertEquals(mapOf(AlarmKey.TeamAlarm(3) to alarm), stored)
        assertEquals(alarm, graph.alarmNotifier.getAlarm(AlarmKey.TeamAlarm(3)))
    }

    @Test
    fun whenTheServerIsDownNothingIsKeptAndTheMessageSaysSo() {
        // With the server closed before the save, the post fails and the reported message carries
        // success false.
        server.close()
        assertFalse(save(Alarm(gameEnd = true), AlarmKey.GameAlarm(9)).success)

        assertTrue(runBlocking { AlarmLoader(AlarmStore(graph.data.helper)).load() }.isEmpty())
        assertNull(graph.alarmNotifier.getAlarm(AlarmKey.GameAlarm(9)))
    }
}
