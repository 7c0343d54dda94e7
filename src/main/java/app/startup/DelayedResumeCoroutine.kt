package app.startup

import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay

/**
 * Resumes the continuation after a delay of 1.5 seconds.
 */
internal suspend fun delayedResumeCoroutine(continuation: CancellableContinuation<Unit>) {
    // Cancelling during the delay throws here, so no resume happens.
    delay(1.5.seconds)
    // Another path may already have resumed or cancelled it.
    if (continuation.isActive) continuation.resume(Unit)
}
