/*
 * Holds the app-wide state the root scaffold observes: readiness, the chosen start route, the top
 * bar and several settings flows. Collection starts in onCreate, so the host must add this object
 * as a lifecycle observer. Each non-null lastDisplayedTime from the initialization observer runs
 * applyStartRoute. That method reads the stored start action, maps it to a route, raises the ready
 * flag and may record a last-updated time. Dependencies come through Providers wrapped in lazy, so
 * each is created at first use and then reused.
 */
package app.flows

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.codec.AlarmNotifier
import app.mode.applyModeSetting
import app.settings.ConnectivityNotifier
import app.settings.ScheduleTextFormatter
import app.settings.SettingsRepository
import app.settings.SettingsStore
import app.settings.ThemeProvider
import app.startup.ScheduleSyncObserver
import app.storage.LocalStore
import app.teamheader.TeamUpdate
import app.teamheader.TopBarState
import app.codec.TeamRepository
import app.codec.TeamRepository as DeepLinkCodec
import app.settings.TeamSetupComponents as JournalRepository
import com.selterex.app.navigation.Route
import com.selterex.domain.model.app.AppLeague
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

/**
 * ViewModel that decides the start route and signals when the app is ready.
 *
 * Implements [DefaultLifecycleObserver] to start collecting its flows
 * from a lifecycle callback.
 */
public class StartViewModel(
  val appConfig: SettingsStore,
  private val configuration: SettingsRepository,
  val resources: ScheduleTextFormatter,
  val messaging: ConnectivityNotifier,
  private val appInitializationProvider: Provider<ScheduleSyncObserver>,
  private val themeProviderProvider: Provider<ThemeProvider>,
  private val alarmRepositoryProvider: Provider<AlarmNotifier>,
  private val teamRepositoryProvider: Provider<TeamRepository>,
  private val deepLinkHandlerProvider: Provider<DeepLinkCodec>,
  private val tipProvider: Provider<JournalRepository>,
  serializer: LocalStore,
) : ViewModel(), DefaultLifecycleObserver {

  /**
   * Declared before settingsState, which reads it during construction; moving it below would leave
   * it null at that point. As a result the theme provider is created eagerly, unlike the other
   * lazies.
   */
  val stateHolderLazy =
    lazy { themeProviderProvider.get() }
  private val feedViewModelLazy =
    lazy { alarmRepositoryProvider.get() }
  internal val routeStateLazy =
    lazy { deepLinkHandlerProvider.get() }
  val leagueStateLazy =
    lazy { tipProvider.get() }

  /**
   * Only applyStartRoute sets this, and only to true; nothing resets it.
   */
  private val readyFlag =
    MutableStateFlow(false)

  public val readyState: StateFlow<Boolean> = readyFlag.asStateFlow()

  /** The splash screen stays while these are false. */
  public val readyEvents: Flow<Boolean> = readyState
  /**
   * readyState, readyEvents and isReady all expose the same read-only view of readyFlag.
   */
  public val isReady: StateFlow<Boolean> = readyState

  public val settingsState =
    stateHolderLazy.value.themeStateHolder

  public val messagingEvents =
    messaging.messageFlow

  public val featureFlags =
    appConfig.layoutFlow

  /**
   * The initial value is read once at construction; the upstream flow starts only when the first
   * subscriber arrives and then keeps running for viewModelScope.
   */
  public val teamState =
    configuration.adsEnabledFlow.stateIn(
      viewModelScope,
      SharingStarted.Lazily,
      appConfig.isAdsEnabled(),
    )

  /**
   * Null means there is no start route yet, or the stored action matched none of the known names.
   */
  private val routeFlow =
    MutableStateFlow<Route.Screen?>(null)

  public val routeState: StateFlow<Route.Screen?> = routeFlow.asStateFlow()

  /**
   * The bar starts as TopBarState(true, null, null) until a screen replaces it through
   * setTopBarState.
   */
  private val uiStateFlow =
    MutableStateFlow<TeamUpdate>(TopBarState(true, null, null))

  public val uiState: StateFlow<TeamUpdate> = uiStateFlow.asStateFlow()

  /** Each screen hands the scaffold its top bar when it comes into view. */
  public fun setTopBarState(state: TeamUpdate) {
    uiStateFlow.value = state
  }

  internal suspend fun applyStartRoute() {
    applyModeSetting(appConfig)

    val alarmsPreference =
      if (withContext(configuration.dispatcher) { configuration.store.getAlertsFlow() }) {
        null
      } else {
        withContext(configuration.dispatcher) { configuration.store.getStartAction() }
      }

    // Stored names map to screens: "stand" and "standings" both give Standings, and "draft" opens
    // the NFL draft; any other string, or null, leaves routeFlow null.
    routeFlow.value = when (alarmsPreference) {
      "stats" -> Route.Screen.BririRo
      "stand", "standings" -> Route.Screen.Standings
      "news" -> Route.Screen.News
      "teams" -> Route.Screen.TeamList(false)
      "draft" -> Route.Screen.Draft(AppLeague.NFL.id)
      else -> null
    }

    // Raised only after routeFlow is set, so anything that waits for readiness sees the final
    // route.
    readyFlag.emit(true)

    // The alerts flag is read again instead of reused; when it is true, the current wall-clock
    // milliseconds are written as the last-updated time.
    if (withContext(configuration.dispatcher) { configuration.store.getAlertsFlow() }) {
      val now = System.currentTimeMillis()
      withContext(configuration.dispatcher) {
        configuration.store.setLastUpdated(now)
      }
    }
  }

  /**
   * Starts collecting the initialization, alarm and settings flows in [viewModelScope].
   */
  override fun onCreate(owner: LifecycleOwner) {
    // This runs on every new non-null time, so applyStartRoute can run more than once; nulls are
    // skipped.
    appInitializationProvider.get().stateFlow
      .map { it.lastDisplayedTime }
      .onEach { time ->
        if (time != null) {
          applyStartRoute()
        }
      }
      .launchIn(viewModelScope)

    // Each message from the alarm channel goes to alarmMessageCoroutine in order, one at a time
    // within this collector.
    feedViewModelLazy.value.channelFlow
      .onEach { message ->
        alarmMessageCoroutine(message)
      }
      .launchIn(viewModelScope)

    // Values are collected and dropped; the collection lasts as long as viewModelScope.
    appConfig.sortFlow
      .onEach { }
      .launchIn(viewModelScope)
  }
}
