/*
 * Runs the promo dialog under Robolectric against an alert sheet saved into the settings data
 * source, then drives the dialog through the Compose semantics tree. Each test calls showSheet
 * first. showSheet stores the sheet, builds a PromoViewModel over the same settings repository and
 * sets PromoDialog as the activity content. click then finds a node by its exact text and invokes
 * the nearest clickable ancestor. The tests check the closed counter, which the dialog's close
 * callback bumps, and the activity's started intents.
 */
package app.promo

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.codec.StandIn
import app.navigation.screenText
import app.navigation.settle
import app.promo.ui.PromoDialog
import com.selterex.domain.model.schedule.AlertInfoSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The server alert sheet over the alert the app stored from its settings answer. */
@RunWith(RobolectricTestRunner::class)
class PromoTest {
    private val standIn = StandIn()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Counts calls of the dialog's close callback; each test expects exactly 1 after its single
     * click.
     */
    private var closed = 0

    @After
    fun stop() = standIn.close()

    private fun showSheet(sheet: AlertInfoSheet) {
        // The sheet is saved and awaited before the view model is built, so the stored alert is
        // already there when PromoViewModel reads the repository.
        standIn.await {
            standIn.settings.settingsRepository.dataSource.saveAlertInfo(sheet, null, null, false, false, null, null, null)
        }
        val viewModel = PromoViewModel(standIn.settings.settingsRepository)
        activity.setContent { PromoDialog(viewModel) { closed++ } }
        settle()
    }

    private fun click(label: String) {
        // Depth-first search: a node matches when any of its Text values equals label exactly,
        // otherwise children are searched in order and the first match wins.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) node
            else node.children.firstNotNullOfOrNull(::find)
        // Walks the View tree from the decor view down to the first ViewRootForTest and takes its
        // unmerged semantics root, so texts are found on the nodes that carry them.
        fun root(view: View): SemanticsNode? = (view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        var node = find(root(activity.window.decorView)!!)
        // The text node itself usually has no click action, so the loop climbs parents until one
        // has OnClick; if none does, node ends null and the !! below fails the test.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!()
        // settle(300) lets the click's effects, the started intent and the close callback, finish
        // before the test reads them.
        settle(300)
    }

    @Test
    fun theStoredAlertShowsAndItsButtonOpensItsLink() {
        // With callToAction and actionUrl set, the dialog shows four texts in this order: title,
        // message, action, dismiss.
        showSheet(AlertInfoSheet(id = "a1", title = "New season", message = "Get the new app", callToAction = "Open", actionUrl = "https://example.com/new", dismissText = "Later", respectRemoveAds = 0))
        assertEquals(listOf("New season", "Get the new app", "Open", "Later"), screenText(activity))

        click("Open")
        // Robolectric records started activities; the Open click must have started one ACTION_VIEW
        // intent for the sheet's actionUrl and also closed the dialog.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/new", intent.dataString)
        assertEquals(1, closed)
    }

    @Test
    fun theDismissButtonClosesWithoutOpeningAnything() {
        // No callToAction here, so only title, message and dismiss text are expected on screen.
        showSheet(AlertInfoSheet(id = "a2", title = "Notice", message = "Scores are delayed", dismissText = "OK", respectRemoveAds = 0))
        assertEquals(listOf("Notice", "Scores are delayed", "OK"), screenText(activity))

        click("OK")
        // nextStartedActivity is null when the click started nothing.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(closed == 1)
    }
}
