package app.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.dialog.ScreenContentLambda
import app.dispatch2.SwitchFunction
import app.menu.MenuItem as NewsAndStatsTab
import app.teamheader.TopBarState
import com.selterex.app.navigation.Route
import kotlin.jvm.internal.Ref

@Composable
fun buildScheduleGraph(navController: NavHostController, startDestination: Route.Screen.Schedule, onTopBarStateChange: (TopBarState) -> Unit) {
    // Current tab, set by the tab destinations
    val getTab = Ref.ObjectRef<NewsAndStatsTab>()
    // Seeds the fresh holder with News before any tab destination composes and writes its own tab.
    getTab.element = rememberSaveable { NewsAndStatsTab.News }
    // Remembered so NavHost gets the same transition objects across recompositions.
    val entryTransition = remember { SwitchFunction(3) }
    val exitTransition = remember { SwitchFunction(4) }
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = entryTransition,
        exitTransition = exitTransition,
        builder = ScreenContentLambda(getTab, onTopBarStateChange, navController, 5)
    )
}
