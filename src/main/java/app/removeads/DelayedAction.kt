/*
 * Runs the supplied callback three seconds after launch, but only when the captured state has
 * closeScreen set.
 */
package app.removeads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class DelayedAction(
    private val state: RemoveAdsState,
    private val onDelayed: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Otherwise it returns at once and onDelayed is never called.
        if (state.closeScreen) {
            delay(3.seconds)
            onDelayed()
        }
    }
}
