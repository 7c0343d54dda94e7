/*
 * Covers the prompts the app shows at start: TipStateManager's tips, AlertInfoProvider's startup
 * alert, review eligibility and in-app updates. Each test builds a fresh Graph and closes it at
 * the end. The server's settings are written by constructing SaveAlertSettingsTask with flags and
 * alert objects, and the checks read them back through settingsRepository. Tip timing is moved by
 * writing a TipState with a past instant straight into the GameStore and clearing the cached
 * tipState.
 */
package app.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.database.GameStore
import app.db.DatabaseHelper
import app.storage.LocalStore
import com.selterex.app.navigation.Route
import com.selterex.domain.model.schedule.AlertInfoDialog
import com.selterex.domain.model.schedule.AlertInfoSheet
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TipsAndAlertsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theMenuTipShowsOnceAndNoSecondTipFollowsAtOnce() = runBlocking {
        val graph = Graph(context)
        val store = GameStore(DatabaseHelper(context, context.packageName + ".db", null, 28, 0))
        val tips = TipStateManager(context, LocalStore(), store, graph.appConfig)
        // a new install waits three minutes before its first tip
        checkShowTipJob(this, tips, MenuTipTarget)
        assertNull(tips.tips.value)

        // The stored state has no tips seen and an instant 200 seconds ago, which is past the
        // 180-second wait. Setting tipState to null drops the cached copy so the next check reads
        // the stored one.
        store.commit("tip-state", LocalStore().encode(TipState(emptySet(), Instant.now().minusSeconds(200))))
        tips.tipState = null
        checkShowTipJob(this, tips, MenuTipTarget)
        // The shown tip's action is Menu. Dismissing it keeps the value but clears
        // isCurrentlyShown.
        assertEquals(TeamEvent.Menu, tips.tips.value!!.action)
        assertTrue(tips.tips.value!!.isCurrentlyShown)
        dismissTipJob(tips)
        assertFalse(tips.tips.value!!.isCurrentlyShown)

        // within three minutes of a tip no other shows, not even the schedule-filter tip
        checkShowTipJob(this, tips, MenuTipTarget)
        assertFalse(tips.tips.value!!.isCurrentlyShown)

        // the next start reads the stored state: the menu tip is seen, the others are not
        val again = TipStateManager(context, LocalStore(), store, graph.appConfig)
        assertFalse(again.isTipUnseen(TeamEvent.Menu))
        assertTrue(again.isTipUnseen(TeamEvent.ScheduleFilter))
        graph.close()
    }

    @Test
    fun theServerDialogOpensOnceAndAnAdsOnlySheetNotWhenPaid() = runBlocking {
        val graph = Graph(context)
        val alerts = AlertInfoProvider(graph.settingsRepository, Dispatchers.IO)
        val routes = mutableListOf<Route>()
        // The dialog has id "d1", and the sheet "s1" has respectRemoveAds set to 1, which the
        // later checks tie to a verified purchase.
        SaveAlertSettingsTask(
            graph.settingsRepository, null, null, false, false,
            AlertInfoDialog(id = "d1", title = "New season"), AlertInfoSheet(id = "s1", respectRemoveAds = 1), null, null,
        )

        alerts.showStartupAlert { routes += it }
        // The first startup opens only the server dialog.
        assertEquals(listOf<Route>(Route.Dialog.ServerAlert), routes)

        // the dialog is shown: next time the sheet is due, unless ads are removed
        graph.settingsRepository.setPurchaseVerified(true)
        // loadSettings after setPurchaseVerified refreshes what showStartupAlert reads.
        graph.settingsRepository.loadSettings()
        alerts.showStartupAlert { routes += it }
        // With the purchase verified, the sheet is withheld, so routes still holds only the
        // dialog.
        assertEquals(1, routes.size)
        graph.settingsRepository.setPurchaseVerified(false)
        graph.settingsRepository.loadSettings()
        alerts.showStartupAlert { routes += it }
        // Once the purchase is unverified and reloaded, the sheet is the next route.
        assertEquals(Route.Sheet.ServerAlert, routes.last())
        graph.close()
    }

    @Test
    fun aReviewIsAskedTenDaysAfterTheLastRequestOnlyWhenTheServerAllowsIt() = runBlocking {
        val graph = Graph(context)
        val eligibility = ReviewEligibility(graph.settingsRepository, graph.tracker, graph.appInfo)
        val day = 86_400_000L
        // The last request was eleven days ago, but reviews are not yet allowed, so the user is
        // not eligible.
        graph.settingsRepository.saveLastRequest(System.currentTimeMillis() - 11 * day)
        assertFalse(eligibility.isEligible())

        // The fifth argument allows reviews, and eleven days is past the ten-day gap.
        SaveAlertSettingsTask(graph.settingsRepository, null, null, false, true, null, null, null, null)
        assertTrue(eligibility.isEligible())
        // Nine days is inside the ten-day gap.
        graph.settingsRepository.saveLastRequest(System.currentTimeMillis() - 9 * day)
        assertFalse(eligibility.isEligible())
        // once the review was seen, 260 days must pass
        graph.settingsRepository.saveLastRequest(System.currentTimeMillis() - 11 * day)
        // The review was seen one hundred days ago, which is under 260, so the request age alone
        // no longer qualifies.
        graph.settingsRepository.saveLastView(System.currentTimeMillis() - 100 * day)
        assertFalse(eligibility.isEligible())
        graph.close()
    }

    @Test
    fun aFirstReviewIsAskedOnceTheServerAllowsIt() = runBlocking {
        val graph = Graph(context)
        SaveAlertSettingsTask(graph.settingsRepository, null, null, false, true, null, null, null, null)
        // With no request or view stored, a first review is eligible as soon as reviews are
        // allowed.
        assertTrue(ReviewEligibility(graph.settingsRepository, graph.tracker, graph.appInfo).isEligible())
        graph.close()
    }

    @Test
    fun inAppUpdateOnlyOnceTheServerOffersIt() = runBlocking {
        val graph = Graph(context)
        // A set-up ComponentActivity is built through Robolectric because AppUpdateManager takes
        // an activity.
        val activity = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val updates = AppUpdateManager(activity, graph.appInfo, graph.settingsRepository, graph.tracker)
        assertFalse(updates.canUseInAppUpdate())

        // The fourth argument offers the update, and canUseInAppUpdate turns true.
        SaveAlertSettingsTask(graph.settingsRepository, null, null, true, false, null, null, null, null)
        assertTrue(updates.canUseInAppUpdate())
        graph.close()
    }
}
