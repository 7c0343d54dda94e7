/*
 * Builds the root composable: it reads ambient locals and the view model's state flows, starts
 * effects keyed to the UI mode, the view and the navigation controller, then renders Content
 * inside AppTheme. The navigation controller is backed by a BottomSheetNavigator whose sheet
 * starts hidden and skips the half-expanded state, so sheet destinations open fully. All effects
 * are registered before the themed content is composed, and those keyed on Unit start once per
 * entry into composition rather than on every recomposition.
 */
@file:JvmName("MainHost")

package unnamed

import androidx.activity.compose.LocalActivity
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import app.navigation.navigateToRoute
import androidx.navigation.compose.rememberNavController
import app.effects.MainEffects
import app.flows.StartViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect as ScopedEffect
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.startup.LocalDarkMode
import app.startup.LocalStartupDependencies
import app.theme.AppTheme
import com.selterex.app.navigation.Route

@Composable
fun MainScreen(viewModel: StartViewModel) {
    val activity = LocalActivity.current
    val view = LocalView.current
    val density = LocalDensity.current
    val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
    val isDark = LocalDarkMode.current
    val theme = viewModel.settingsState.collectAsState().value
    val route = viewModel.routeState.collectAsState().value
    val isBottomBar = viewModel.teamState.collectAsState().value
    val uiMode = LocalConfiguration.current.uiMode
    // Keyed on uiMode, so this effect is cancelled and restarted whenever the configuration's UI
    // mode changes, for example on a day/night switch.
    LaunchedEffect(uiMode, block = UiModeEffect(viewModel))
    LaunchedEffect(Unit, block = ViewEffect(view, viewModel))
    // Remembered so the sheet state and navigator survive recomposition, and rememberNavController
    // receives the same navigator instance every time.
    val bottomSheetNavigator = remember {
        BottomSheetNavigator(
            ModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                density = density,
                isSkipHalfExpanded = true
            )
        )
    }
    val navController = rememberNavController(bottomSheetNavigator)
    // Keyed on navController, so the effect is disposed and run again if a different controller
    // instance is ever produced.
    DisposableEffect(
        navController,
        effect = MainEffects(activity, viewModel, navController, 2)
            as DisposableEffectScope.() -> DisposableEffectResult
    )
    val startupDependencies = LocalStartupDependencies.current
    // The key is a constant null, so this effect never restarts because of a key change; it runs
    // only on lifecycle resume and pause.
    ScopedEffect(null, effects = MainEffects(startupDependencies, lifecycleScope, navController, 3)
        as LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult)
    LaunchedEffect(Unit, block = NavigationEffect(navController, lifecycleScope, viewModel))
    AppTheme(theme) {
        Content(
            activity,
            view,
            viewModel,
            navController,
            bottomSheetNavigator,
            route,
            isDark,
            isBottomBar
        )
    }
}
