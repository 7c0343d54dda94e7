package app.startup

import app.sync.NodeLink
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Waits on [node], cancels its job and resumes [continuation] if it is still active.
 */
internal suspend fun awaitAndCancelCoroutine(node: NodeLink, continuation: CancellableContinuation<Unit>) {
    node.await(3)
    // With no job, nothing is cancelled, but the continuation is still resumed.
    node.job?.cancel()
    // Resuming an already resumed continuation throws, so resume only while it is active.
    if (continuation.isActive) {
        continuation.resume(Unit)
    }
}
