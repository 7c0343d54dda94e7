/*
 * Opens the Legend sheet route over a schedule screen and checks that the sheet lists the
 * standings columns in order. The NavHost controller is built on a BottomSheetNavigator inside a
 * ModalBottomSheetLayout. The schedule screen is the start destination, and the Legend route is a
 * sheet drawn by ConfigDefaults.OPTIONS. After navigating to the route, the test reads the screen
 * text.
 */
package app.legend

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.codec.StandIn
import app.game.awaitMain
import app.navigation.destinations.ConfigDefaults
import app.navigation.graph.composable
import app.navigation.navigateToRoute
import app.navigation.screenText
import app.navigation.settle
import app.navigation.sheets.sheet
import app.theme.AppTheme
import appearance.HeaderState
import com.selterex.app.navigation.Route
import com.selterex.domain.response.LegendKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class LegendSheetTest {
    private val standIn = StandIn()

    /**
     * Closes the StandIn field after each test, since JUnit builds a fresh instance of the class
     * for every test.
     */
    @After
    fun tearDown() = standIn.close()

    @Test
    fun theStandingsLegendRouteOpensTheSheetWithTheStandInsColumns() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        // OPTIONS is cast to the ColumnScope content type that sheet() takes.
        val legendSheet: @Composable ColumnScope.(NavBackStackEntry) -> Unit = ConfigDefaults.OPTIONS.asFunction()
        activity.setContent {
            val density = LocalDensity.current
            // remember keeps one navigator across recompositions. The sheet starts hidden and,
            // with half expansion skipped, opens straight to fully expanded.
            val sheets = remember { BottomSheetNavigator(ModalBottomSheetState(ModalBottomSheetValue.Hidden, density, isSkipHalfExpanded = true)) }
            // Building the controller on the sheet navigator is what lets sheet destinations show
            // inside the layout below.
            nav = rememberNavController(sheets)
            AppTheme(HeaderState(Color(0xFFC8102E), Color(0xFF1D428A), isDark = false, headerAlpha = 0.6f)) {
                ModalBottomSheetLayout(sheets) {
                    NavHost(nav, Route.Screen.Schedule) {
                        composable(this, Route.Screen.Schedule::class, emptyList()) { Text("schedule") }
                        sheet(this, Route.Sheet.Legend.route, legendSheet)
                    }
                }
            }
        }
        // Runs the main looper for 1500 ms in fifteen 100 ms steps, so the start destination is
        // shown before navigating.
        settle()
        nav.navigateToRoute(Route.Sheet.Legend(LegendKey("standings"), 8))
        // Each check advances the looper 200 ms in two 100 ms steps, then reports whether the Wins
        // row is on screen yet.
        awaitMain { settle(200); "W  Wins" in screenText(activity) }
        val text = screenText(activity)
        // The slice starts at the first "Columns" and takes it plus the next three entries, so the
        // header and the three rows must appear together and in this order.
        assertEquals(listOf("Columns", "W  Wins", "L  Losses", "PCT  Winning percentage"), text.subList(text.indexOf("Columns"), text.indexOf("Columns") + 4))
    }

    // As the graph registers it: `as` on a function type checks the first FunctionN a composable lambda implements.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.asFunction(): T = this as T
}
