/*
 * Tests GameDetailViewModel against StandIn's backend with a MovingClock fixed at one instant, so
 * which games are finished or live is settled before each test runs. awaitMain pumps the
 * Robolectric main looper, where the view model's work lands, until a condition holds;
 * alarmNotifier builds an AlarmNotifier over the data graph's database and client with a token
 * provider that always returns the same token. Each test builds the view model through
 * viewModel(id), waits for its tabs, then checks tabs and header, refresh on resume, or the share
 * intents. tearDown closes the StandIn.
 */
package app.game

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import app.codec.AlarmNotifier
import app.codec.DataGraph
import app.codec.MovingClock
import app.codec.PushTokenRepository
import app.codec.StandIn
import app.database.AlarmStore
import app.database.GameStore
import app.network.sync.ApiServices
import app.settings.GameViewModel
import app.settings.LogIdRepository
import app.settings2.PreferencesStore
import app.settings2.PushTokenStore
import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.model.alarm.AlarmMessage
import com.selterex.domain.model.game.GameStatus
import com.selterex.domain.model.push.PushTokenProvider
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** Runs the main looper until [done] holds (the view model's scope runs on the main thread). */
fun awaitMain(done: () -> Boolean) {
    // A deadline 10 s from now in nanoseconds; past it the loop fails with "timed out".
    val end = System.nanoTime() + 10_000_000_000
    while (!done()) {
        check(System.nanoTime() < end) { "timed out" }
        // Runs the tasks queued on the main looper, then sleeps 10 ms so work on other dispatchers
        // has time to post results back.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** As switch 39 of app/di/ServiceProvider builds it, over the data graph's database and client. */
fun alarmNotifier(context: Context, data: DataGraph, scope: CoroutineScope): AlarmNotifier {
    // Token repository over the context's token store, with a provider that always returns
    // "token-1".
    val tokens = PushTokenRepository(PushTokenStore(context), object : PushTokenProvider {
        override suspend fun fetchPushToken() = "token-1"
    })
    return AlarmNotifier(
        AlarmStore(data.helper), tokens, LogIdRepository(PreferencesStore(context)), ApiServices(data.api, data.serializer, 1),
        GameStore(data.helper), data.serializer, scope,
    )
}

@RunWith(RobolectricTestRunner::class)
class GameDetailViewModelTest {
    /**
     * The clock the season reads game states from; tests move it by assigning now.
     */
    private val clock = MovingClock(Instant.parse("2026-07-01T20:00:00Z"))
    private val standIn = StandIn(clock)
    private val server = standIn.server
    private val data = standIn.data
    private val settings = standIn.settings
    /**
     * Built once per test instance, over the StandIn's data and scope.
     */
    private val alarms = alarmNotifier(standIn.context, data, standIn.scope)

    @After
    fun tearDown() = standIn.close()

    /** As the graph's factory builds it for Route.Screen.Game(id). */
    private fun viewModel(id: Int): GameDetailViewModel {
        return GameDetailViewModel(
            SavedStateHandle(mapOf("id" to id)),
            standIn.monitor,
            GameViewModel(data.gameRepository),
            standIn.resources,
            alarms,
            settings.tracker,
            standIn.teamLogos,
            standIn.messaging,
            settings.appConfig,
            data.scheduleRepository,
            Dispatchers.IO,
            Dispatchers.IO,
        )
    }

    @Test
    fun aFinishedGameOpensOnItsBoxScore() {
        // A game the season already marks complete at the clock's time.
        val done = server.season.games.first { server.season.state(it, clock.now).complete }
        val vm = viewModel(done.id)
        awaitMain { vm.state.value?.tabs?.isNotEmpty() == true }

        val state = vm.state.value!!
        val expected = server.season.state(done, clock.now)
        // A finished game gets four tabs and opens on the box score.
        assertEquals(listOf(GameTab.Matchup, GameTab.Odds, GameTab.Plays, GameTab.GameStats), state.tabs.map { it.gameTab })
        assertEquals(listOf("Matchup", "Odds", "Plays", "Box Score"), state.tabs.map { it.label })
        assertEquals(GameTab.GameStats, state.initialTab)
        assertEquals("Final", state.gameHeaderState.status)
        assertEquals(expected.homeScore.toString(), state.gameHeaderState.homeTeam.score)
        // no alerts for a finished game; it can be shared
        assertEquals(null, state.topBarState.alarmButtonState)
        assertTrue(state.topBarState.shareInfo != null)
        // the box score the stats tab reads
        val boxscore = vm.currentGame()!!.boxscore!!
        assertTrue(boxscore.linescore!!.isNotEmpty())
    }

    @Test
    fun aLiveGameIsRefreshedWhileTheScreenIsResumed() {
        val live = server.season.games.first { server.season.state(it, clock.now).live }
        val vm = viewModel(live.id)
        awaitMain { vm.state.value?.tabs?.isNotEmpty() == true }
        assertEquals(GameTab.Plays, vm.state.value!!.initialTab)
        // A live game opens on plays, and its alert bell starts unset.
        assertEquals(false, vm.state.value!!.topBarState.alarmButtonState!!.isSet)
        // an alert set on the game rings the bell
        alarms.alarms[AlarmKey.GameAlarm(live.id)] = Alarm(gameEnd = true)
        // The alarm was written straight into the notifier's map; emitting an Update makes the
        // view model read it again and set the bell.
        runBlocking { alarms.channel.emit(AlarmMessage(AlarmMessage.Type.Update, null, null, true)) }
        awaitMain { vm.state.value!!.topBarState.alarmButtonState!!.isSet }

        // the game ends; a resumed screen fetches it again once the 3 s since the last fetch are up
        clock.now = clock.now.plus(Duration.ofHours(4))
        // Two clocks move: the season clock jumps 4 h so the game reads as ended, and
        // Robolectric's system clock 4 s so the refresh interval has passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4))
        // A bare lifecycle owner; createUnsafe builds a registry that skips the main-thread check.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        vm.onResume(owner)
        awaitMain { vm.currentGame()!!.status == GameStatus.Completed && vm.state.value!!.gameHeaderState.status == "Final" }
        assertEquals(server.season.state(live, clock.now).homeScore.toString(), vm.state.value!!.gameHeaderState.homeTeam.score)
        assertTrue(!vm.state.value!!.topBarState.isLoading)
        // Pausing is expected to cancel the polling job that onResume started.
        vm.onPause(owner)
        assertTrue(vm.pollingJob!!.isCancelled)
    }

    @Test
    fun sharingAGameSendsItsImageAndText() {
        val done = server.season.games.first { server.season.state(it, clock.now).complete }
        val vm = viewModel(done.id)
        awaitMain { vm.state.value?.tabs?.isNotEmpty() == true }
        // Pressing share turns ads on; shareImage turns them off again.
        vm.state.value!!.topBarState.onShare()
        assertTrue(vm.showAds.value)

        val context = standIn.context
        // A 4×4 bitmap is enough, since only the intents are checked, not the picture.
        vm.shareImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), context)
        assertFalse(vm.showAds.value)
        val chooser = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(vm.state.value!!.topBarState.shareInfo!!.text, send.getStringExtra(Intent.EXTRA_TEXT))
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The image is offered through the app's FileProvider under shared/game.png.
        assertEquals("content://${context.packageName}.fileprovider/shared/game.png", image.toString())
    }
}
