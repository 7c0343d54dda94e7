/*
 * Wires the app's object graph by hand around the Application. Numbered SwitchingProvider ids back
 * each binding, typed getter properties expose those ids by name, and entry-point methods hand out
 * single services such as the connectivity manager, game store, API client and ad slot state.
 * Three repositories are built lazily once per module and then shared. viewModelFactory and
 * gameTabViewModel construct view models by calling get() on the getters at creation time.
 * Providers are plain vals set in declaration order, while getters and lazy members are evaluated
 * only when read.
 */
package app.di

import android.database.sqlite.SQLiteOpenHelper
import android.net.ConnectivityManager
import app.ads2.AdLoader2
import app.codec.TeamRepository
import android.app.Application as AppComponent
import app.database.ApiClient
import app.database.GameStore
import app.nav.AppInfo
import app.support.AdSlotState
import dagger.internal.Preconditions
import app.storage.LocalStore
import app.support.TeamNameResolver
import android.app.AlarmManager
import android.app.NotificationManager
import app.ads2.AdLoader2 as AdLoader
import app.advertising.AdSlotProvider
import app.analytics.AnalyticsListener
import analytics.AnalyticsTracker
import app.analytics.AppAnalytics
import app.api.ApiService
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
import app.game.GameDetailViewModel
import app.game.GameTab
import androidx.lifecycle.ViewModel
import app.boxscore.GameStatsViewModel
import app.stats.leaders.BririRoViewModel
import app.roster.RosterViewModel
import app.team.TeamViewModel
import teamstats.TeamStatsViewModel
import app.settings.GameViewModel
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
import app.codec.TeamStatsRepository
import app.codec.WeekKeyRepository as WeekRepository
import app.reset.DataResetter
import app.settings2.AppSettings
import app.settings2.PreferencesStore
import app.settings2.PushTokenStore
import app.settings2.SettingsStore
import app.settings.ThemeProvider
import app.startup.ScheduleSyncObserver
import app.sync.NodeLink
import app.widget.schedule.ScheduleWidgetUpdater
import app.widget.schedule.WidgetEntryPoint
import com.google.android.gms.common.GoogleApiAvailability
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.Contexts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import dagger.internal.Provider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.flows.StartViewModel

import app.analytics2.AnalyticsRepository
import com.selterex.app.worker.AnalyticsWorkerFactory


/**
 * One object serves all nine listed interfaces, so every interface method below draws on the same
 * providers; component is the Application the context is read from.
 */
