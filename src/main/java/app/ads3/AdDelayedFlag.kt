/*
 * Suspends for the given duration and then sets the Compose boolean state to true, for use as a
 * block launched in a coroutine scope.
 */
package app.ads3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration

class AdDelayedFlag(
    private val delayDuration: Duration,
    private val stateFlag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayDuration)
        stateFlag.value = true
    }
}
