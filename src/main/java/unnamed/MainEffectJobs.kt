package unnamed

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavHostController
import app.flows.StartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** A night-mode switch recomputes the theme. */
class UiModeEffect(private val viewModel: StartViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshTeamState(viewModel)
}

/** The keep-screen-on setting follows the window. */
class ViewEffect(private val view: View, private val viewModel: StartViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = keepScreenOn(view, viewModel)
}

/**
 * The screen in view is recorded (a Game or Team route) while the activity lives; once the start
 * route is chosen the first screen opens on it.
 */
class NavigationEffect(
    private val navController: NavHostController,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val viewModel: StartViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleScope.launch {
            navController.currentBackStackEntryFlow.collect { collectRouteSelection(it, viewModel) }
        }
        viewModel.readyState.first { it }
        InitialScreenNavigator(navController, viewModel.routeState.value).navigate()
    }
}
