package app.sync

import app.codec.CodecProvider
import app.codec.StatsModule
import app.codec.refreshAppData
import app.nav.AppInfo
import app.nav.ScheduleRepository
import app.settings.SettingsRepository
import app.settings.loadTeamNameJob
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The refresh of every start and due resume: the app update since the last server time, then the
 * live games. It runs in [backgroundScope], so leaving the screen does not stop it.
 */
class NodeLink(
    val backgroundScope: CoroutineScope,
    val appInfo: AppInfo,
    val settingsRepository: SettingsRepository,
    val statsModule: StatsModule,
    val component: ScheduleRepository,
    val standingsRepository: CodecProvider,
) {
    /** The refresh last started. */
    var job: Job? = null

    /**
     * Starts the refresh. With [wait] (a first load, or a start without the network) the caller
     * waits for it, at most 1.5 seconds, so the first screen can show fresh data.
     */
    suspend fun refreshSchedules(wait: Boolean) {
        val refresh = backgroundScope.launch {
            val device = "${appInfo.deviceManufacturer}/${appInfo.deviceBrand}/${appInfo.deviceModel}"
            refreshAppData(statsModule, settingsRepository.loadTeamNameJob(), device, appInfo.isTablet, 2)
            component.refresh()
        }
        job = refresh
        if (wait) withTimeoutOrNull(1.5.seconds) { refresh.join() }
    }
}
