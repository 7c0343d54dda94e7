/*
 * Runs liveGamesRefresh on the store's dispatcher; the node component must be a
 * ScheduleRepository.
 */
package app.startup

import app.sync.NodeLink
import app.nav.ScheduleRepository
import kotlinx.coroutines.withContext

internal suspend fun loadScheduleCoroutine(node: NodeLink, retryCount: Int) {
    val repo = (node.component as ScheduleRepository).store
    withContext(repo.dispatcher) {
        liveGamesRefresh(repo, retryCount)
    }
}
