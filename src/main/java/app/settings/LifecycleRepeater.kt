/*
 * Suspends for the owner's whole lifecycle, starting a fresh cleanup trigger each time it enters
 * STARTED and cancelling it when it drops below.
 */
package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleRepeater(
    private val owner: LifecycleOwner,
    private val observer: GameShortcutObserver
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AlarmCleanupTrigger(observer).run()
        }
    }
}
