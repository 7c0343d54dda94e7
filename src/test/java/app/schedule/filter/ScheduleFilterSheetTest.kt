/*
 * Renders the schedule filter dialog inside AppTheme under Robolectric and drives it through
 * semantics nodes. The test resets data, loads teams and builds a ScheduleFilterViewModel over the
 * StandIn's repositories. It then waits until the view model's filter state has items. Next it
 * taps the first team row and waits for a "selected" text to appear on screen. Finally it checks
 * that only that team is checked and taps Done, which must fire the close callback once.
 */
package app.schedule.filter

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.codec.MovingClock
import app.codec.ScheduleFiltersRepository
import app.codec.StandIn
import app.database.GameStore
import app.game.awaitMain
import app.navigation.screenText
import app.navigation.settle
import app.notification.ui.ScheduleFilterUi
import app.theme.AppTheme
import appearance.HeaderState
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScheduleFilterSheetTest {
    private val standIn = StandIn(MovingClock(Instant.now()))
    private val data = standIn.data
    private val settings = standIn.settings

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theSheetShowsTheRowsAndATapChecksOne() {
        standIn.await {
            data.dataResetter.run()
            data.teamRepository.loadTeamsById()
        }
        val viewModel = ScheduleFilterViewModel(
            data.appInfo, settings.teamFavorites, standIn.resources, ScheduleFiltersRepository(GameStore(data.helper), data.serializer),
            settings.appConfig, standIn.teamLogos, data.leagueRepository, settings.tracker, data.conferenceRepository,
            data.divisionRepository, data.teamRepository, settings.settingsRepository, Dispatchers.IO, standIn.scope,
        )
        var closed = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme(HeaderState(Color(0xFFC8102E), Color(0xFF1D428A), isDark = false, headerAlpha = 0.6f)) {
                Column { ScheduleFilterUi.renderFilterDialog(viewModel) { closed++ } }
            }
        }
        // settle(200) runs inside the polled condition, so each poll lets composition and the view
        // model's work advance before items is checked again.
        awaitMain { settle(200); viewModel.filterState.value.items.isNotEmpty() }
        // One more settle so the composed rows reflect the loaded items before the screen text is
        // read.
        settle()
        val team = viewModel.filterState.value.items.filterIsInstance<TeamRowItem>().first()
        // The name comes from the view model's item, so the tap below matches whatever text that
        // row renders.
        val name = team.teamName.text(false)
        assertTrue(screenText(activity).containsAll(listOf("Show games for", name)))
        // Before any tap no row carries the "selected" text, so its appearance after the tap shows
        // the check reached the screen.
        assertTrue("selected" !in screenText(activity))

        click(activity, name)
        awaitMain { settle(200); "selected" in screenText(activity) }
        // single throws unless exactly one team row is checked, so this also proves the tap
        // checked only that team.
        assertTrue(viewModel.filterState.value.items.filterIsInstance<TeamRowItem>().single { it.isChecked }.id == team.id)

        click(activity, "Done")
        assertEquals(1, closed)
    }

    /**
     * Clicks the deepest node that has OnClick and holds text among its own or its descendants'
     * Text values; children are searched before the node itself, so a row wins over the list that
     * contains it.
     */
    private fun click(activity: ComponentActivity, text: String) {
        fun root(view: android.view.View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
            else -> null
        }
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && text in texts(it) }
        // A missing view root or no matching node fails the test through the !! operators.
        find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!()
    }
}
