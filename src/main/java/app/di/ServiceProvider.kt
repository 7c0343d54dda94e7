package app.di

import dagger.internal.Provider as c_2
import android.app.AlarmManager
import android.app.NotificationManager
import app.ads2.AdLoader2 as AdLoader
import app.advertising.AdSlotProvider
import app.analytics.AnalyticsListener
import analytics.AnalyticsTracker
import app.analytics.AppAnalytics
import app.api.ApiService
import com.selterex.app.worker.AnalyticsWorkerFactory
import app.api.createApiService
import app.attribution.FirebaseAttribution
import app.billing.PurchaseManager
import app.settings.AlertInfoProvider
import app.settings.AnalyticsParams as ApiConfig
import com.selterex.domain.model.app.App
import app.settings.AppComponents
import app.settings.SettingsStore as AppConfig
import app.settings.AppInfoImpl
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.NetworkChecker as ConnectivityState
import app.settings.GameShortcutObserver
import app.settings.GoogleApiHolder
import app.settings.LogIdRepository
import app.settings.ScheduleTextFormatter
import app.settings.SessionTracker
import app.settings.SettingsMigrator
import app.settings.SettingsRepository
import app.settings.ShortcutPublisher
import app.settings.FavoriteScreenState as TeamFavorites
import app.settings.TeamLogoResolver
import app.settings.TeamSetupComponents
import app.settings.TimeZoneSettings
import app.settings.TipStateManager
import app.coroutines.DispatcherModule
import app.database.AlarmStore
import app.database.ConferenceTable
import app.database.LeagueStore
import app.db.DatabaseHelper
import app.nav.ScheduleRepository
import app.files.LocalScheduleStore
import app.interceptor.ApiConfigInterceptor
import tables.DivisionTable
import app.local.EventStore
import app.storage.TeamDatabase
import app.network.sync.ApiServices
import app.network.sync.RosterDataSource
import app.network.sync.ScheduleApiHost
import app.network.sync.ScoresApiClient
import app.network.sync.ScoresApiHost
import app.network.sync.TeamApiHost
import app.notifications.TeamNotifier
import app.codec.AdRepository as AdConfigurationRepository
import app.codec.AlarmNotifier
import app.repository.BoxScoreRepository
import app.codec.ScheduleRepository2 as CalendarRepository
import app.codec.ConferenceRepository
import app.codec.DivisionRepository
import app.codec.GameRepository
import app.codec.LeagueRepository
import app.repository.LeagueStatsRepository
import app.codec.LegendRepository
import app.codec.NewsRepository
import app.codec.PlayerLeadersRepository
import app.repository.PlayerRepository
import app.codec.PlayerStatsRepository
import app.repository.PlayoffRepository
import app.codec.PurchaseRepository
import app.codec.PushTokenRepository
import app.repository.RankingsRepository
import app.repository.RosterRepository
import app.codec.ScheduleFiltersRepository
import app.repository.SeasonRepository
import app.codec.LeagueSyncDeps as SeasonScheduleRepository
import app.codec.StandingsRepositoryImpl as StandingsRepository
import app.codec.StatsModule
import app.codec.SyncController as TeamRecordsRepository
import app.codec.TeamRepository
import app.codec.TeamStatsRepository
import app.codec.WeekKeyRepository as WeekRepository
import app.reset.DataResetter
import app.storage.LocalStore
import app.settings2.AppSettings
import app.settings2.PreferencesStore
import app.settings2.PushTokenStore
import app.settings2.SettingsStore
import app.settings.ThemeProvider
import app.startup.ScheduleSyncObserver
import app.sync.NodeLink
import app.widget.schedule.ScheduleWidgetUpdater
import com.google.android.gms.common.GoogleApiAvailability
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.Contexts
import dagger.internal.Preconditions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Creates the binding selected by [switchId] from the dependencies held by [component]. */
class ServiceProvider<T>(val component: ServiceModule, val switchId: Int) : c_2<T> {

