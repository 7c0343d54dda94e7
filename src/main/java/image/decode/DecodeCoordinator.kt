/*
 * Runs a blocking decode job while holding a semaphore permit. runInterruptible lets coroutine
 * cancellation interrupt the blocking thread, and finally releases the permit on success, failure
 * or cancellation.
 */
package image.decode

import app.support.DecodeBlock
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlin.coroutines.EmptyCoroutineContext

class DecodeCoordinator(
    val source: SourceProvider,
    val request: E4.m_2,
    val dispatcher: Semaphore,
    val decodeConfig: DecodeConfig
) : Decoder {
    override suspend fun decode(): DecodeResult  {
        dispatcher.acquire()
        return try {
            val blocking = DecodeBlock(this, 9)
            runInterruptible(EmptyCoroutineContext, blocking) as DecodeResult
        } finally {
            dispatcher.release()
        }
    }
}
