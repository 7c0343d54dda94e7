package app.effects

import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.navigation.NavHostController
import app.flows.StartViewModel
import app.navigation.navigateToRoute
import app.settings.AppStartupDependencies
import app.settings.StartupFlow
import kotlinx.coroutines.launch
import unnamed.DeepLinkHandler

/**
 * The main screen's effects; [kind] picks one. 2: new intents (deep links) go to DeepLinkHandler
 * while the screen is composed. 3: each time the app comes to the front the startup flow runs.
 */
class MainEffects(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            2 -> {
                val scope = value as DisposableEffectScope
                val activity = firstCapture as? ComponentActivity
                val handler = DeepLinkHandler(secondCapture as StartViewModel, thirdCapture as NavHostController)
                activity?.addOnNewIntentListener(handler)
                return object : DisposableEffectResult {
                    override fun dispose() {
                        activity?.removeOnNewIntentListener(handler)
                    }
                }
            }
            else -> {
                val scope = value as LifecycleResumePauseEffectScope
                val dependencies = firstCapture as AppStartupDependencies?
                val lifecycleScope = secondCapture as LifecycleCoroutineScope
                val navController = thirdCapture as NavHostController
                // The server alert opens its route through the main screen's navigation.
                val startup = dependencies?.let { StartupFlow(it) { route -> navController.navigateToRoute(route) } }
                if (startup != null) {
                    lifecycleScope.launch { startup() }
                }
                return scope.onPauseOrDispose { }
            }
        }
    }
}
