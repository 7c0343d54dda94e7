/*
 * Starts the schedule load and the secondary load concurrently and returns once both finish;
 * awaitAll fails if either load fails.
 */
package app.startup

import app.sync.NodeLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.syncSchedulesCoroutine(node: NodeLink, retryCount: Int) {
    val calJob = async { loadScheduleCoroutine(node, retryCount) }
    val secondaryJob = async { secondaryLoadCoroutine(node) }

    awaitAll(calJob, secondaryJob)
}
