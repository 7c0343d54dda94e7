package app.startup

import app.core.NodeLink
import app.nav.ScheduleRepository
import kotlinx.coroutines.withContext

internal suspend fun loadScheduleCoroutine(node: NodeLink, teamId: Int) {
    // Throws ClassCastException unless node.component is a ScheduleRepository.
    val repo = (node.component as ScheduleRepository).store
    withContext(repo.dispatcher) {
        liveGamesRefresh(repo, teamId)
    }
}
