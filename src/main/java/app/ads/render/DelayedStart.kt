/*
 * Coroutine body that waits the owner's startDelay in milliseconds and then calls start on the
 * owner.
 */
package app.ads.render

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedStart(val owner: DelayedController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(owner.startDelay.toLong())
        owner.start()
    }
}