    /**
     * Every branch casts to T unchecked. Because of erasure, nothing fails here when a switchId is
     * paired with the wrong T; the ClassCastException appears where the caller first uses the
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Ids run from 0 to 69 with no gaps. Any other id throws AssertionError carrying the id,
        // so an id added on the component side needs a branch here too.
        return when (switchId) {
            // HiltWorkerFactory finds a worker's factory by the worker's fully qualified class
            // name, so this key has to follow any rename or move of that worker class.
            0 -> HiltWorkerFactory(
                ImmutableMap.of(
                    "com.selterex.app.worker.SelteRexAnalyticsWorker",
                    component.analyticsWorkerFactory
                )
            ) as T
            1 -> AnalyticsWorkerFactory(component.scheduleSource) as T
            2 -> {
                val apiService = component.apiService.get()
                NewsRepository(ScoresApiClient(apiService, 2)) as T
            }
            3 -> {
                val context = component.applicationContextModule.provideContext()
                // Dagger's checkNotNullFromProvides throws NullPointerException when the provided
                // context is null, so construction stops here rather than passing a null context
                // on. Every branch that takes the context repeats this check.
                Preconditions.checkNotNullFromProvides(context)
                // The database file is named after the package; for example, package "a.b" gives
                // "a.b.db". Builds with different application ids therefore keep separate
                // databases.
                DatabaseHelper(context, context.packageName + ".db", null, 28, 0) as T
            }
            4 -> LocalStore() as T
            5 -> {
                val serializer = component.serializer.get()
                val apiConfig = component.apiConfig.get()
                createApiService(serializer.format(), apiConfig.isDebug, ApiConfigInterceptor(apiConfig, 0)) as T
            }
            6 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                ApiConfig(
                    context,
                    component.appInfo.get(),
                    component.logIdProvider.get()
                ) as T
            }
            7 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                AppInfoImpl(context) as T
            }
            8 -> LogIdRepository(
                component.logDataSource.get()
            ) as T
            9 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                PreferencesStore(context) as T
            }
            10 -> SessionTracker(
                component.logDataSource.get(),
                DispatcherModule.provideDispatcher()
            ) as T
            11 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                AdLoader(context) as T
            }
            // The component is asked for these dependencies in the order written, so reordering
            // the lines changes which bindings are requested first while this observer is being
            // built.
            12 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                val appInfo = component.appInfo.get()
                val appConfig = component.appConfig.get()
                val logIdProvider = component.logIdProvider.get()
                val teamFavorites = component.teamFavorites.get()
                val timeZoneSettings = component.timeZoneSettings.get()
                val adConfigurationRepository = component.adConfigurationRepository.get()
                val leagueRepository = component.leagueRepository.get()
                // NodeLink is built here instead of being requested from the component, so this
                // ScheduleSyncObserver gets its own instance. The same holds for DataResetter and
                // EventStore below.
                val nodeLink = NodeLink(
                    component.backgroundScope.get(),
                    component.appInfo.get(),
                    component.settingsRepository.get(),
                    component.statsModule.get(),
                    component.scheduleRepository.get(),
                    component.standingsRepository.get()
                )
                val settingsMigrator = component.settingsMigrator.get()
                // appInfo, leagueRepository and settingsRepository are each requested again for
                // DataResetter and ScheduleSyncObserver rather than reusing the values fetched
                // above.
                val resetAppInfo = component.appInfo.get()
                val connectivityState = component.connectivityState.get()
                val resetLeagueRepository = component.leagueRepository.get()
                val seasonScheduleRepository = component.seasonScheduleRepository.get()
                val configuration = component.settingsRepository.get()
                val dispatcher = DispatcherModule.provideDispatcher()
                // DataResetter receives its dependencies through properties rather than its
                // constructor. All six assignments below, resetKey included, have to run before
                // the instance is passed to ScheduleSyncObserver.
                val dataResetter = DataResetter()
                dataResetter.appInfo = resetAppInfo
                dataResetter.connectivityState = connectivityState
                dataResetter.leagueRepository = resetLeagueRepository
                dataResetter.seasonScheduleRepository = seasonScheduleRepository
                dataResetter.configuration = configuration
                dataResetter.dispatcher = dispatcher
                // The cast assumes the appInfo binding is an AppInfoImpl; any other implementation
                // throws ClassCastException here. The when has no else branch, so adding a value
                // to App stops compilation until that value is given a reset key. Every current
                // value shares the same key.
                dataResetter.resetKey = when ((resetAppInfo as AppInfoImpl).app) {
                    App.MLB, App.NFL, App.NBA, App.NHL, App.WNBA, App.CFB, App.CBB, App.WCBB -> "reset-2025-05-23"
                }
                val calendarRepository = component.calendarRepository.get()
                val teamRepository = component.teamRepository.get()
                val alarmNotifier = component.alarmNotifier.get()
                val settingsRepository = component.settingsRepository.get()
                val networkMonitor = component.networkMonitor.get()
                val teamNotifier = component.teamNotifier.get()
                val gameShortcutObserver = component.gameShortcutObserver.get()
                val teamLogoResolver = component.teamLogoResolver.get()
                val eventStore = EventStore(
                    component.pushTokenRepository.get(),
                    component.settingsRepository.get(),
                    component.teamNotifier.get(),
                    DispatcherModule.provideDispatcher()
                )
                val scheduleFilterRepository = component.scheduleFilterRepository.get()
                ScheduleSyncObserver(
                    context,
                    appInfo,
                    appConfig,
                    logIdProvider,
                    teamFavorites,
                    timeZoneSettings,
                    adConfigurationRepository,
                    leagueRepository,
                    nodeLink,
                    settingsMigrator,
                    dataResetter,
                    calendarRepository,
                    teamRepository,
                    alarmNotifier,
                    settingsRepository,
                    networkMonitor,
                    teamNotifier,
                    gameShortcutObserver,
                    teamLogoResolver,
                    eventStore,
                    scheduleFilterRepository,
                    DispatcherModule.provideDispatcher()
                ) as T
            }
            13 -> AppConfig(
                component.appInfo.get(),
                component.channelSettingDataSource.get(),
                component.settingsRepository.get(),
                component.tracker.get(),
                DispatcherModule.provideDispatcher()
            ) as T
            14 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                AppSettings(context) as T
            }
            15 -> SettingsRepository(
                component.configurationDataSource.get(),
                component.appInfo.get()
            ) as T
            16 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                SettingsStore(
                    context,
                    component.serializer.get()
                ) as T
            }
            17 -> {
                val appInfo = component.appInfo.get()
                val appAnalytics = component.appAnalytics.get()
                val firebaseAttribution = component.firebaseAttribution.get()
                // firebaseAttribution appears in both lists. In the first list it comes before
                // appAnalytics.
                AnalyticsTracker(
                    appInfo,
                    listOf<AnalyticsListener>(firebaseAttribution, appAnalytics),
                    listOf(firebaseAttribution)
                ) as T
            }
            18 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                AppAnalytics(
                    context,
                    component.scheduleSource.get(),
                    component.backgroundScope.get()
                ) as T
            }
            // Each call builds a new scope with a fresh SupervisorJob; reuse depends on how the
            // component caches this binding.
            19 -> {
                val dispatcher = DispatcherModule.provideDispatcher()
                // With SupervisorJob, one child coroutine can fail without cancelling its siblings
                // or the scope itself. Nothing in this branch ever cancels the scope.
                CoroutineScope(SupervisorJob() + dispatcher) as T
            }
            20 -> FirebaseAttribution(
                DispatcherModule.provideDispatcher()
            ) as T
            21 -> TeamFavorites(
                component.channelSettingDataSource.get(),
                component.tracker.get(),
                DispatcherModule.provideDispatcher()
            ) as T
            22 -> TimeZoneSettings(
                component.channelSettingDataSource.get(),
                component.calendarRepository.get(),
                component.tracker.get(),
                component.backgroundScope.get()
            ) as T
            23 -> {
                val appInfo = component.appInfo.get()
                val gameRepository = component.gameRepository.get()
                val cache = component.createCache()
                val weekRepository = component.weekRepository.get()
                val backgroundScope = component.backgroundScope.get()
                CalendarRepository(
                    appInfo,
                    weekRepository,
                    gameRepository,
                    cache,
                    backgroundScope
                ) as T
            }
            24 -> GameRepository(
                component.appInfo.get(),
                component.createCache(),
                component.teamRepository.get(),
                TeamApiHost(component.apiService.get(), 0),
                ScoresApiHost(component.apiService.get(), 1)
            ) as T
            // TeamDatabase is given Dispatchers.IO directly, not the DispatcherModule dispatcher
            // that most other bindings here receive.
            25 -> TeamRepository(
                component.appInfo.get(),
                TeamDatabase(
                    component.sqLiteHelper.get(),
                    Dispatchers.IO
                ),
                component.weekRepository.get()
            ) as T
            26 -> WeekRepository(
                component.createDataSource(),
                component.serializer.get()
            ) as T
            27 -> AdConfigurationRepository(
                component.createDataSource(),
                component.serializer.get()
            ) as T
            28 -> LeagueRepository(
                LeagueStore(
                    component.sqLiteHelper.get()
                )
            ) as T
            29 -> {
                val remote = RosterDataSource(component.apiService.get(), 0)
                StatsModule(
                    component.settingsRepository.get(),
                    remote,
                    component.leagueRepository.get(),
                    component.conferenceRepository.get(),
                    component.divisionRepository.get(),
                    component.teamRepository.get(),
                    component.gameRepository.get(),
                    component.adConfigurationRepository.get(),
                    component.weekRepository.get(),
                    component.appInfo.get()
                ) as T
            }
            30 -> ConferenceRepository(
                ConferenceTable(
                    component.sqLiteHelper.get()
                )
            ) as T
            // DivisionTable is given Dispatchers.IO directly, the same as TeamDatabase.
            31 -> DivisionRepository(
                DivisionTable(
                    component.sqLiteHelper.get(),
                    Dispatchers.IO
                )
            ) as T
            32 -> ScheduleRepository(
                component.gameRepository.get(),
                component.teamRecordsRepository.get(),
                component.calendarRepository.get()
            ) as T
            33 -> TeamRecordsRepository(
                ScheduleApiHost(
                    component.apiService.get(),
                    2
                ),
                component.gameRepository.get(),
                component.createDataSource(),
                component.serializer.get(),
                component.backgroundScope.get()
            ) as T
            34 -> StandingsRepository(
                component.createDataSource(),
                TeamApiHost(
                    component.apiService.get(),
                    2
                ),
                component.serializer.get()
            ) as T
            35 -> SettingsMigrator(
                component.settingsRepository.get(),
                component.configurationDataSource.get(),
                component.channelSettingDataSource.get(),
                component.createDataSource(),
                component.scheduleFilterRepository.get(),
                component.serializer.get(),
                component.appConfig.get(),
                component.backgroundScope.get()
            ) as T
            36 -> ScheduleFiltersRepository(
                component.createDataSource(),
                component.serializer.get()
            ) as T
            37 -> {
                // ConnectivityState is built from the ConnectivityManager returned by the
                // component at the moment of this call.
                val connectivityManager = component.getConnectivityManager()
                ConnectivityState(connectivityManager) as T
            }
            38 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                val localScheduleStore = LocalScheduleStore(
                    context,
                    component.serializer.get()
                )
                val scoresApiClient = ScoresApiClient(
                    component.apiService.get(),
                    2
                )
                val leagueRepository = component.leagueRepository.get()
                val conferenceRepository = component.conferenceRepository.get()
                val divisionRepository = component.divisionRepository.get()
                val gameRepository = component.gameRepository.get()
                val teamRepository = component.teamRepository.get()
                // The leagueRepository binding already wraps its own LeagueStore (case 28). This
                // is a second LeagueStore over the same sqLiteHelper, used by
                // SeasonScheduleRepository directly.
                val leagueStore = LeagueStore(component.sqLiteHelper.get())
                val weekRepository = component.weekRepository.get()
                SeasonScheduleRepository(
                    localScheduleStore,
                    scoresApiClient,
                    leagueStore,
                    leagueRepository,
                    conferenceRepository,
                    divisionRepository,
                    gameRepository,
                    teamRepository,
                    weekRepository
                ) as T
            }
            39 -> AlarmNotifier(
                AlarmStore(
                    component.sqLiteHelper.get()
                ),
                component.pushTokenRepository.get(),
                component.logIdProvider.get(),
                ApiServices(
                    component.apiService.get(),
                    component.serializer.get(),
                    1
                ),
                component.createDataSource(),
                component.serializer.get(),
                component.backgroundScope.get()
            ) as T
            40 -> PushTokenRepository(
                component.pushTokenDataSource.get(),
                component.firebaseAttribution.get()
            ) as T
            41 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                PushTokenStore(context) as T
            }
            42 -> {
                // The monitor receives both the connectivityState binding and a
                // ConnectivityManager taken directly from the component.
                val connectivityState = component.connectivityState.get()
                val connectivityManager = component.getConnectivityManager()
                ConnectivityMonitor(
                    connectivityState,
                    connectivityManager
                ) as T
            }
            43 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                val appInfo = component.appInfo.get()
                val appConfig = component.appConfig.get()
                val teamFavorites = component.teamFavorites.get()
                val teamRepository = component.teamRepository.get()
                // The Application is resolved from the application context. Dagger's
                // Contexts.getApplication throws IllegalStateException when no Application can be
                // found.
                val application = Contexts.getApplication(component.applicationContextModule.provideContext())
                Preconditions.checkNotNullFromProvides(application)
                // The literal matches Context.NOTIFICATION_SERVICE. The non-null cast throws if
                // the system returns no service.
                val notificationManager = application.getSystemService("notification") as NotificationManager
                TeamNotifier(
                    context,
                    appInfo,
                    appConfig,
                    teamFavorites,
                    teamRepository,
                    notificationManager,
                    component.teamLogoResolver.get(),
                    component.backgroundScope.get(),
                    DispatcherModule.provideDispatcher()
                ) as T
            }
            44 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                TeamLogoResolver(
                    context,
                    component.teamRecordsRepository.get(),
                    component.appConfig.get(),
                    component.backgroundScope.get()
                ) as T
            }
            45 -> GameShortcutObserver(
                AlarmStore(
                    component.sqLiteHelper.get()
                ),
                component.gameRepository.get(),
                DispatcherModule.provideDispatcher()
            ) as T
            46 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                val application = Contexts.getApplication(component.applicationContextModule.provideContext())
                Preconditions.checkNotNullFromProvides(application)
                // The literal matches Context.ALARM_SERVICE. The non-null cast throws if the
                // system returns no service.
                val alarmManager = application.getSystemService("alarm") as AlarmManager
                ScheduleWidgetUpdater(
                    context,
                    alarmManager,
                    component.appInfo.get(),
                    component.scheduleSyncObserver.get(),
                    component.appConfig.get(),
                    component.teamRepository.get(),
                    component.connectivityState.get(),
                    component.teamFavorites.get(),
                    component.scheduleRepository.get(),
                    component.conferenceRepository.get(),
                    component.divisionRepository.get(),
                    component.teamLogoResolver.get(),
                    component.scheduleTextFormatter.get(),
                    component.alarmNotifier.get(),
                    component.scheduleFilterRepository.get(),
                    component.leagueRepository.get(),
                    component.themeProvider.get()
                ) as T
            }
            47 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                ScheduleTextFormatter(
                    context,
                    component.appInfo.get()
                ) as T
            }
            48 -> ThemeProvider(
                component.appConfig.get(),
                component.scheduleTextFormatter.get(),
                component.teamRepository.get(),
                component.backgroundScope.get()
            ) as T
            49 -> AdSlotProvider(
                component.adLoader.get(),
                component.appConfig.get(),
                component.settingsRepository.get(),
                component.networkMonitor.get(),
                component.adConfigurationRepository.get(),
                component.tracker.get(),
                component.createAdsState()
            ) as T
            50 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                ShortcutPublisher(
                    context,
                    component.appInfo.get(),
                    component.teamRepository.get(),
                    component.teamFavorites.get(),
                    component.gameRepository.get(),
                    component.scheduleTextFormatter.get(),
                    component.teamLogoResolver.get(),
                    DispatcherModule.provideDispatcher()
                ) as T
            }
            51 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                AppComponents(
                    context,
                    component.appConfig.get(),
                    component.tracker.get()
                ) as T
            }
            52 -> {
                val settingsRepository = component.settingsRepository.get()
                AlertInfoProvider(
                    settingsRepository,
                    DispatcherModule.provideDispatcher()
                ) as T
            }
            53 -> {
                val networkMonitor = component.networkMonitor.get()
                ConnectivityNotifier(
                    networkMonitor,
                    component.scheduleTextFormatter.get()
                ) as T
            }
            54 -> TeamStatsRepository(
                ScheduleApiHost(component.apiService.get(), 0),
                component.createDataSource(),
                component.serializer.get()
            ) as T
            55 -> LegendRepository(
                ScoresApiHost(component.apiService.get(), 0),
                component.createDataSource(),
                component.serializer.get()
            ) as T
            56 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                TipStateManager(
                    context,
                    component.serializer.get(),
                    component.createDataSource(),
                    component.appConfig.get()
                ) as T
            }
            57 -> PlayerLeadersRepository(
                RosterDataSource(component.apiService.get(), 3),
                component.createDataSource(),
                component.serializer.get()
            ) as T
            58 -> {
                val remote = ScheduleApiHost(component.apiService.get(), 0)
                val database = component.createDataSource()
                val serializer = component.serializer.get()
                PlayerStatsRepository(
                    remote,
                    database,
                    serializer
                ) as T
            }
            59 -> RosterRepository(
                RosterDataSource(component.apiService.get(), 1),
                component.createDataSource(),
                component.serializer.get()
            ) as T
            60 -> LeagueStatsRepository(
                ScheduleApiHost(component.apiService.get(), 0),
                component.createDataSource(),
                component.serializer.get(),
                component.leagueRepository.get()
            ) as T
            61 -> {
                val teamRepository = component.teamRepository.get()
                val appConfig = component.appConfig.get()
                val scheduleFilterRepository = component.scheduleFilterRepository.get()
                val teamFavorites = component.teamFavorites.get()
                val tracker = component.tracker.get()
                TeamSetupComponents(
                    teamRepository,
                    appConfig,
                    scheduleFilterRepository,
                    teamFavorites,
                    tracker,
                    component.backgroundScope.get()
                ) as T
            }
            62 -> {
                val context = component.applicationContextModule.provideContext()
                Preconditions.checkNotNullFromProvides(context)
                PurchaseManager(
                    context,
                    component.appInfo.get(),
                    component.connectivityState.get(),
                    component.purchaseRepository.get(),
                    component.logIdProvider.get(),
                    component.tracker.get(),
                    component.backgroundScope.get(),
                    DispatcherModule.provideDispatcher()
                ) as T
            }
            63 -> PurchaseRepository(
                RosterDataSource(component.apiService.get(), 2),
                component.settingsRepository.get(),
                component.tracker.get()
            ) as T
            64 -> PlayerRepository(
                ScoresApiClient(component.apiService.get(), 1)
            ) as T
            // GoogleApiAvailability.getInstance returns the process-wide instance, so every
            // GoogleApiHolder wraps the same object.
            65 -> GoogleApiHolder(
                GoogleApiAvailability.getInstance()
            ) as T
            66 -> RankingsRepository(
                TeamApiHost(component.apiService.get(), 1)
            ) as T
            67 -> PlayoffRepository(
                ScheduleApiHost(component.apiService.get(), 1),
                component.createDataSource(),
                component.serializer.get()
            ) as T
            68 -> SeasonRepository(
                ScoresApiHost(component.apiService.get(), 2),
                component.createDataSource(),
                component.serializer.get()
            ) as T
            69 -> BoxScoreRepository(
                ScheduleApiHost(component.apiService.get(), 1),
                component.createDataSource(),
                component.serializer.get()
            ) as T
            else -> throw AssertionError(switchId)
        }
    }
}
