package app.codec

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits 5 seconds and then 30 seconds, running [AddFavoriteAction] on the
 * repository's dispatcher after each wait.
 */
class RefreshRetryLoop(private val refreshRepository: SyncController) {
    suspend fun refresh() {
        // The delays add up, so the second run starts about 35 seconds after refresh is called.
        val delaySecs = intArrayOf(5, 30)
        for (delaySec in delaySecs) {
            // Cancelling the caller during a delay stops any remaining runs.
            delay(delaySec.seconds)
            withContext(refreshRepository.dispatcher) {
                AddFavoriteAction(refreshRepository)(this)
            }
        }
    }
}
