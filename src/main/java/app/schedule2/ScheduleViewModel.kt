/*
 * Every rebuild goes through refreshSchedule under one mutex and reads games from the local
 * database through gameScheduleQuery with the current filters and favourites. It maps those games
 * to GameItem rows and publishes a ScheduleState to the flow that the screen collects. Day mode
 * keeps a sorted list of season days and a selected date, and week mode keeps sorted weeks and a
 * current week. A non-null currentWeek turns both screenName and onDateSelected to weeks. Inline
 * ad slots are spliced in after the rows are built, and each build carries the previous top bar
 * and banner position forward.
 */
package app.schedule2

import analytics.AnalyticsTracker
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar.CalendarItem
import app.calendar.CalendarState
import app.ads2.toInlineAdRange
import app.codec.ConferenceRepository
import app.codec.DivisionRepository
import app.codec.ScheduleFiltersRepository
import app.codec.TeamRepository
import app.database.gameScheduleQuery
import app.nav.AppInfo
import app.nav.ScheduleRepository
import app.settings.ConnectivityNotifier
import app.settings.ScheduleTextFormatter
import app.settings.SettingsRepository
import app.settings.SettingsStore
import app.settings.TeamEvent
import app.settings.TeamLogoResolver
import app.settings.TipStateManager
import app.teamheader.TopBarState
import app.ui2.getTeamDisplayNames
import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.GameStatus
import com.selterex.domain.model.game.isComplete
import com.selterex.domain.model.game.isLive
import com.selterex.domain.model.game.live
import app.schedule.hasAlarm
import com.selterex.domain.model.alarm.alarmKey
import com.selterex.domain.model.schedule.ScheduleWeek
import com.selterex.domain.model.schedule.filter.isEmpty
import com.selterex.domain.model.team.Team as DomainTeam
import com.sports.schedules.scores.basketball.women.wnba.R
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.distinctUntilChanged
import app.settings2.AppSettings
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The scores list: the games of one day (one week in football-only apps) from the local database,
 * narrowed by the schedule filters, with a calendar of the season's days. While the screen is
 * resumed the live games are fetched again on a loop; any change of games, dates or filters builds
 * the list again.
 */
