/*
 * Backs the alert sheet of a game or a team. It reads the alarm key and owning screen from saved
 * state, loads the current alarm, and builds the NotificationState the sheet collects. Toggle
 * handlers only copy that state through update; nothing is stored until onSave launches AlarmSaver
 * in the notifier's scope. For game alarms, a loader runs in the background at construction.
 * Helpers such as AlarmGameLoader, AlarmSaver and ShowPermissionMessage are given the view model
 * itself.
 */
package notifications

import analytics.AnalyticsTracker
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.codec.AlarmNotifier
import app.codec.GameRepository
import app.codec.TeamRepository
import app.nav.AppInfo
import app.nav.EntityType
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.GoogleApiHolder
import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.model.app.App
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.team.Team
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The alert sheet of a game or a team (route Route.Sheet.Notifications: key and screen). Toggles
 * change only the state; onSave sends the alarm through [alarmNotifier].
 */
class AlarmEditViewModel(
    savedStateHandle: SavedStateHandle,
    private val context: Context,
    appInfo: AppInfo,
    val gameRepository: GameRepository,
    private val teamRepository: TeamRepository,
    val alarmNotifier: AlarmNotifier,
    val networkMonitor: ConnectivityMonitor,
    val connectivityNotifier: ConnectivityNotifier,
    val analytics: AnalyticsTracker,
    val playServicesChecker: GoogleApiHolder,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * A key that is absent or that AlarmKey.from rejects makes construction throw
     * IllegalArgumentException.
     */
    val alarmKey: AlarmKey = AlarmKey.from(savedStateHandle.get<String>("key").orEmpty())
        ?: throw IllegalArgumentException("No alarm key")
    /**
     * The screen must match an EntityType entry name exactly, or owner is null.
     */
    val owner: EntityType? = savedStateHandle.get<String>("screen")?.let { name -> EntityType.entries.firstOrNull { it.name == name } }
    private val app: App = appInfo.app

    /**
     * Read once at construction. game starts null, and the init block launches a loader only for
     * game alarms.
     */
    var alarm: Alarm? = alarmNotifier.getAlarm(alarmKey)
    var game: Game? = null
    /**
     * Only team alarms look up a team. For game alarms it is null, so the title comes from the
     * game.
     */
    val team: Team? = (alarmKey as? AlarmKey.TeamAlarm)?.let { teamRepository.findTeamById(it.teamId) }

    /** A game alarm set over a team's alarm is kept even with every flag off, so it overrides the team's. */
    val forceNotify: Boolean
        get() = game?.let { alarmNotifier.getAlarm(AlarmKey.TeamAlarm(it.homeId)) != null || alarmNotifier.getAlarm(AlarmKey.TeamAlarm(it.awayId)) != null } ?: false


    /**
     * This must stay below alarm, game, team and app, because initializers run in order and
     * notificationState reads them. For a game alarm the first title is empty, since game is still
     * null.
     */
    internal val stateFlow = MutableStateFlow(notificationState())
    internal val uiState: StateFlow<NotificationState> = stateFlow.asStateFlow()

    init {
        // Launched in viewModelScope on dispatcher, so the load is cancelled when the view model
        // is cleared. Team alarms load nothing here.
        if (alarmKey is AlarmKey.GameAlarm) {
            viewModelScope.launch(dispatcher) { AlarmGameLoader(this@AlarmEditViewModel).load(this) }
        }
    }

    /** The sheet's state from [alarm]; with no alarm every alert is off. */
    internal fun notificationState(): NotificationState {
        val current = alarm ?: Alarm()
        // For example, away "A" and home "B" give "A @ B". Without a game the title is the team's
        // name, or empty when there is no team either.
        val title = game?.let { "${it.awayTeam?.name.orEmpty()} @ ${it.homeTeam?.name.orEmpty()}" } ?: team?.name.orEmpty()
        // The link to take over the last alarm shows only when one exists and differs from this
        // alarm.
        val previous = alarmNotifier.lastAlarm
        return NotificationState(
            title = title,
            gameStartOptions = AlarmGameStartOption.entries.toImmutableList(),
            gameStartOption = AlarmGameStartOption.from(current.gameStart),
            showPeriodStartToggle = true,
            showPenaltyToggle = app == App.NHL,
            showRedZoneToggle = app == App.NFL || app == App.CFB,
            showGameStartToggle = true,
            showCloseGameToggle = true,
            hasGameStartNotification = current.gameStart != null,
            hasPeriodStartNotification = current.periodStart,
            hasScoreNotification = current.score,
            hasPenaltyNotification = current.penalty,
            hasGameEndNotification = current.gameEnd,
            hasPeriodEndNotification = current.periodEnd,
            hasOvertimeNotification = current.overtime,
            hasCloseGameNotification = current.closeGame,
            hasRedZoneNotification = current.redZone,
            showPreviousLink = previous != null && previous != alarm,
            checkPermission = Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED,
            appHasSearch = false,
        )
    }

    /**
     * Every handler changes only stateFlow through here; alarm itself stays as it was loaded.
     */
    private fun update(change: (NotificationState) -> NotificationState) {
        stateFlow.value = change(stateFlow.value)
    }

    fun onGameStartToggle(enabled: Boolean) = update { it.copy(hasGameStartNotification = enabled) }

    /** Picking a start option also turns the game-start alert on. */
    fun onGameStartOption(option: AlarmGameStartOption) = update { it.copy(gameStartOption = option, hasGameStartNotification = true) }

    fun onScoreToggle(enabled: Boolean) = update { it.copy(hasScoreNotification = enabled) }

    fun onGameEndToggle(enabled: Boolean) = update { it.copy(hasGameEndNotification = enabled) }

    fun onPeriodEndToggle(enabled: Boolean) = update { it.copy(hasPeriodEndNotification = enabled) }

    fun onPeriodStartToggle(enabled: Boolean) = update { it.copy(hasPeriodStartNotification = enabled) }

    fun onCloseGameToggle(enabled: Boolean) = update { it.copy(hasCloseGameNotification = enabled) }

    fun onOvertimeToggle(enabled: Boolean) = update { it.copy(hasOvertimeNotification = enabled) }

    fun onRedZoneToggle(enabled: Boolean) = update { it.copy(hasRedZoneNotification = enabled) }

    fun onPenaltyToggle(enabled: Boolean) = update { it.copy(hasPenaltyNotification = enabled) }

    /** Turns on every alert the sheet shows. */
    fun onSelectAll() = setAll(true)

    fun onClearAll() = setAll(false)

    /**
     * Each alert turns on only where its toggle is shown. Score, game end, period end and overtime
     * have no show flag, so they follow the on argument directly. For App.NHL, selecting all turns
     * penalty on but leaves red zone off; clearing turns everything off.
     */
    private fun setAll(on: Boolean) = update {
        it.copy(
            hasGameStartNotification = on && it.showGameStartToggle,
            hasPeriodStartNotification = on && it.showPeriodStartToggle,
            hasScoreNotification = on,
            hasPenaltyNotification = on && it.showPenaltyToggle,
            hasGameEndNotification = on,
            hasPeriodEndNotification = on,
            hasOvertimeNotification = on,
            hasCloseGameNotification = on && it.showCloseGameToggle,
            hasRedZoneNotification = on && it.showRedZoneToggle,
        )
    }

    /** Takes over the alerts of the last alarm saved. */
    fun onSelectPrevious() {
        // With no last alarm this does nothing. The flags are copied as they are, without the show
        // checks that setAll applies.
        val previous = alarmNotifier.lastAlarm ?: return
        update {
            it.copy(
                gameStartOption = AlarmGameStartOption.from(previous.gameStart),
                hasGameStartNotification = previous.gameStart != null,
                hasPeriodStartNotification = previous.periodStart,
                hasScoreNotification = previous.score,
                hasPenaltyNotification = previous.penalty,
                hasGameEndNotification = previous.gameEnd,
                hasPeriodEndNotification = previous.periodEnd,
                hasOvertimeNotification = previous.overtime,
                hasCloseGameNotification = previous.closeGame,
                hasRedZoneNotification = previous.redZone,
            )
        }
    }

    /**
     * Saves in the notifier's scope, which outlives the sheet: the sheet is dismissed at once.
     */
    fun onSave(activity: Activity?) {
        // AlarmSaver is given this view model and runs after onSave has returned.
        alarmNotifier.scope.launch { AlarmSaver(this@AlarmEditViewModel).save() }
    }

    /** A refused permission tells the user alerts need it and closes the sheet. */
    fun onPermissionResult(isGranted: Boolean, onDismiss: () -> Unit) {
        // The request is not repeated, because checkPermission goes off whatever the answer.
        update { it.copy(checkPermission = false) }
        if (!isGranted) {
            // The message is launched in the notifier's scope before onDismiss, so clearing
            // viewModelScope does not cancel it.
            alarmNotifier.scope.launch { ShowPermissionMessage(this@AlarmEditViewModel).show() }
            onDismiss()
        }
    }

    /**
     * Delegates to a ShowResourceMessage built on this view model.
     */
    suspend fun showMessage(resId: Int) = ShowResourceMessage(this).show(resId)
}
