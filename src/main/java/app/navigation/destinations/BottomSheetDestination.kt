package app.navigation.destinations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
// waits for the legend sheet (app/app/legend): import app.legend.LegendViewModel
// waits for the legend sheet (app/app/legend): import app.scores.ui.ToggleButton
import kotlin.jvm.functions.Function4

/**
 * A single stateless object. All sheet state lives in the LegendViewModel.
 */
object BottomSheetDestination : Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, backStackEntry: NavBackStackEntry, composer: Composer, flags: Int) {
        // Scoped to the sheet's back stack entry, so it is cleared when the sheet closes.
        // waits for the legend sheet (app/app/legend): val viewModel: LegendViewModel = hiltViewModel()
        // waits for the legend sheet (app/app/legend): viewModel.ToggleButton()
    }
}
