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
import app.codec.ScheduleFiltersRepository as ScheduleFilterRepository
import app.reset.DataResetter as RemoteSource
import app.nav.AppInfo
import app.settings.LogIdRepository as LogIdProvider
import app.notifications.TeamNotifier
import app.settings.SettingsRepository as AlertConfiguration
import app.settings.SettingsStore as AppConfig
import app.settings.ConnectivityMonitor
import app.settings.GameShortcutObserver
import app.settings.SettingsMigrator
import app.settings.FavoriteScreenState as TeamFavorites
import app.settings.TeamLogoResolver
import app.settings.TimeZoneSettings
import app.sync.NodeLink
import app.local.EventStore as SettingsStore
import app.logging.Log2
import app.settings.StaleAlarmCleanup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lifecycle observer that loads and refreshes schedules on the IO dispatcher.
 *
 * @param ioDispatcher The CoroutineDispatcher for background tasks like schedule loading.
 */
class ScheduleSyncObserver(
    val context: Context,
    val appInfo: AppInfo,
    val appConfig: AppConfig,
    val logIdProvider: LogIdProvider,
    val teamFavorites: TeamFavorites,
    val timeZoneProvider: TimeZoneSettings,
    val adConfigurationRepository: AdRepository,
    val leagueRepository: LeagueRepository,
    val scheduleScope: NodeLink,
    val migrationProvider: SettingsMigrator,
    val remoteSource: RemoteSource,
    val calendarRepository: ScheduleRepository2,
    val teamRepository: TeamRepository,
    val alarmRepository: AlarmNotifier,
    val configuration: AlertConfiguration,
    val connectivityObserver: ConnectivityMonitor,
    val pushNotificationServiceProvider: TeamNotifier,
    val gameShortcutObserver: GameShortcutObserver,
    val teamResources: TeamLogoResolver,
    val settingsStore: SettingsStore,
    val scheduleFilterRepository: ScheduleFilterRepository,
    val ioDispatcher: CoroutineDispatcher
) : DefaultLifecycleObserver {

    /**
     * Starts at InitializationState.NotStarted; only this class should write it, and readers should
     * collect state.
     */
    val stateFlow = MutableStateFlow<InitializationState>(InitializationState.NotStarted)
    /**
     * Read-only view of stateFlow, so collectors cannot change the value.
     */
    val state = stateFlow.asStateFlow()

    /** One run of the start's initialization: the first load, or a resume's refresh. */
    suspend fun initialize(firstLoad: Boolean, owner: LifecycleOwner) = coroutineScope {
        AppInitializationTask(this@ScheduleSyncObserver, firstLoad, owner)(this)
    }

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

/** The process start: the first load while nothing ran yet, else a resume's refresh. */
internal suspend fun onStartBlock(observer: ScheduleSyncObserver, owner: LifecycleOwner) {
    if (observer.state.value == InitializationState.NotStarted) {
        ForegroundSyncTask(observer, owner)()
    } else {
        BackgroundSyncTask(observer, owner)()
    }
}

/** The process stop: nothing is to be done; the next start refreshes when the expiry says so. */
internal fun onStopBlock(observer: ScheduleSyncObserver, owner: LifecycleOwner) {
    Log2.debug(Log2.tag(observer), "stopped in state ${observer.state.value}, owner=$owner")
}

/** A refresh asked for after the first load (the network came back): a resume's run. */
internal suspend fun refreshSchedulesBlock(observer: ScheduleSyncObserver, forceRefresh: Boolean, owner: LifecycleOwner) {
    observer.initialize(firstLoad = forceRefresh, owner = owner)
}

/** The first load's alarm step: alarms of games gone or long over are dropped. */
internal suspend fun initAlarms(observer: ScheduleSyncObserver) {
    val cleanup = observer.gameShortcutObserver
    withContext(cleanup.dispatcher) { StaleAlarmCleanup(cleanup).run(this) }
}

/** The first load's data: the configuration, then the leagues and the schedule source; true when a schedule was loaded. */
internal suspend fun loadFromCodec(observer: ScheduleSyncObserver, owner: LifecycleOwner): Boolean = coroutineScope {
    ConfigLoader(observer).run(this)
    val loaded = Ref.ObjectRef<Boolean>().apply { element = false }
    ScheduleTask(observer, loaded, owner).run(this)
    loaded.element
}

/** Once the network is back after the first load, the schedules are refreshed. */
internal suspend fun onConnectedAfterFirstLoad(observer: ScheduleSyncObserver, owner: LifecycleOwner) {
    StartupRefresher(observer, owner).run()
}
