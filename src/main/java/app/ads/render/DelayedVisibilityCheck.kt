/*
 * Coroutine body that waits the owner's visibilityDelay in milliseconds. It then starts the owner
 * only if its view is non-null and currently VISIBLE; otherwise it ends without effect.
 */
package app.ads.render

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedVisibilityCheck(val owner: DelayedController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(owner.visibilityDelay.toLong())
        owner.view?.let { view ->
            if (view.visibility == View.VISIBLE) {
                owner.start()
            }
        }
    }
}
