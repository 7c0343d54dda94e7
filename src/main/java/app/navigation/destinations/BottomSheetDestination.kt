package app.navigation.destinations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.legend.LegendViewModel
import app.scores.ui.ToggleButton
import kotlin.jvm.functions.Function4

/**
 * A single stateless object. All sheet state lives in the LegendViewModel.
 */
object BottomSheetDestination : Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, backStackEntry: NavBackStackEntry, composer: Composer, flags: Int) {
        // Scoped to the sheet's back stack entry, so it is cleared when the sheet closes.
        content.asFunction<Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit>>()(scope, backStackEntry, composer, flags)
    }

    // A plain cast: `as` on a function type checks the first FunctionN a composable lambda implements.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.asFunction(): T = this as T

    // The sheet's body as a composable lambda: compiled, it takes the Composer invoke is given.
    private val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        val viewModel: LegendViewModel = hiltViewModel()
        viewModel.ToggleButton()
    }
}
