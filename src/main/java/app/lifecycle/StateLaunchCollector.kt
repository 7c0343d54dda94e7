/*
 * repeatOnLifecycle runs the block each time the lifecycle reaches the given state and cancels it
 * when the lifecycle falls below that state. Collection therefore restarts from the start on each
 * re-entry, with this produce-state scope as the target.
 */
package app.lifecycle

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

internal suspend fun ProduceStateScope<Any?>.stateLaunchCollector(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    context: CoroutineContext,
    flow: Flow<Any?>,
) {
    lifecycle.repeatOnLifecycle(state) {
        conditionalCollector(
            context = context,
            flow = flow,
            scope = this@stateLaunchCollector
        )
    }
}
