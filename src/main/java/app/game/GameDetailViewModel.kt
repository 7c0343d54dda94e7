/*
 * Holds the state of the game detail screen for one game, whose id comes from the navigation route
 * and is written into the shared GameViewModel. At construction it hands every game emission to
 * TabLoadContinuation, runs RefreshLauncher once and again from the network observer, and reacts
 * to alarm and team-record emissions; all of these end with viewModelScope. RefreshLoop runs only
 * between onResume and onPause, through pollingJob. State changes go through stateFlow by copying
 * the current GameState, and every setter here returns without effect until a first state exists.
 */
package app.game

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.tips.TipState
import com.selterex.app.model.OffsetDp
import java.io.File
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import base.BaseViewModel
import com.selterex.app.navigation.Route
import com.selterex.domain.model.alarm.alarmKey
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.availableBoxscore
import com.selterex.domain.model.game.availablePlays
import com.selterex.domain.model.game.hasStarted
import com.selterex.domain.model.game.isCancelledOrPostponed
import com.selterex.domain.model.game.isComplete
import com.selterex.domain.model.game.isCompleteCancelledPostponedOrForfeit
import com.selterex.domain.model.game.live
import app.settings.ConnectivityMonitor
import app.settings.GameViewModel
import app.settings.ConnectivityNotifier as Messaging
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mapping.toGameHeader
import app.nav.ScheduleRepository as WeekKeyRepository
import app.codec.AlarmNotifier as AlarmRepository
import shared.toShareInfo
import topbar.AlarmButtonState
import topbar.AlarmId
import topbar.TopBarState
import util.Throttler
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class GameDetailViewModel(
    savedStateHandle: SavedStateHandle,
    connectivityObserver: ConnectivityMonitor,
    val gameProvider: GameViewModel,
    val resources: ScheduleTextFormatter,
    val alarmRepository: AlarmRepository,
    val tracker: AnalyticsTracker,
    val teamResources: TeamLogoResolver,
    val messaging: Messaging,
    val appConfig: SettingsStore,
    val weekRepository: WeekKeyRepository,
    val dispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : BaseViewModel() {

    // region Internal
    var pollingJob: Job? = null

    var gameTab: GameTab? = null

    var selectedTab: GameTab? = null

    /**
     * Only one tab-selection report runs at a time, because onPageChanged cancels the previous job
     * before it launches the next.
     */
    var tabJob: Job? = null

    val ticker = Throttler(3.seconds)

    /**
     * A kotlin Duration of two minutes; use inWholeMilliseconds where a raw number is needed.
     */
    val refreshIntervalMs = 2.minutes
    // endregion

    // region UI State
    val stateFlow = MutableStateFlow<GameState?>(null)
    /**
     * Read-only view of stateFlow. It stays null until a GameState is stored, so consumers and the
     * setters below must handle null.
     */
    val state: StateFlow<GameState?> = stateFlow.asStateFlow()

    val _isOffline = MutableStateFlow(false)
    val isOffline = _isOffline.asStateFlow()

    /** Set by the share button; the screen then captures the share image. */
    val showAds = MutableStateFlow(false)

    /** The tip shown over the screen, if any. */
    val tipState = MutableStateFlow<TipState?>(null)

    /** Where the header's left logo sits, for the team-logo tip. */
    var leftLogoOffset: OffsetDp? = null
    // endregion

    // region Tabs
    var modelTabs: List<GameTab> = emptyList()

    /**
     * Passed as-is into each GameState that createState builds, and the pager content reads its
     * page tabs from there. Assign this list before states are built.
     */
    var tabs: ImmutableList<Tab> = persistentListOf()
    // endregion

    /** Makes a tab's view model over this screen's game holder; the graph sets it. */
    var tabViewModels: (GameTab, GameViewModel) -> ViewModel = { tab, _ -> error("no view model for $tab") }

    /**
     * The steps run in this order, so gameId is already set from the route before RefreshLauncher
     * and the collectors below start.
     */
    init {
        gameProvider.gameId = savedStateHandle.toRoute<Route.Screen.Game>().id

        // Each game emission goes to a new TabLoadContinuation. launchIn ties the collection to
        // viewModelScope.
        gameProvider.game.onEach { TabLoadContinuation(this)(it) }.launchIn(viewModelScope)
        // Runs once at creation on the IO dispatcher, whatever the lifecycle state. RefreshLoop
        // starts only in onResume.
        viewModelScope.launch(Dispatchers.IO) { RefreshLauncher(this@GameDetailViewModel)() }
        connectivityObserver.observeNetwork(viewModelScope) { RefreshLauncher(this)() }
        // flowOn sits after onEach, so setAlarmState itself runs on dispatcher and not on the
        // collector's context. Any channel emission recomputes the bell.
        alarmRepository.channelFlow
            .onEach { setAlarmState() }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
        // Same placement of flowOn, so GameStateCollector runs on dispatcher for each team-records
        // emission.
        teamResources.teamRecordsFlow
            .onEach { GameStateCollector(this)(it) }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Delegates to createState with the same arguments. The result is only returned, and neither
     * function writes it to stateFlow.
     */
    suspend fun loadGameData(game: Game, isFavorite: Boolean): GameState = createState(game, isFavorite)

    suspend fun createState(game: Game, isFavorite: Boolean): GameState {
        // The header built here never shows the team logo tip.
        val showTeamLogoTip = false
        val week = weekRepository.weekForGame(game)
        val header = game.toGameHeader(isFavorite, resources, teamResources, appConfig, showTeamLogoTip, week)
        // Null for games without football live status; the field drawing then has nothing to show.
        val fieldState = game.footballLiveStatus?.fieldInfo
        // The alarm button is null for games that are complete, cancelled, postponed or forfeit.
        // Share info is null while the game is still open, so ended games always get it. Loading
        // starts false.
        val topBarState = TopBarState(
            if (game.isCompleteCancelledPostponedOrForfeit) null
            else AlarmButtonState(AlarmId(game.alarmKey), alarmRepository.getAlarm(game.alarmKey) != null),
            if (!game.isCompleteCancelledPostponedOrForfeit) null
            else game.toShareInfo(),
            false,
            isFavorite,
            ::onShareTap,
        )
        // The tab to open first follows the state of the game currently held by the provider.
        val current = currentGame()
        // The checks run top to bottom, so a complete game opens on GameStats even when plays
        // exist. For example, a started game with plays and a boxscore opens on Plays, one with
        // only a boxscore opens on GameStats, and one with neither falls to Matchup.
        val initialTab = when {
            current == null -> GameTab.Matchup
            current.isCancelledOrPostponed -> GameTab.Matchup
            current.isComplete -> GameTab.GameStats
            current.hasStarted && current.availablePlays -> GameTab.Plays
            current.hasStarted && current.availableBoxscore -> GameTab.GameStats
            else -> GameTab.Matchup
        }
        // The last play is null when the game has no live data.
        return GameState(header, topBarState, initialTab, tabs, fieldState, game.live?.lastPlay)
    }

    /**
     * Stops polling on pause. A loading flag still set is cleared so the top bar does not stay in
     * the loading state.
     */
    override fun onPause(owner: LifecycleOwner) {
        pollingJob?.cancel()
        val current = state.value
        if (current != null && current.topBarState.isLoading) {
            setLoading(false)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Cancelling first means repeated resumes never leave two RefreshLoop jobs running.
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch(dispatcher) { RefreshLoop(this@GameDetailViewModel)() }
    }

    /**
     * Null until the provider holds a game.
     */
    fun currentGame(): Game? = gameProvider.game.value

    fun onPageChanged(page: Int) {
        // Pages past the end of modelTabs are ignored. For example, page 3 with two model tabs
        // returns here, and the running report is not cancelled.
        val tab = modelTabs.getOrNull(page) ?: return
        tabJob?.cancel()
        tabJob = viewModelScope.launch { TabSelectionReporter(this@GameDetailViewModel, tab)() }
    }

    fun onTeamTapped(team: String) {
        tracker.trackLinkOpened(team)
    }

    /**
     * Bound as the top bar's share action in createState.
     */
    fun onShareTap() {
        showAds.value = true
    }

    /** Shares the captured image of the game with its share text, through the system's chooser. */
    fun shareImage(bitmap: Bitmap, context: Context) {
        // Clears the flag raised by onShareTap before the share starts.
        showAds.value = false
        // With no share info, the subject and text extras are null and only the image is shared.
        val info = state.value?.topBarState?.shareInfo
        // mkdirs does nothing if the folder exists. Every share overwrites the same game.png.
        val dir = File(context.cacheDir, "shared").apply { mkdirs() }
        val file = File(dir, "game.png")
        // use closes the stream even if compress throws. PNG is lossless, so compress ignores the
        // quality of 100.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority must match a FileProvider declared as packageName.fileprovider, or
        // getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_SUBJECT, info?.subject)
            .putExtra(Intent.EXTRA_TEXT, info?.text)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A null title lets the system show its default chooser title.
        val chooser = Intent.createChooser(send, null)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** The header's scroll; the header scrolls with its own content, so nothing more is kept. */
    fun onScroll(offset: Offset) = Unit

    /**
     * Keeps only the latest offset reported.
     */
    fun leftLogoPosition(offset: OffsetDp) {
        leftLogoOffset = offset
    }

    /**
     * Hides any tip by setting tipState to null.
     */
    fun onTipTapped() {
        tipState.value = null
    }

    // region Tab view models: each is made over this screen's game holder
    fun matchupFactory(): ViewModelProvider.Factory = GameTabViewModelFactory(this, GameTab.Matchup)

    /**
     * Each call returns a new GameTabViewModelFactory bound to this view model and to one tab.
     */
    fun oddsFactory(): ViewModelProvider.Factory = GameTabViewModelFactory(this, GameTab.Odds)

    fun playsFactory(): ViewModelProvider.Factory = GameTabViewModelFactory(this, GameTab.Plays)

    fun scoresFactory(): ViewModelProvider.Factory = GameTabViewModelFactory(this, GameTab.Scores)

    fun statsFactory(): ViewModelProvider.Factory = GameTabViewModelFactory(this, GameTab.GameStats)

    fun lineupFactory(): ViewModelProvider.Factory = GameTabViewModelFactory(this, GameTab.Lineup)

    fun injuriesFactory(): ViewModelProvider.Factory = GameTabViewModelFactory(this, GameTab.Injuries)

    fun penaltiesFactory(): ViewModelProvider.Factory = GameTabViewModelFactory(this, GameTab.Penalties)
    // endregion

    // region State Flows
    fun setFavorite(isFavorite: Boolean) {
        // Returns before a first state exists. The favourite flag goes into both header and top
        // bar so the two never disagree.
        val current = stateFlow.value ?: return
        stateFlow.value = current.copy(
            gameHeaderState = current.gameHeaderState.copy(isFavorite = isFavorite),
            topBarState = current.topBarState.copy(isFavorite = isFavorite),
        )
    }

    /** Recomputes the top bar's alert bell of the current game; finished or called-off games show none. */
    fun setAlarmState() {
        val game = currentGame() ?: return
        val current = stateFlow.value ?: return
        // Same rule as createState, so the bell built at creation and the bell rebuilt after an
        // alarm change agree. No bell is built when the game is complete, cancelled, postponed or
        // forfeit.
        val alarm = if (game.isCompleteCancelledPostponedOrForfeit) null
        else AlarmButtonState(AlarmId(game.alarmKey), alarmRepository.getAlarm(game.alarmKey) != null)
        stateFlow.value = current.copy(topBarState = current.topBarState.copy(alarmButtonState = alarm))
    }

    fun setLoading(value: Boolean) {
        // Reads state, the read-only view of stateFlow, and returns before a first state exists.
        val current = state.value ?: return
        stateFlow.value = current.copy(topBarState = current.topBarState.copy(isLoading = value))
    }
    // endregion
}

/** The favourite mark of the state shown, kept across reloads. */
internal fun isConfigEnabled(state: GameState?): Boolean = state?.topBarState?.isFavorite == true