class ScheduleViewModel(
    val appInfo: AppInfo,
    val teamRepository: TeamRepository,
    val scheduleProvider: ScheduleRepository,
    val scheduleFilterRepository: ScheduleFiltersRepository,
    val appConfig: SettingsStore,
    val textFormatter: ScheduleTextFormatter,
    val tracker: AnalyticsTracker,
    val configuration: SettingsRepository,
    val conferenceRepository: ConferenceRepository,
    val divisionRepository: DivisionRepository,
    val refreshErrorHandler: ConnectivityNotifier,
    val logoResolver: TeamLogoResolver,
    val tipProvider: TipStateManager,
    val adConfigurationRepository: app.codec.AdRepository? = null,
    val alarmRepository: app.codec.AlarmNotifier? = null,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * The state starts in loading with no title and the banner at the bottom. nextRefreshDelay
     * counts this loading flag as live, so the first loop wait is only 30 s.
     */
    internal val _state = MutableStateFlow(
        ScheduleState(
            topBarState = TopBarState(isLoading = false, title = null, subtitle = null),
            screenState = ScreenState(calendarState = null, emptyState = null, bannerPosition = BottomBanner),
            showLoadingState = true,
        )
    )
    /**
     * This is the read-only view for the screen. Writes go through _state or mutableState, which
     * are the same flow.
     */
    val state: StateFlow<ScheduleState> = _state.asStateFlow()
    internal val mutableState get() = _state

    /** The tip popup over the list. */
    val tip = tipProvider.tips

    /**
     * The screen name is "week" as soon as a week is current, otherwise "day".
     */
    val screenName: String get() = if (currentWeek != null) "week" else "day"

    /** The day shown; null until the user picks one (then today or the season's nearest day). */
    var selectedDate: LocalDate? = null
    /** The week shown in football-only apps. */
    var currentWeek: ScheduleWeek? = null
    var gameStartTimes: List<LocalDate> = emptyList()
    /**
     * onRefresh sets this field. It is separate from the parameter of the same name that
     * refreshSchedule and the build methods take.
     */
    var forceRefresh = false

    /**
     * buildDayState and buildWeekState refill these lists on every build. onDateSelected reads a
     * calendar index against them, so an index only means something against the latest build.
     */
    private var days: List<LocalDate> = emptyList()
    private var weeks: List<ScheduleWeek> = emptyList()
    /**
     * The lock makes builds run one at a time, so a flow change and a date tap can't interleave
     * their reads and writes of selectedDate, currentWeek, days and _state.
     */
    private val buildLock = Mutex()
    /**
     * This is the refresh loop of the resumed screen: onResume starts it at most once and onPause
     * cancels it.
     */
    private var loopJob: Job? = null
    private val summary = ScheduleFilterSummary()

    /**
     * The filters and long-names flows drop their first value because the launch below already
     * builds the first list. Mapping to Unit lets flows of different types merge.
     */
    init {
        // Games saved, season days changed, filters edited or long team names switched: the list is built again.
        merge(
            scheduleProvider.updates,
            scheduleProvider.store.gamesFlow,
            scheduleFilterRepository.filters.drop(1).map { },
            (appConfig.settings as AppSettings).longNamesFlow().distinctUntilChanged().drop(1).map { },
        ).onEach { refreshSchedule(false) }.launchIn(viewModelScope)
        // The first build starts at once and does not wait for any of the merged flows to emit.
        viewModelScope.launch { refreshSchedule(false) }
    }

    /**
     * Every rebuild, whatever its trigger, passes through this lock, and forceRefresh is handed on
     * to the work run inside it.
     */
    suspend fun refreshSchedule(forceRefresh: Boolean) {
        buildLock.withLock { ResultJob(forceRefresh) }
    }

    override fun onResume(owner: LifecycleOwner) {
        // The method returns while a loop is still running, so resuming twice never starts a
        // second loop.
        if (loopJob?.isActive == true) return
        loopJob = viewModelScope.launch { scheduleLoop(this) }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Cancelling stops the loop, and setting loopJob to null lets the next onResume start a
        // fresh one.
        loopJob?.cancel()
        loopJob = null
    }

    /** Live games are fetched every 30 s while any game shown is live or the list is still loading, else every 2 minutes. */
    internal fun nextRefreshDelay(): Long {
        val state = _state.value
        // The loading flag counts as live, so the 30 s rate holds until the first list is built.
        // For example, when the only live game ends, the next build clears its live flag and the
        // delay becomes 120 000 ms.
        val anyLive = state.showLoadingState || state.screenState.items.any { it is GameItem && it.bottomState.liveStatus }
        return if (anyLive) 30_000L else 120_000L
    }

    fun onDateSelected(index: Int) {
        // Weeks are used when a week is current or there are no days. An index outside the list
        // keeps the old selection but still triggers a rebuild.
        if (currentWeek != null || days.isEmpty()) {
            weeks.getOrNull(index)?.let { currentWeek = it }
        } else {
            days.getOrNull(index)?.let { selectedDate = it }
        }
        viewModelScope.launch { refreshSchedule(false) }
    }

    fun onClearFilters() {
        viewModelScope.launch { resetFilters() }
    }

    fun onTipTapped() {
        // Nothing happens when no tip is showing or the tip has no action.
        val action = tip.value?.action ?: return
        viewModelScope.launch { RequestJob(action) }
    }

    /** The refresh the user asks for: a forced reload, then the menu tip may show. */
    fun onRefresh() {
        // The refresh is marked as forced before the job starts.
        forceRefresh = true
        viewModelScope.launch { ScheduleRefreshJob() }
    }

    fun onAdHidden() {
        // A null banner position hides the banner. buildState copies the position forward, so the
        // banner stays hidden on later builds.
        _state.value = _state.value.copy(screenState = _state.value.screenState.copy(bannerPosition = null))
    }

    internal suspend fun buildDayState(forceRefresh: Boolean, singleTeam: DomainTeam?): ScheduleState {
        // The days are sorted so the calendar runs in date order and the first-day search below
        // finds the earliest match.
        days = scheduleProvider.source.dates().sorted()
        // Example: with days [Mar 1, Mar 3] and no selection, today Mar 2 gives Mar 3, today Mar 5
        // gives Mar 3 as the last day, and no days give today. The chosen date is not saved to
        // selectedDate, so each build chooses again until the user picks a day.
        val today = LocalDate.now()
        // The first build shows today, or the season's next day with games (the last one after the season).
        val date = selectedDate ?: days.firstOrNull { !it.isBefore(today) } ?: days.lastOrNull() ?: today
        // Day mode passes no week id, so the query narrows by date alone.
        val games = loadGames(date, null)
        val items = games.map { it.toItem(singleTeam) }
        // The index is -1 when the date is not among the current days, for example when there are
        // no days and today stands in.
        val selectedIndex = days.indexOf(date)
        // Each calendar entry uses the ISO date text as its id, a short relative label and the day
        // of the month.
        val calendar = CalendarState(
            days.map { CalendarItem(it.toString(), textFormatter.formatDateOrRelativeShort(it), it.dayOfMonth.toString()) }
                .toImmutableList(),
            selectedIndex,
        )
        // The title is the relative date text, and buildState compares it with the previous title
        // to decide whether to scroll.
        return buildState(textFormatter.formatDateOrRelative(date), items, calendar, forceRefresh)
    }

    internal suspend fun buildWeekState(forceRefresh: Boolean, singleTeam: DomainTeam?, league: AppLeague?): ScheduleState {
        // Without a league there are no weeks and so no games. Weeks are ordered by their first
        // game's start.
        weeks = league?.let { scheduleProvider.source.weeks(it).sortedBy { week -> week.firstGameStart } }.orEmpty()
        val week = currentWeek ?: league?.let { scheduleProvider.weekAt(java.time.Instant.now(), it) }
        // When no week is current, the week holding the present moment is stored, so later builds
        // stay on it until the user picks another.
        currentWeek = week
        val games = if (week != null) loadGames(null, week.weekId) else emptyList()
        val items = mutableListOf<ScheduleItem>()
        // Games are grouped by the local date of their start in the device's zone. groupBy keeps
        // first-appearance order, so day headers follow the query's game order.
        for ((day, dayGames) in games.groupBy { it.start.atZone(ZoneId.systemDefault()).toLocalDate() }) {
            items += HeaderItem(textFormatter.formatDateOrRelative(day))
            items += dayGames.map { it.toItem(singleTeam) }
        }
        if (week != null) {
            val byes = teamRepository.teamsForWeek(week)
            // The teams teamsForWeek returns are joined with commas into one row after the last
            // day, and the row is left out when there are none.
            if (byes.isNotEmpty()) {
                items += TeamsOnBye(byes.joinToString(", ") { it.getTeamDisplayNames(appConfig).displayName(false) }, week.name)
            }
        }
        val calendar = CalendarState(
            weeks.map { CalendarItem(it.weekId, it.name, "") }.toImmutableList(),
            weeks.indexOf(week),
        )
        // The title is null when there is no week.
        return buildState(week?.name, items, calendar, forceRefresh)
    }

    private suspend fun buildState(title: String?, items: List<ScheduleItem>, calendar: CalendarState, forceRefresh: Boolean): ScheduleState {
        // Filters are read again here, after the games were loaded, for the subtitle and the
        // clear-filters link.
        val filters = scheduleFilterRepository.currentFilters()
        // An empty summary becomes a null subtitle, so the top bar shows no subtitle line at all.
        val subtitle = summary.summarizeFilters(
            appInfo, filters, teamRepository, conferenceRepository, divisionRepository, textFormatter, appConfig, false,
        ).ifEmpty { null }
        // The previous state is read before it is replaced. A loop rebuild with the same title
        // gives a null scroll, while a new day changes the title and scrolls to 0.
        val previous = _state.value
        // The list keeps its place on a refresh; a new day or week scrolls to its first game.
        val scrollTo = if (forceRefresh || previous.topBarState.title != title) 0 else null
        // The empty text is chosen from the rows before ads are added, and showLoadingState turns
        // false once a build has finished.
        return ScheduleState(
            topBarState = previous.topBarState.copy(title = title, subtitle = subtitle),
            screenState = ScreenState(
                items = withInlineAds(items).toImmutableList(),
                calendarState = calendar,
                scrollToIndex = scrollTo,
                emptyState = if (items.isEmpty()) R.string.no_games_scheduled else null,
                showClearFilterLink = !filters.isEmpty,
                bannerPosition = previous.screenState.bannerPosition,
            ),
            showLoadingState = false,
        )
    }

    /** Inline ad slots after the server's first position, then every repeat, while ads show and the location is inline. */
    private fun withInlineAds(items: List<ScheduleItem>): List<ScheduleItem> {
        // The rows are returned unchanged when there is no ad repository, no config or no schedule
        // ads config.
        val config = adConfigurationRepository?.adConfig?.value?.scheduleAdsConfig ?: return items
        // The rows are also returned unchanged when ads are removed or the location name doesn't
        // start with "Inline".
        if (appConfig.isAdsRemoved() || !config.adLocations.name.startsWith("Inline")) return items
        val range = config.positions?.toInlineAdRange() ?: return items
        // This counter gives each InlineAdItem the next index, and so a distinct "ad-" key.
        var index = 0
        return items.flatMapIndexed { i, item ->
            val position = i + 1
            // Positions are 1-based. With first 3 and interval 5, ads follow rows 3, 8, 13 and so
            // on; row 8 qualifies because (8 - 3) % 5 == 0. && binds before ||.
            if (position == range.first || position > range.first && (position - range.first) % range.interval == 0) {
                listOf(item, InlineAdItem(index++))
            } else {
                listOf(item)
            }
        }
    }

    /**
     * Filters and favourites are read on every load. Each game's home and away teams are then
     * replaced by id lookups in the team repository.
     */
    private suspend fun loadGames(date: LocalDate?, weekId: String?): List<Game> {
        val filters = scheduleFilterRepository.currentFilters()
        val favorites = appConfig.loadFavorites()
        val database = scheduleProvider.store.scope
        // The query runs on the repository's dispatcher instead of the caller's context.
        return withContext(scheduleProvider.dispatcher) {
            database.gameScheduleQuery(filters, favorites, arrayListOf(), date, weekId)
        }.map { game ->
            game.copy(homeTeam = teamRepository.findTeamById(game.homeId), awayTeam = teamRepository.findTeamById(game.awayId))
        }
    }

    private suspend fun Game.toItem(singleTeam: DomainTeam?): GameItem {
        // Favourites are loaded once per game row. A side counts as a favourite when its id is
        // among them or matches the single team's id.
        val favorites = appConfig.loadFavorites()
        // Scores show only once a game is live or complete.
        val started = isLive || isComplete
        // A missing team gets an empty display name and no logo. A winner needs a complete game
        // and a strictly higher score, so a tie marks neither side.
        fun side(team: DomainTeam?, id: Int, score: Int, other: Int) = Team(
            teamName = team?.getTeamDisplayNames(appConfig) ?: app.ui.text.TeamDisplayName("", ""),
            record = null,
            score = if (started) score else null,
            isFavorite = id in favorites || id == singleTeam?.id,
            rank = null,
            seed = null,
            isWinner = isComplete && score > other,
            hasPossession = false,
            logoResource = team?.let { logoResolver.resolveLogoId(it, true, false) },
            temporary = team?.isTemporary() ?: false,
        )
        // Live is tested before complete. Postponed and cancelled are reached only for games that
        // are neither, and each is shown as a Complete status with its own text.
        val status: GameStatus2 = when {
            isLive -> Live(live?.periodDisplay, live?.time, false, live?.highlight, null, null, false)
            isComplete -> Complete(AnnotatedString(textFormatter.getString(R.string.status_final)))
            status == GameStatus.Postponed -> Complete(AnnotatedString(textFormatter.getString(R.string.status_postponed)))
            status == GameStatus.Cancelled -> Complete(AnnotatedString(textFormatter.getString(R.string.status_cancelled)))
            else -> Scheduled(
                AnnotatedString(textFormatter.formatTime(start.atZone(ZoneId.systemDefault()).toLocalDateTime())),
                null,
                false,
            )
        }
        // The "game-" key is the one itemKey uses. The alarm bell is offered only when an alarm
        // notifier exists and the game has not yet started.
        return GameItem(
            id = id,
            key = "game-$id",
            awayTeam = side(awayTeam, awayId, awayScore, homeScore),
            homeTeam = side(homeTeam, homeId, homeScore, awayScore),
            rightState = RightState(null, alarmRepository?.takeIf { !started }?.let { app.teamheader.AlarmState(alarmKey, it.hasAlarm(this)) }, status),
            bottomState = BottomState(null, null, isLive, live?.highlight, tv, radio, null),
        )
    }
}
