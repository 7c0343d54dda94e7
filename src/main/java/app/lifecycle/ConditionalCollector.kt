/*
 * Collects the flow into a produce-state scope. With an empty context it collects in place through
 * a ScaffoldCollector built with 3. Otherwise it switches context and delegates to
 * suspendCollector.
 */
package app.lifecycle

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ui.scaffold.ScaffoldCollector

internal suspend fun conditionalCollector(
    context: CoroutineContext,
    flow: Flow<Any?>,
    scope: ProduceStateScope<Any?>,
) {
    if (context == EmptyCoroutineContext) {
        flow.collect(ScaffoldCollector(scope, 3))
    } else {
        withContext(context) {
            suspendCollector(flow, scope)
        }
    }
}
