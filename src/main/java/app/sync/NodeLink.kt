package app.sync

import app.codec.CodecProvider
import app.codec.StatsModule
import app.nav.AppInfo
import app.nav.ScheduleRepository
import app.settings.SettingsRepository
import app.startup.awaitAndCancelCoroutine
import app.startup.delayedResumeCoroutine
import app.startup.syncSchedulesCoroutine
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The refresh of every start and due resume: the app update since the last server time and the
 * live games, side by side. It runs in [backgroundScope], so leaving the screen does not stop it.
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
    var refresh: Job? = null

    /** Running while a refresh is under way. */
    val progress = MutableStateFlow(SyncProgress.Idle)

    /** The 1.5-second timer of the wait last started; cancelled once the refresh is done first. */
    var job: Job? = null

    /**
     * Starts the refresh. With [wait] (a first load, or a start without the network) the caller
     * waits for it, at most 1.5 seconds, so the first screen can show fresh data.
     */
    suspend fun refreshSchedules(wait: Boolean) {
        refresh = backgroundScope.launch {
            progress.value = SyncProgress.Running
            try {
                syncSchedulesCoroutine(this@NodeLink, 2)
            } finally {
                progress.value = SyncProgress.Idle
            }
        }
        if (wait) suspendCancellableCoroutine { continuation ->
            job = backgroundScope.launch { delayedResumeCoroutine(continuation) }
            backgroundScope.launch { awaitAndCancelCoroutine(this@NodeLink, continuation) }
        }
    }

    /** Waits for the refresh last started to end, at most [seconds]. */
    suspend fun await(seconds: Int) {
        withTimeoutOrNull(seconds.seconds) { refresh?.join() }
    }
}