class ServiceModule(
    val component: AppComponent,
) : ServiceComponent,
    AdSlotStateEntryPoint,
    GameStoreEntryPoint,
    TeamNameResolverEntryPoint,
    ConnectivityEntryPoint,
    NetworkInjector,
    StartupInjector,
    ViewModelFactoryEntryPoint,
    WidgetEntryPoint {

    /**
     * Reads the widgetHolder property below, which maps to switch 46; the function and the
     * property share a name but are separate members.
     */
    override fun widgetHolder(): ScheduleWidgetUpdater = widgetHolder.get()

    /**
     * Fetches the Application context and the system service afresh on each call, and nothing is
     * stored on the module.
     */
    override fun getConnectivityManager(): ConnectivityManager {
        val context = ContextProvision.provideContext(component)
        // Throws NullPointerException if the provided context is null, before getSystemService is
        // reached.
        Preconditions.checkNotNullFromProvides(context)
        // "connectivity" is the platform's service name for ConnectivityManager; a null result
        // fails the non-null cast below.
        val systemService = context.getSystemService("connectivity")
        return systemService as ConnectivityManager
    }

    /**
     * Builds a new GameStore on every call over the helper from switch 3. gameDetailsRepository,
     * injuryRepository and the torbelia roster initializer each call this, so each gets its own
     * GameStore.
     */
    override fun createDataSource(): GameStore {
        val helper = sqLite.get() as SQLiteOpenHelper
        return GameStore(helper)
    }

    /**
     * Reads the same sqLite provider as dataSource, so the game table and the GameStore are built on
     * the same provider's helper.
     */
    override fun createCache(): ApiClient {
        val helper = sqLite.get() as SQLiteOpenHelper
        // The LocalStore comes from switch 4, the same serializer that the lazy repositories and
        // several view models read.
        val localStore = serializer.get() as LocalStore
        return ApiClient(helper, localStore)
    }

    /**
     * Makes a new AdSlotState and TeamNameResolver on every call; appInfo and
     * teamFavoritesProvider are each read twice, once for the state and once for the resolver.
     */
    override fun createAdsState(): AdSlotState {
        val config = adConfig.get() as AdLoader2
        val info = appInfo.get() as AppInfo
        val favorites = teamFavoritesProvider.get() as TeamFavorites
        val resolver = TeamNameResolver(
            appInfo.get() as AppInfo,
            teamsByIdView.get() as TeamRepository,
            teamFavoritesProvider.get() as TeamFavorites
        )
        // The state is built empty and filled by property writes, so its four properties are only
        // all set once it is returned; the AppInfo goes into aliasNormalizer and the favorites
        // into repository.
        val adSlotState = AdSlotState()
        adSlotState.adConfig = config
        adSlotState.aliasNormalizer = info
        adSlotState.repository = favorites
        adSlotState.contentCache = resolver
        return adSlotState
    }

    /**
     * Another reference to this same instance.
     */
    val serviceModule = this

    // Providers are keyed by the switch id handed to SwitchingProvider.
    val sqLite = ProviderHelpers.cachedSwitching(this, 3)
    /**
     * serializer and appInfo are typed at declaration, while the other providers here stay untyped
     * and are typed by the getters below or cast at their call sites.
     */
    val serializer: Provider<LocalStore> = ProviderHelpers.cachedSwitching(this, 4).typed()
    val appInfo: Provider<AppInfo> = ProviderHelpers.cachedSwitching(this, 7).typed()
    /**
     * Switches 2 through 11, 13 through 21 and 23 through 26 all go through
     * ProviderHelpers.cachedSwitching.
     */
    val provider9 = ProviderHelpers.cachedSwitching(this, 9)
    val provider8 = ProviderHelpers.cachedSwitching(this, 8)
    val provider6 = ProviderHelpers.cachedSwitching(this, 6)
    val provider5 = ProviderHelpers.cachedSwitching(this, 5)
    val provider2 = ProviderHelpers.cachedSwitching(this, 2)
    val provider10 = ProviderHelpers.cachedSwitching(this, 10)
    /**
     * Switch 1 goes through SingleCheckedProviders.wrap instead, and it backs
     * analyticsWorkerFactory.
     */
    val provider1 = SingleCheckedProviders.wrap(SwitchingProvider(this, 1))
    /**
     * Switch 0 is a bare SwitchingProvider with no wrapper; it backs workerFactory.
     */
    val provider0 = SwitchingProvider<Any?>(this, 0)
    /**
     * Switch 11 is read by createAdsState as an AdLoader2 and by the adLoader getter.
     */
    val adConfig = ProviderHelpers.cachedSwitching(this, 11)
    val provider14 = ProviderHelpers.cachedSwitching(this, 14)
    val provider16 = ProviderHelpers.cachedSwitching(this, 16)
    val provider15 = ProviderHelpers.cachedSwitching(this, 15)
    val provider19 = ProviderHelpers.cachedSwitching(this, 19)
    val provider18 = ProviderHelpers.cachedSwitching(this, 18)
    val provider20 = ProviderHelpers.cachedSwitching(this, 20)
    val provider17 = ProviderHelpers.cachedSwitching(this, 17)
    val provider13 = ProviderHelpers.cachedSwitching(this, 13)
    /**
     * Switch 21 backs teamFavorites, and several view model initializers cast its get() result to
     * FavoriteScreenState directly.
     */
    val teamFavoritesProvider = ProviderHelpers.cachedSwitching(this, 21)
    val provider26 = ProviderHelpers.cachedSwitching(this, 26)
    /**
     * Switch 25 backs teamRepository and also feeds the TeamNameResolver built in createAdsState.
     */
    val teamsByIdView = ProviderHelpers.cachedSwitching(this, 25)
    val provider24 = ProviderHelpers.cachedSwitching(this, 24)
    val provider23 = ProviderHelpers.cachedSwitching(this, 23)
    /**
     * Switches 12, 22 and 27 through 49 are wrapped by DoubleCheckedProviders.wrap instead of
     * cachedSwitching.
     */
    val provider22 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 22))
    val provider27 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 27))
    val provider28 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 28))
    val provider30 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 30))
    val provider31 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 31))
    val provider29 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 29))
    val provider33 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 33))
    val provider32 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 32))
    val provider34 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 34))
    val provider36 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 36))
    val provider35 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 35))
    val provider37 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 37))
    val provider38 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 38))
    val provider41 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 41))
    val provider40 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 40))
    val provider39 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 39))
    val provider42 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 42))
    val provider44 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 44))
    val provider43 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 43))
    val provider45 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 45))
    val provider12 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 12))
    val provider47 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 47))
    val provider48 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 48))
    val provider46 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 46))
    val provider49 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 49))
    /**
     * Switches 50 through 69 go back to cachedSwitching.
     */
    val provider50 = ProviderHelpers.cachedSwitching(this, 50)
    val provider51 = ProviderHelpers.cachedSwitching(this, 51)
    val provider52 = ProviderHelpers.cachedSwitching(this, 52)
    val provider53 = ProviderHelpers.cachedSwitching(this, 53)
    val provider54 = ProviderHelpers.cachedSwitching(this, 54)
    val provider55 = ProviderHelpers.cachedSwitching(this, 55)
    val provider56 = ProviderHelpers.cachedSwitching(this, 56)
    val provider57 = ProviderHelpers.cachedSwitching(this, 57)
    val provider58 = ProviderHelpers.cachedSwitching(this, 58)
    val provider59 = ProviderHelpers.cachedSwitching(this, 59)
    val provider60 = ProviderHelpers.cachedSwitching(this, 60)
    val provider61 = ProviderHelpers.cachedSwitching(this, 61)
    val provider63 = ProviderHelpers.cachedSwitching(this, 63)
    val provider62 = ProviderHelpers.cachedSwitching(this, 62)
    val provider64 = ProviderHelpers.cachedSwitching(this, 64)
    val provider65 = ProviderHelpers.cachedSwitching(this, 65)
    val provider66 = ProviderHelpers.cachedSwitching(this, 66)
    val provider67 = ProviderHelpers.cachedSwitching(this, 67)
    val provider68 = ProviderHelpers.cachedSwitching(this, 68)
    val provider69 = ProviderHelpers.cachedSwitching(this, 69)

    // The bindings by name and type, as the switch (ServiceProvider), the initializers, the
    // activity and the view-model factory read them.
    val applicationContextModule = ContextModule(component)
    /**
     * Each getter re-runs typed() on its provider at every read, so nothing is stored here; the
     * names map switch ids to the types that callers and initializers expect.
     */
    val apiService: Provider<ApiService> get() = provider5.typed()
    val apiConfig: Provider<ApiConfig> get() = provider6.typed()
    val logIdProvider: Provider<LogIdRepository> get() = provider8.typed()
    val logDataSource: Provider<PreferencesStore> get() = provider9.typed()
    val sessionTracker: Provider<SessionTracker> get() = provider10.typed()
    val adLoader: Provider<AdLoader> get() = adConfig.typed()
    val scheduleSyncObserver: Provider<ScheduleSyncObserver> get() = provider12.typed()
    val appConfig: Provider<AppConfig> get() = provider13.typed()
    val channelSettingDataSource: Provider<AppSettings> get() = provider14.typed()
    val settingsRepository: Provider<SettingsRepository> get() = provider15.typed()
    val configurationDataSource: Provider<SettingsStore> get() = provider16.typed()
    val tracker: Provider<AnalyticsTracker> get() = provider17.typed()
    val appAnalytics: Provider<AppAnalytics> get() = provider18.typed()
    val backgroundScope: Provider<CoroutineScope> get() = provider19.typed()
    val firebaseAttribution: Provider<FirebaseAttribution> get() = provider20.typed()
    /**
     * teamFavorites and teamFavoritesProvider both read switch 21; the first is typed here, and
     * the second is cast at each use.
     */
    val teamFavorites: Provider<TeamFavorites> get() = teamFavoritesProvider.typed()
    val timeZoneSettings: Provider<TimeZoneSettings> get() = provider22.typed()
    val calendarRepository: Provider<CalendarRepository> get() = provider23.typed()
    val gameRepository: Provider<GameRepository> get() = provider24.typed()
    /**
     * teamRepository reads switch 25, the same provider createAdsState reads as teamsByIdView.
     */
    val teamRepository: Provider<TeamRepository> get() = teamsByIdView.typed()
    val weekRepository: Provider<WeekRepository> get() = provider26.typed()
    val adConfigurationRepository: Provider<AdConfigurationRepository> get() = provider27.typed()
    val leagueRepository: Provider<LeagueRepository> get() = provider28.typed()
    val statsModule: Provider<StatsModule> get() = provider29.typed()
    val conferenceRepository: Provider<ConferenceRepository> get() = provider30.typed()
    val divisionRepository: Provider<DivisionRepository> get() = provider31.typed()
    val scheduleRepository: Provider<ScheduleRepository> get() = provider32.typed()
    val teamRecordsRepository: Provider<TeamRecordsRepository> get() = provider33.typed()
    val standingsRepository: Provider<StandingsRepository> get() = provider34.typed()
    val settingsMigrator: Provider<SettingsMigrator> get() = provider35.typed()
    val scheduleFilterRepository: Provider<ScheduleFiltersRepository> get() = provider36.typed()
    val connectivityState: Provider<ConnectivityState> get() = provider37.typed()
    val seasonScheduleRepository: Provider<SeasonScheduleRepository> get() = provider38.typed()
    val alarmNotifier: Provider<AlarmNotifier> get() = provider39.typed()
    val pushTokenRepository: Provider<PushTokenRepository> get() = provider40.typed()
    /**
     * Unlike its neighbours, this getter is internal, so it can't be reached from outside the
     * module.
     */
    internal val pushTokenDataSource: Provider<PushTokenStore> get() = provider41.typed()
    val networkMonitor: Provider<ConnectivityMonitor> get() = provider42.typed()
    val teamNotifier: Provider<TeamNotifier> get() = provider43.typed()
    val teamLogoResolver: Provider<TeamLogoResolver> get() = provider44.typed()
    val gameShortcutObserver: Provider<GameShortcutObserver> get() = provider45.typed()
    val widgetHolder: Provider<ScheduleWidgetUpdater> get() = provider46.typed()
    val scheduleTextFormatter: Provider<ScheduleTextFormatter> get() = provider47.typed()
    val themeProvider: Provider<ThemeProvider> get() = provider48.typed()
    val adSlotProvider: Provider<AdSlotProvider> get() = provider49.typed()
    val shortcutPublisher: Provider<ShortcutPublisher> get() = provider50.typed()
    val appComponents: Provider<AppComponents> get() = provider51.typed()
    val alertInfoProvider: Provider<AlertInfoProvider> get() = provider52.typed()
    val connectivityNotifier: Provider<ConnectivityNotifier> get() = provider53.typed()
    val teamStatsRepository: Provider<TeamStatsRepository> get() = provider54.typed()
    val legendRepository: Provider<LegendRepository> get() = provider55.typed()
    val tipStateManager: Provider<TipStateManager> get() = provider56.typed()
    val playerLeadersRepository: Provider<PlayerLeadersRepository> get() = provider57.typed()
    val playerStatsRepository: Provider<PlayerStatsRepository> get() = provider58.typed()
    val rosterRepository: Provider<RosterRepository> get() = provider59.typed()
    val leagueStatsRepository: Provider<LeagueStatsRepository> get() = provider60.typed()
    val teamSetupComponents: Provider<TeamSetupComponents> get() = provider61.typed()
    val purchaseManager: Provider<PurchaseManager> get() = provider62.typed()
    val purchaseRepository: Provider<PurchaseRepository> get() = provider63.typed()
    val playerRepository: Provider<PlayerRepository> get() = provider64.typed()
    val googleApiHolder: Provider<GoogleApiHolder> get() = provider65.typed()
    val rankingsRepository: Provider<RankingsRepository> get() = provider66.typed()
    val playoffRepository: Provider<PlayoffRepository> get() = provider67.typed()
    val seasonRepository: Provider<SeasonRepository> get() = provider68.typed()
    val boxScoreRepository: Provider<BoxScoreRepository> get() = provider69.typed()
    /**
     * The DatabaseHelper view of switch 3, which createDataSource and createCache cast to
     * SQLiteOpenHelper.
     */
    val sqLiteHelper: Provider<DatabaseHelper> get() = sqLite.typed()
    val analyticsWorkerFactory: Provider<AnalyticsWorkerFactory> get() = provider1.typed()
    /**
     * workerFactory reads the unwrapped switch 0, and analyticsWorkerFactory above reads the
     * singly checked switch 1.
     */
    val workerFactory: Provider<HiltWorkerFactory> get() = provider0.typed()
    /**
     * applicationScope hands out the same provider object as backgroundScope, switch 19; the next
     * two properties do the same for switches 12 and 20.
     */
    val applicationScope: Provider<CoroutineScope> get() = backgroundScope
    /** The process lifecycle's observer (AppInitializer): start and resume sync. */
    val appLifecycleObserver: Provider<ScheduleSyncObserver> get() = scheduleSyncObserver
    /** The log sink of LogInitializer's handler: Crashlytics' log. */
    val logWriter: Provider<FirebaseAttribution> get() = firebaseAttribution
    /** The analytics upload's repository (AppAnalytics and the worker read it). */
    private val analyticsRepository by lazy {
        // Built at most once, on first read, under the lazy delegate's default synchronized lock.
        // It pairs an ApiServices, made with argument 1 over the API service and serializer, with
        // the log id repository and session tracker read at that moment.
        AnalyticsRepository(ApiServices(apiService.get(), serializer.get(), 1), logIdProvider.get(), sessionTracker.get())
    }
    /**
     * Each get() returns that single lazy instance, so every consumer of scheduleSource shares one
     * AnalyticsRepository.
     */
    val scheduleSource: Provider<AnalyticsRepository> = Provider { analyticsRepository }

    /** The game details (previous meetings) the odds tab reads, cached for the process. */
    private val gameDetailsRepository by lazy {
        // First read happens in the Odds branch of gameTabViewModel, and the instance is shared by
        // every later OddsViewModel; it holds its own GameStore from createDataSource and a
        // ScoresApiClient made with 0.
        app.codec.AppDependencies(createDataSource(), serializer.get(), app.network.sync.ScoresApiClient(apiService.get(), 0))
    }

    /** The injuries of a league's week (the injuries tab). */
    private val injuryRepository by lazy {
        // Read only by the Injuries branch; because it is lazy, all InjuryViewModels share one
        // instance, with its own GameStore and the league repository fetched on first read.
        app.codec.ScheduleRepository(ScheduleApiHost(apiService.get(), 0), createDataSource(), serializer.get(), leagueRepository.get())
    }

    /** The game page's tab view models, each over the page's game holder. */
    fun gameTabViewModel(tab: GameTab, game: GameViewModel): ViewModel = when (tab) {
        // Each call builds a new view model from fresh get() results, and every branch passes
        // Dispatchers.IO as its last argument.
        GameTab.GameStats -> GameStatsViewModel(
            game, appConfig.get(), scheduleTextFormatter.get(), appInfo.get(), themeProvider.get(), legendRepository.get(),
            Dispatchers.IO,
        )
        // Matchup takes network and connectivity services and the conference and division
        // repositories alongside the game holder.
        GameTab.Matchup -> app.game.matchup.MatchupViewModel(
            networkMonitor.get(), teamStatsRepository.get(), connectivityNotifier.get(), appConfig.get(), scheduleTextFormatter.get(),
            conferenceRepository.get(), divisionRepository.get(), teamLogoResolver.get(), appInfo.get(), game, Dispatchers.IO,
        )
        GameTab.Lineup -> app.lineup.LineupViewModel(
            game, appConfig.get(), scheduleTextFormatter.get(), legendRepository.get(), Dispatchers.IO,
        )
        // Injuries receives the shared lazy injuryRepository rather than a get() from a provider.
        GameTab.Injuries -> injury.InjuryViewModel(
            game, scheduleRepository.get(), injuryRepository, connectivityNotifier.get(), appConfig.get(), networkMonitor.get(),
            Dispatchers.IO,
        )
        // Odds likewise receives the shared lazy gameDetailsRepository.
        GameTab.Odds -> app.odds.OddsViewModel(
            appConfig.get(), scheduleTextFormatter.get(), teamRepository.get(), teamLogoResolver.get(),
            gameDetailsRepository, gameRepository.get(), game, Dispatchers.IO,
        )
        // Plays is the last tab handled; any other GameTab value throws IllegalStateException
        // through error, with the tab in the message.
        GameTab.Plays -> app.baseball.model.GamePlaysViewModel(
            game, appConfig.get(), teamLogoResolver.get(), appInfo.get(), Dispatchers.IO,
        )
        else -> error("no view model for $tab")
    }

    /** The view models the graph builds, keyed by their class. */
    override val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
        // Each initializer is registered under its view model class, and on create the factory
        // runs the block for the requested class; a class with no block here can't be built by
        // this factory. StartViewModel receives some Provider objects instead of instances, so
        // those resolve only when the view model calls get, and teamRepository is passed twice.
        initializer {
            StartViewModel(
                appConfig.get(), settingsRepository.get(), scheduleTextFormatter.get(), connectivityNotifier.get(),
                scheduleSyncObserver, themeProvider, alarmNotifier, teamRepository, teamRepository, teamSetupComponents,
                serializer.get(),
            )
        }
        // A new GameViewModel over the game repository is made for each detail view model.
        // tabViewModels is assigned after construction, so it is unset while the constructor runs,
        // and it binds gameTabViewModel to this module.
        initializer {
            // createSavedStateHandle, here and in later blocks, needs the creation extras to carry
            // the saved-state registry owner and the view model store owner, or it throws.
            GameDetailViewModel(
                createSavedStateHandle(), networkMonitor.get(), GameViewModel(gameRepository.get()),
                scheduleTextFormatter.get(), alarmNotifier.get(), tracker.get(), teamLogoResolver.get(),
                connectivityNotifier.get(), appConfig.get(), scheduleRepository.get(), Dispatchers.IO,
            ).apply { tabViewModels = ::gameTabViewModel }
        }
        // Play details read the game and team repositories together with the saved state.
        initializer {
            app.baseball.playdetails.PlayDetailsViewModel(
                createSavedStateHandle(), gameRepository.get(), teamRepository.get(), appConfig.get(), appInfo.get(),
            )
        }
        // This is the imported app.stats.leaders BririRoViewModel, a different class from
        // app.bririro.BririRoViewModel further down, which also takes a saved state handle.
        initializer {
            BririRoViewModel(
                networkMonitor.get(), tracker.get(), appInfo.get(), playerLeadersRepository.get(), teamStatsRepository.get(),
                teamRepository.get(), scheduleTextFormatter.get(), appConfig.get(), connectivityNotifier.get(),
                teamLogoResolver.get(), Dispatchers.IO,
            )
        }
        // Schedule takes fifteen dependencies, all resolved through get() when it is created.
        initializer {
            app.schedule2.ScheduleViewModel(
                appInfo.get(), teamRepository.get(), scheduleRepository.get(), scheduleFilterRepository.get(), appConfig.get(),
                scheduleTextFormatter.get(), tracker.get(), settingsRepository.get(), conferenceRepository.get(),
                divisionRepository.get(), connectivityNotifier.get(), teamLogoResolver.get(), tipStateManager.get(),
                adConfigurationRepository.get(), alarmNotifier.get(),
            )
        }
        // News builds a new NewsRepository over a new ScoresApiClient made with 0 for each view
        // model, unlike the shared lazy repositories above.
        initializer {
            app.news.NewsViewModel(
                appInfo.get(), teamFavoritesProvider.get() as app.settings.FavoriteScreenState,
                NewsRepository(app.network.sync.ScoresApiClient(apiService.get(), 0)), teamRepository.get(), appConfig.get(),
                connectivityNotifier.get(), scheduleTextFormatter.get(), tracker.get(), adConfigurationRepository.get(),
                networkMonitor.get(), Dispatchers.IO,
            )
        }
        // The value from teamFavoritesProvider is cast to FavoriteScreenState here and in later
        // blocks; a different bound type would throw ClassCastException at creation.
        initializer {
            app.teamlist.TeamListViewModel(
                appInfo.get(), teamRepository.get(), appConfig.get(), teamFavoritesProvider.get() as app.settings.FavoriteScreenState,
                teamLogoResolver.get(), alarmNotifier.get(),
            )
        }
        // The filter view model gets both the IO dispatcher and the background scope from switch
        // 19.
        initializer {
            app.schedule.filter.ScheduleFilterViewModel(
                appInfo.get(), teamFavoritesProvider.get() as app.settings.FavoriteScreenState, scheduleTextFormatter.get(),
                scheduleFilterRepository.get(), appConfig.get(), teamLogoResolver.get(), leagueRepository.get(), tracker.get(),
                conferenceRepository.get(), divisionRepository.get(), teamRepository.get(), settingsRepository.get(),
                Dispatchers.IO, backgroundScope.get(),
            )
        }
        // app.roster.RosterViewModel, a different class from the app.torbelia one below, reads the
        // player stats repository.
        initializer {
            RosterViewModel(
                createSavedStateHandle(), networkMonitor.get(), appConfig.get(), playerStatsRepository.get(),
                teamRepository.get(), connectivityNotifier.get(), Dispatchers.IO,
            )
        }
        // TeamViewModel uses the typed teamFavorites getter instead of casting
        // teamFavoritesProvider.
        initializer {
            TeamViewModel(
                createSavedStateHandle(), themeProvider.get(), alarmNotifier.get(), scheduleTextFormatter.get(), appConfig.get(),
                appInfo.get(), teamFavorites.get(), teamRepository.get(), divisionRepository.get(), conferenceRepository.get(),
                teamLogoResolver.get(), tracker.get(), Dispatchers.IO,
            )
        }
        // The standings list and the team standings below both take the standings, logo and legend
        // sources and the cast favorites.
        initializer {
            app.screen.StandingsViewModel(
                networkMonitor.get(), gameRepository.get(), tracker.get(), appInfo.get(), standingsRepository.get(),
                teamRepository.get(), appConfig.get(), connectivityNotifier.get(), teamLogoResolver.get(),
                teamFavoritesProvider.get() as app.settings.FavoriteScreenState, scheduleTextFormatter.get(), themeProvider.get(),
                legendRepository.get(), Dispatchers.IO,
            )
        }
        initializer { app.legend.LegendViewModel(createSavedStateHandle(), legendRepository.get()) }
        // SheetViewModel takes no dependencies.
        initializer { app.sheet.SheetViewModel() }
        // Team standings adds a saved state handle to the same sources the standings list uses.
        initializer {
            app.standings.TeamStandingsViewModel(
                createSavedStateHandle(), networkMonitor.get(), standingsRepository.get(), teamRepository.get(), appConfig.get(),
                teamLogoResolver.get(), teamFavoritesProvider.get() as app.settings.FavoriteScreenState, scheduleTextFormatter.get(),
                connectivityNotifier.get(), themeProvider.get(), legendRepository.get(), Dispatchers.IO,
            )
        }
        // Team player stats and team stats below each take a saved state handle, the network
        // monitor, their own stats repository, the connectivity notifier and IO.
        initializer {
            app.teamplayerstats.TeamPlayerStatsViewModel(
                createSavedStateHandle(), networkMonitor.get(), playerStatsRepository.get(), scheduleTextFormatter.get(),
                connectivityNotifier.get(), Dispatchers.IO,
            )
        }
        initializer {
            TeamStatsViewModel(
                createSavedStateHandle(), networkMonitor.get(), teamStatsRepository.get(), teamRepository.get(),
                connectivityNotifier.get(), Dispatchers.IO,
            )
        }
        // Team schedule combines saved state with the schedule, game and alarm sources and the
        // cast favorites.
        initializer {
            app.schedule.TeamScheduleViewModel(
                createSavedStateHandle(), networkMonitor.get(), appInfo.get(), scheduleRepository.get(), appConfig.get(),
                teamRepository.get(), alarmNotifier.get(), scheduleTextFormatter.get(),
                teamFavoritesProvider.get() as app.settings.FavoriteScreenState, teamLogoResolver.get(), gameRepository.get(),
                Dispatchers.IO,
            )
        }
        // ZenroTia, like News, builds its own NewsRepository and ScoresApiClient each time it is
        // created.
        initializer {
            zenrotia.ZenroTiaViewModel(
                createSavedStateHandle(), networkMonitor.get(),
                NewsRepository(app.network.sync.ScoresApiClient(apiService.get(), 0)), connectivityNotifier.get(),
                scheduleTextFormatter.get(), Dispatchers.IO,
            )
        }
        // The app.bririro variant takes a saved state handle ahead of the same kinds of inputs as
        // the leaders one above.
        initializer {
            app.bririro.BririRoViewModel(
                createSavedStateHandle(), networkMonitor.get(), appInfo.get(), tracker.get(), playerLeadersRepository.get(),
                teamStatsRepository.get(), teamRepository.get(), appConfig.get(), connectivityNotifier.get(),
                teamLogoResolver.get(), Dispatchers.IO,
            )
        }
        // Builds a new codec RosterRepository for each view model, over a ScoresApiHost made with
        // 0, a new GameStore from createDataSource and the serializer.
        initializer {
            app.torbelia.RosterViewModel(
                createSavedStateHandle(), networkMonitor.get(), appConfig.get(),
                app.codec.RosterRepository(app.network.sync.ScoresApiHost(apiService.get(), 0), createDataSource(), serializer.get()),
                teamRepository.get(),
                connectivityNotifier.get(), appInfo.get(), Dispatchers.IO,
            )
        }
        initializer {
            // SettingsViewModel gets the purchase manager's subscription rather than the manager.
            // It also gets a new DeviceDiagnostics, built from the Application context, a
            // ConnectivityManager looked up by getConnectivityManager and its own ApiServices made
            // with argument 1.
            settings.SettingsViewModel(
                appInfo.get(), appConfig.get(), settingsRepository.get(), timeZoneSettings.get(), appComponents.get(),
                logIdProvider.get(), scheduleTextFormatter.get(), tracker.get(), purchaseManager.get().subscription,
                alarmNotifier.get(), pushTokenRepository.get(), connectivityNotifier.get(), connectivityState.get(),
                app.settings.DeviceDiagnostics(
                    ContextProvision.provideContext(component), settingsRepository.get(), appInfo.get(),
                    adConfigurationRepository.get(), logIdProvider.get(), getConnectivityManager(), timeZoneSettings.get(),
                    ApiServices(apiService.get(), serializer.get(), 1), appConfig.get(), teamRepository.get(),
                    teamFavoritesProvider.get() as app.settings.FavoriteScreenState, Dispatchers.IO,
                ),
                teamRepository.get(),
            )
        }
        // The time zone, remove-ads and promo view models need no saved state and no dispatcher.
        initializer { settings.TimeZoneViewModel(timeZoneSettings.get(), scheduleTextFormatter.get()) }
        initializer { app.removeads.RemoveAdsViewModel(purchaseManager.get(), tracker.get(), scheduleTextFormatter.get(), appInfo.get()) }
        initializer { app.promo.PromoViewModel(settingsRepository.get()) }
        // Player detail takes a saved state handle but, unlike most such blocks, no dispatcher.
        initializer {
            app.player.PlayerDetailViewModel(
                createSavedStateHandle(), rankingsRepository.get(), legendRepository.get(), teamRepository.get(), appConfig.get(),
                teamLogoResolver.get(), connectivityNotifier.get(), scheduleTextFormatter.get(), themeProvider.get(), tracker.get(),
            )
        }
        initializer {
            app.draft.DraftViewModel(
                createSavedStateHandle(), networkMonitor.get(), tracker.get(), seasonRepository.get(), appConfig.get(),
                teamLogoResolver.get(), scheduleTextFormatter.get(), teamRepository.get(), connectivityNotifier.get(), Dispatchers.IO,
            )
        }
        // app.draft and app.draft2 each define a DraftViewModel; this second one takes no saved
        // state handle.
        initializer {
            app.draft2.DraftViewModel(
                tracker.get(), teamRepository.get(), teamFavoritesProvider.get() as app.settings.FavoriteScreenState, appConfig.get(),
                teamLogoResolver.get(), Dispatchers.IO,
            )
        }
        // DraftPick builds its own codec StandingsRepository over a ScoresApiHost made with 0,
        // instead of reading standingsRepository from switch 34.
        initializer {
            app.talbevel.DraftPickViewModel(
                createSavedStateHandle(), app.codec.StandingsRepository(ScoresApiHost(apiService.get(), 0)), teamRepository.get(),
                appConfig.get(), teamLogoResolver.get(), scheduleTextFormatter.get(), tracker.get(), connectivityNotifier.get(),
            )
        }
        // Team theme casts the favorites the same way the list screens do, and takes no saved
        // state or dispatcher.
        initializer {
            settings.TeamThemeViewModel(
                teamFavoritesProvider.get() as app.settings.FavoriteScreenState, teamRepository.get(), appInfo.get(),
                appConfig.get(), teamLogoResolver.get(), scheduleTextFormatter.get(), tracker.get(),
            )
        }
        // AlarmEdit takes the Application context from ContextProvision and the Google API holder
        // from switch 65.
        initializer {
            notifications.AlarmEditViewModel(
                createSavedStateHandle(), ContextProvision.provideContext(component), appInfo.get(), gameRepository.get(),
                teamRepository.get(), alarmNotifier.get(), networkMonitor.get(), connectivityNotifier.get(), tracker.get(),
                googleApiHolder.get(), Dispatchers.IO,
            )
        }
    }
}
