/*
 * Coroutine body that waits the owner's destroyDelay in milliseconds and then destroys the owner's
 * binding. Cancelling it during the wait skips the destroy.
 */
package app.ads.render

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedDestroy(val owner: DelayedController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(owner.destroyDelay.toLong())
        owner.binding.destroy()
    }
}
