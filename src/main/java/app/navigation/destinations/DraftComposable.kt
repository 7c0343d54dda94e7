package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.di.hiltViewModel
import app.draft.DraftScreen
import app.draft.DraftViewModel
import app.menu.MenuItem
import app.navigation.NavControllerAction
import app.teamheader.DraftState
import kotlin.jvm.internal.Ref

internal class DraftComposable(
    private val screenRef: Ref.ObjectRef<MenuItem?>,
    private val onNavigate: (Any?) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The current screen is recorded on every composition, before the view model lookup.
        screenRef.element = MenuItem.Draft

        // View model from the current view model store owner (the back stack entry)
        val vm: DraftViewModel = hiltViewModel()

        // Remembered until navController changes
        val onCtaClick = remember(navController) { NavControllerAction(navController, 1) }
        // The scaffold shows its draft bar (menu, title, filter action) for the board's state.
        DraftScreen(vm, { onNavigate(DraftState) }, onCtaClick)
    }
}
