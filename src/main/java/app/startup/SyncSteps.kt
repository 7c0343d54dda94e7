package app.startup

import app.codec.GameRepository
import app.codec.refreshAppData
import app.settings.loadTeamNameJob
import app.sync.NodeLink
import kotlinx.coroutines.coroutineScope

/** The refresh's live games: fetched and saved with their teams; false when the fetch fails. */
internal suspend fun liveGamesRefresh(store: GameRepository, retryCount: Int): Boolean = store.loadSchedule(retryCount)

/** The refresh's app update: what changed since the last server time. */
internal suspend fun secondaryLoadCoroutine(node: NodeLink) = coroutineScope {
    val appInfo = node.appInfo
    val device = "${appInfo.deviceManufacturer}/${appInfo.deviceBrand}/${appInfo.deviceModel}"
    refreshAppData(node.statsModule, node.settingsRepository.loadTeamNameJob(), device, appInfo.isTablet, 2)
}
