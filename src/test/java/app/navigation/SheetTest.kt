/*
 * Checks that the Notifications sheet route receives its arguments. hostSchedule composes a
 * NavHost on a BottomSheetNavigator, with the schedule screen as start and one sheet route, and
 * returns the controller. The test opens the route through RouteNavigationLambda and reads the
 * screen text, which the sheet content builds from the entry's "key" and "screen" arguments.
 */
package app.navigation

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.graph.composable
import app.navigation.sheets.sheet
import com.selterex.app.navigation.Route
import com.selterex.domain.model.alarm.AlarmKey
import app.nav.EntityType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import org.junit.Assert.assertTrue

/** A notification sheet route carries its alarm key and the screen it was opened from. */
@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SheetTest {
    @Test
    fun notificationSheetGetsItsKeyAndOrigin() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The content prints both arguments through a string template, so a missing one would show
        // as "null" in the text.
        val nav = hostSchedule(activity, Route.Sheet.Notifications.route) {
            Text("alerts ${it.arguments?.getString("key")} from ${it.arguments?.getString("screen")}")
        }
        settle()
        // The assertion below expects GameAlarm(42) to reach the route as "g42" and
        // EntityType.TeamList as "TeamList".
        unnamed.RouteNavigationLambda(nav, 0).invoke(AlarmKey.GameAlarm(42), EntityType.TeamList)
        // Lets the navigation and the sheet's opening run on the main looper before the text is
        // read.
        settle()
        assertTrue(screenText(activity).contains("alerts g42 from TeamList"))
    }

    /** The schedule screen with one sheet route over it, in a sheet layout as the app hosts them. */
    private fun hostSchedule(
        activity: ComponentActivity,
        sheetRoute: String,
        content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ): NavHostController {
        lateinit var nav: NavHostController
        activity.setContent {
            val density = LocalDensity.current
            // Remembered so that recomposition keeps the same navigator and sheet state.
            val sheets = remember {
                BottomSheetNavigator(ModalBottomSheetState(ModalBottomSheetValue.Hidden, density, isSkipHalfExpanded = true))
            }
            nav = rememberNavController(sheets)
            ModalBottomSheetLayout(sheets) {
                NavHost(nav, Route.Screen.Schedule) {
                    composable(this, Route.Screen.Schedule::class, emptyList()) { Text("schedule") }
                    sheet(this, sheetRoute, content)
                }
            }
        }
        // nav is read here, so the content must have composed within setContent; otherwise this
        // lateinit read throws.
        return nav
    }
}
