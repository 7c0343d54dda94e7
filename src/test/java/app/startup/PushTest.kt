/*
 * Drives SportsMessagingService directly, with its fields filled by hand from a StartGraph,
 * against a local server started with a MovingClock. One case feeds a Firebase RemoteMessage
 * through onMessageReceived and reads the posted notification through Robolectric shadows. Two
 * cases store a game with scores, call gameScoreUpdate, then read the snackbar message and the
 * stored scores. The last case calls onNewToken and polls until the server has received the token
 * together with the stored alarms. Every case takes its game id from the server's season, so
 * messages and stored rows refer to the same game.
 */
package app.startup

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.MovingClock
import app.notifications.ReceivedNotification
import app.notifications.gameScoreUpdate
import app.notifications.onMessageReceived
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.NetworkChecker
import app.settings.ScheduleTextFormatter
import com.google.firebase.messaging.RemoteMessage
import com.selterex.app.navigation.Route
import com.selterex.app.notification.SportsMessagingService
import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.model.game.Game
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val clock = MovingClock(Instant.parse("2026-07-01T20:00:00Z"))
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: BackendServer
    private lateinit var scope: CoroutineScope
    private lateinit var graph: StartGraph
    private lateinit var service: SportsMessagingService

    @Before
    fun setUp() {
        server = BackendServer(0, clock).start()
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        graph = StartGraph(context, scope)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val formatter = ScheduleTextFormatter(context, graph.data.appInfo)
        // as the graph fills the service's fields
        service = Robolectric.buildService(SportsMessagingService::class.java).get().apply {
            pushNotificationServiceProvider = graph.teamNotifier
            gameRepository = graph.data.gameRepository
            teamRepository = graph.data.teamRepository
            pushTokenRepository = graph.pushTokens
            // This notifier's messageFlow and messageChannel are what the score cases collect and
            // wait on; resources reuses the same formatter.
            messaging = ConnectivityNotifier(ConnectivityMonitor(NetworkChecker(connectivity), connectivity), formatter)
            resources = formatter
            appConfig = graph.appConfig
            alarmNotifier = graph.alarmNotifier
            // Background work runs in the test scope, which tearDown cancels, so nothing started
            // by one case outlives it.
            backgroundScope = scope
            backgroundDispatcher = Dispatchers.IO
        }
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    @Test
    fun aGameMessageInTheBackgroundPostsANotificationThatOpensTheGame() = runBlocking {
        val played = server.season.games.first()
        // The game row is stored before the message arrives, with ids and start copied from the
        // server's first game so the message's game_id matches it.
        graph.data.gameRepository.saveGames(
            listOf(Game(id = played.id, leagueId = 8, homeId = played.home.id, awayId = played.away.id, start = played.start)),
        )
        val message = RemoteMessage.Builder("app@fcm")
            .setData(mapOf("game_id" to played.id.toString(), "title" to "Final", "body" to "The home side won"))
            .build()

        // The notification is read on the next line without waiting, so this case relies on the
        // post having happened by the time the call returns.
        service.onMessageReceived(this, message)

        val posted = shadowOf(graph.notificationManager).allNotifications.single()
        assertEquals("Final", shadowOf(posted).contentTitle)
        assertEquals("The home side won", shadowOf(posted).contentText)
        // The shadow of the content PendingIntent lists the intents it wraps; the last one must be
        // the game deep link, whose path ends in the game id and whose package pins it to this
        // app.
        val opened = shadowOf(posted.contentIntent).savedIntents.last()
        assertEquals("/wnba/game/${played.id}", opened.data!!.path)
        assertEquals(context.packageName, opened.`package`)
    }

    @Test
    fun aMessageWhileTheAppIsShownSavesTheHigherScoreAndOffersTheGame() = runBlocking {
        val played = server.season.games.first()
        // Stored scores are 10 to 12; the message brings 11 to 12, so only the home score rises,
        // and the stored row is expected to show 11.
        val game = Game(id = played.id, leagueId = 8, homeId = played.home.id, awayId = played.away.id, start = played.start, homeScore = 10, awayScore = 12)
        graph.data.gameRepository.saveGames(listOf(game))
        val message = RemoteMessage.Builder("app@fcm")
            .setData(mapOf("game_id" to played.id.toString(), "title" to "Score", "body" to "11-12", "home_score" to "11", "away_score" to "12"))
            .build()

        // Same order as in the alarm test: subscribe first, wait until the channel counts the
        // subscriber, then trigger the message.
        val snackbar = async(Dispatchers.IO) { service.messaging.messageFlow.first() }
        while (service.messaging.messageChannel.subscriptionCount.value == 0) delay(5)
        service.gameScoreUpdate(ReceivedNotification(message, service.resources, game = game))

        assertEquals(11, graph.data.storedGame(played.id)!!.homeScore)
        val shown = snackbar.await()
        // The snackbar text is the title and the body joined by a newline: Score and 11-12 give
        // Score\n11-12.
        assertEquals("Score\n11-12", shown.message)
        assertEquals(Route.Screen.Game(played.id), shown.route)
    }

    @Test
    fun aMessageWithOneScoreKeepsTheOtherStoredScore() = runBlocking {
        val played = server.season.games.first()
        val game = Game(id = played.id, leagueId = 8, homeId = played.home.id, awayId = played.away.id, start = played.start, homeScore = 10, awayScore = 12)
        graph.data.gameRepository.saveGames(listOf(game))
        // Only home_score is sent: 13 replaces the stored 10, while the stored away score of 12
        // has to survive.
        val message = RemoteMessage.Builder("app@fcm")
            .setData(mapOf("game_id" to played.id.toString(), "title" to "Score", "body" to "13", "home_score" to "13"))
            .build()

        val snackbar = async(Dispatchers.IO) { service.messaging.messageFlow.first() }
        while (service.messaging.messageChannel.subscriptionCount.value == 0) delay(5)
        service.gameScoreUpdate(ReceivedNotification(message, service.resources, game = game))
        // The case waits for the snackbar before it reads the stored row.
        snackbar.await()

        val stored = graph.data.storedGame(played.id)!!
        assertEquals(13 to 12, stored.homeScore to stored.awayScore)
    }

    @Test
    fun aNewTokenIsSentToTheServerWithTheAlarms() = runBlocking {
        // The alarm goes straight into the in-memory map with no server save, so the only push
        // request the server sees comes from onNewToken.
        graph.alarmNotifier.alarms[AlarmKey.GameAlarm(5)] = Alarm(score = true, gameEnd = true)

        service.onNewToken("new-token")

        // onNewToken sends in the background, so the test polls every 20 ms and gives up after 10
        // seconds if no request arrives.
        val sent = withTimeout(10_000) {
            while (server.received("/req/push").isEmpty()) delay(20)
            server.received("/req/push").single().json.jsonObject
        }
        assertEquals("new-token", sent["f"]!!.jsonPrimitive.content)
        val game = sent["g"]!!.jsonArray.single().jsonObject
        assertEquals("5", game["i"]!!.jsonPrimitive.content)
        // The n field is compared as its serialized JSON text.
        assertEquals("[-1,1,1,0,0,0,0,0,0,0]", game["n"].toString())
        // Besides being sent, the new token is kept as the current one in PushTokenRepository.
        assertEquals("new-token", graph.pushTokens.getCurrentToken()!!.value)
    }
}
