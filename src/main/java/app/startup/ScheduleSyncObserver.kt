package app.startup

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.codec.AdRepository
import app.codec.AlarmNotifier
import app.codec.LeagueRepository
import app.codec.ScheduleRepository2
import app.codec.TeamRepository
import app.core.NodeLink
import app.crashlytics.RemoteSource
import app.filters.ScheduleFilterRepository
import app.nav.AppInfo
import app.nav.LogIdProvider
import app.notifications.TeamNotifier
import app.settings.AlertConfiguration
import app.settings.AppConfig
import app.settings.ConnectivityMonitor
import app.settings.GameShortcutObserver
import app.settings.SettingsMigrator
import app.settings.TeamFavorites
import app.settings.TeamLogoResolver
import app.settings.TimeZoneSettings
import app.storage.SettingsStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lifecycle observer that loads and refreshes schedules on the IO dispatcher.
 *
 * @param ioDispatcher The CoroutineDispatcher for background tasks like schedule loading.
 */
internal class ScheduleSyncObserver(
    private val context: Context,
    private val appInfo: AppInfo,
    private val appConfig: AppConfig,
    private val logIdProvider: LogIdProvider,
    private val teamFavorites: TeamFavorites,
    private val timeZoneProvider: TimeZoneSettings,
    private val adConfigurationRepository: AdRepository,
    private val leagueRepository: LeagueRepository,
    private val scheduleScope: NodeLink,
    private val migrationProvider: SettingsMigrator,
    private val remoteSource: RemoteSource,
    private val calendarRepository: ScheduleRepository2,
    private val teamRepository: TeamRepository,
    private val alarmRepository: AlarmNotifier,
    private val configuration: AlertConfiguration,
    private val connectivityObserver: ConnectivityMonitor,
    private val pushNotificationServiceProvider: TeamNotifier,
    private val alarmCleanup: GameShortcutObserver,
    private val teamResources: TeamLogoResolver,
    private val settingsStore: SettingsStore,
    private val scheduleFilterRepository: ScheduleFilterRepository,
    private val ioDispatcher: CoroutineDispatcher
) : DefaultLifecycleObserver {

    /**
     * Starts at QuestProgressTracker.ZERO; only this class should write it, and readers should
     * collect scheduleData.
     */
    val scheduleTier = MutableStateFlow(QuestProgressTracker.ZERO)
    /**
     * Read-only view of scheduleTier, so collectors cannot change the value.
     */
    val scheduleData = scheduleTier.asStateFlow()

    /**
     * Runs the schedule refresh on [ioDispatcher].
     */
    suspend fun refreshSchedules(forceRefresh: Boolean, lifecycleOwner: LifecycleOwner) {
        // Suspends the caller until the whole refresh finishes, but runs it on ioDispatcher rather
        // than the caller's thread.
        withContext(ioDispatcher) {
            refreshSchedulesBlock(this@ScheduleSyncObserver, forceRefresh, lifecycleOwner)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // onStart returns at once and the work is not awaited; lifecycleScope cancels it only when
        // the owner is destroyed.
        owner.lifecycleScope.launch(ioDispatcher) { onStartBlock(this@ScheduleSyncObserver, owner) }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Launched separately from the onStart job, so a start job still running can overlap this
        // one; nothing orders the two.
        owner.lifecycleScope.launch(ioDispatcher) { onStopBlock(this@ScheduleSyncObserver, owner) }
    }
}
