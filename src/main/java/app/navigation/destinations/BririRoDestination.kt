package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.menu.MenuItem as NewsAndStatsTab
import app.stats.leaders.BririRoViewModel
import app.stats.leaders.ui.BririRoScreen
import app.teamheader.TopBarState
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref

/**
 * Stat leaders tab. It records itself as the current tab and passes three controller-bound
 * callbacks to the screen.
 */
class BririRoDestination(
    val getTab: Ref.ObjectRef<NewsAndStatsTab>,
    val onTopBarStateChange: (TopBarState) -> Unit,
    val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, flags: Int) {
        // Set on every composition, so the last composed tab destination decides the holder's
        // value.
        getTab.element = NewsAndStatsTab.BririRo
        val viewModel: BririRoViewModel = hiltViewModel()
        val onNavigate = remember(navController) { NavActionHandler(navController, 13) }
        // The legend key lookup uses ScoresLookupDispatcher rather than a legend sheet class. It
        // is still tied to the same controller.
        val onLegendKeyScoresLookup = remember(navController) { ScoresLookupDispatcher(navController, 3) }
        // A separate handler instance from onNavigate, remembered on its own and keyed on the same
        // controller.
        val navigateBack = remember(navController) { NavActionHandler(navController, 14) }
        BririRoScreen(
            viewModel,
            onTopBarStateChange,
            onNavigate,
            onLegendKeyScoresLookup,
            navigateBack
        )
    }
}
