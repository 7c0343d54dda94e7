package app.sheet

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.menu.MenuItem
import app.navigation.destinations.ScheduleSheetContent
import app.navigation.graph.composable
import app.navigation.navigateToRoute
import app.navigation.screenText
import app.navigation.settle
import app.navigation.sheets.sheet
import com.selterex.app.navigation.Route
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The menu sheet lists the screens over the schedule; a tap on one leaves the sheet for that screen. */
@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class MenuSheetTest {
    @Test
    fun theMenuListsTheScreensAndATapOpensOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val selected = Ref.ObjectRef<MenuItem>().apply { element = MenuItem.Schedule }
        lateinit var nav: NavHostController
        activity.setContent {
            val density = LocalDensity.current
            val sheets = remember {
                BottomSheetNavigator(ModalBottomSheetState(ModalBottomSheetValue.Hidden, density, isSkipHalfExpanded = true))
            }
            nav = rememberNavController(sheets)
            ModalBottomSheetLayout(sheets) {
                NavHost(nav, Route.Screen.Schedule) {
                    composable(this, Route.Screen.Schedule::class, emptyList()) { Text("schedule page") }
                    composable(this, Route.Screen.Standings::class, emptyList()) { Text("standings page") }
                    sheet(this, Route.Sheet.Menu.route, ScheduleSheetContent(selected, nav))
                }
            }
        }
        settle()
        nav.navigateToRoute(Route.Sheet.Menu)
        settle()
        assertTrue(screenText(activity).containsAll(listOf("Schedule", "News", "Standings", "Stat Leaders", "Teams", "Draft", "Settings")))

        click(activity.window.decorView, "Standings")
        settle()
        assertTrue(nav.currentDestination!!.hasRoute(Route.Screen.Standings::class))
        assertEquals(listOf("standings page"), screenText(activity))
    }

    private fun click(view: View, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull(::find)
            ?: node.takeIf { SemanticsActions.OnClick in it.config && text in texts(it) }
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        find(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}
