package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.di.hiltViewModel
import app.talbevel.DraftPickContent
import app.talbevel.DraftPickViewModel
import app.teamheader.TeamUpdate

/** The draft pick screen over its view model; its top bar goes to the scaffold. */
class DraftPickDestination(val onTopBarStateChange: (TeamUpdate) -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val viewModel: DraftPickViewModel = hiltViewModel()
        DraftPickContent.DraftPickScreen(viewModel, onTopBarStateChange)
    }
}
