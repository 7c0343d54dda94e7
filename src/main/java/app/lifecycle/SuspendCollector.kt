/*
 * Collects the flow in the caller's context through a ScaffoldCollector built with 4.
 */
package app.lifecycle

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow
import ui.scaffold.ScaffoldCollector

internal suspend fun suspendCollector(
    flow: Flow<Any?>,
    scope: ProduceStateScope<Any?>,
) {
    flow.collect(ScaffoldCollector(scope, 4))
}
