/*
 * Acts as the cleanup of a Compose DisposableEffect. It reads the job from the reference shared
 * with the loader only at dispose time, so it cancels whichever load was launched last. Every kind
 * behaves the same way.
 */
package app.ads3

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class JobCanceller(
    private val loadJob: Ref.ObjectRef<Job?>,
    private val kind: Int,
) : DisposableEffectResult {
    // Cancels the pending load job, if any
    override fun dispose() {
        when (kind) {
            0 -> loadJob.element?.cancel(null)
            1 -> loadJob.element?.cancel(null)
            else -> loadJob.element?.cancel(null)
        }
    }
}
