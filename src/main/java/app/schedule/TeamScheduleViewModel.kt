package app.schedule

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import app.codec.AlarmNotifier
import app.codec.GameRepository
import app.codec.TeamRepository
import app.nav.AppInfo
import app.nav.ScheduleRepository
import app.settings.SettingsStore as AppConfig
import app.settings.ConnectivityMonitor
import app.settings.ScheduleTextFormatter as ResourceProvider
import app.settings.FavoriteScreenState as TeamFavorites
import app.settings.TeamLogoResolver as TeamResources
import app.ui.shared.DateFormats.monthFormatter
import app.lifecycle.PauseResumeObserver as LifecycleListener
import app.ui.text.TeamDisplayName as TeamNames
import app.common.teamKey
import app.ui.themed.ThemedButtonBarState
import app.ui2.getTeamDisplayNames as teamNames

import com.selterex.app.navigation.Route
import com.selterex.domain.model.app.isCFB
import com.selterex.domain.model.app.isCollegeOnly
import com.selterex.domain.model.app.isFootballOnly
import com.selterex.domain.model.config.TeamScheduleType
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.isCompleteCancelledPostponedOrForfeit
import com.selterex.domain.model.game.isCompleteOrForfeit
import com.selterex.domain.model.game.isFinalOvertime
import com.selterex.domain.model.game.isFinalShootOut
import com.selterex.domain.model.game.isHockey
import com.selterex.domain.model.game.isHome
import com.selterex.domain.model.game.isPostSeason
import com.selterex.domain.model.game.isPreseason
import com.selterex.domain.model.game.isRegularSeason
import com.selterex.domain.model.game.isTimeTBD
import com.selterex.domain.model.game.otherTeam
import com.selterex.domain.model.game.startDate
import com.selterex.domain.model.game.startDay
import com.selterex.domain.model.game.winningTeamId
import com.selterex.domain.model.league.Week
import com.selterex.domain.model.team.Team
import com.selterex.domain.model.team.isBasketball
import com.sports.schedules.scores.basketball.women.wnba.R

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fetches and organizes games for a given team. The data is presented in 2 ways:
 *   1. A simple list of games, split by season type.
 *   2. "Month" view, which shows games by week in a calendar-like view (week month boundaries).
 */
class TeamScheduleViewModel(
    savedStateHandle: SavedStateHandle,
    connectivityObserver: ConnectivityMonitor,
    private val appInfo: AppInfo,
    internal val scheduleProvider: ScheduleRepository,
    private val appConfig: AppConfig,
    internal val teamRepository: TeamRepository,
    private val alarmRepository: AlarmNotifier,
    private val resources: ResourceProvider,
    private val teamFavoritesProvider: TeamFavorites,
    private val teamResources: TeamResources,
    gameRepository: GameRepository,
    private val scope: CoroutineDispatcher,
) : ViewModel(), LifecycleListener {
    /**
     * The team id comes from the navigation route and is fixed for the life of this instance.
     */
    internal val teamId: Int = savedStateHandle.toRoute<Route.Screen.Team>().id
    private val isNotFootballOnly = !appInfo.app.isFootballOnly
    internal val uiStateFlow = MutableStateFlow(ContentState())
    internal val settingsStore get() = appConfig

    /**
     * This represents the main UI state of this screen.
     */
    val uiState = uiStateFlow.asStateFlow()

    /**
     * True until the first [onResume], so the first resume does not trigger a refresh.
     */
    private var resumedOnce = true

    init {
        // Loads once at creation, and again whenever connectivity is reported.
        viewModelScope.launch(block = RefreshScheduleContinuation(this))
        connectivityObserver.observeNetwork(viewModelScope) { refresh() }

        // Each emission only signals a change: its value is ignored and the whole schedule is
        // rebuilt. conflate keeps only the latest pending signal while a rebuild runs, so a burst
        // of updates causes at most one more rebuild.
        merge(
            alarmRepository.channelFlow,
            teamRepository.teamsByIdView,
            teamResources.teamRecordsFlow,
            gameRepository.gamesFlow,
        )
            .conflate()
            .onEach(LoadScheduleContinuation(this))
            .flowOn(scope)
            .launchIn(viewModelScope)

        // Config changes trigger a rebuild only when the app is not football-only.
        if (isNotFootballOnly) {
            appConfig.notificationsFlow
                .onEach { refresh() }
                .flowOn(scope)
                .launchIn(viewModelScope)
            viewModelScope.launch {
                val labels = persistentListOf(resources.string(R.string.schedule_type_list), resources.string(R.string.schedule_type_month))
                val selected = appConfig.loadTeamScheduleType().ordinal
                uiStateFlow.update { it.copy(selectedLabels = ThemedButtonBarState(labels, selected)) }
            }
        }
    }

    private val noGamesMessageRes = R.string.no_games_scheduled

    /**
     * Builds the "Month View" of the schedule, which is a calendar-like view of the games.
     */
    internal suspend fun buildMonthItems(team: Team, games: List<Game>) {
        // With no games the state is left untouched, so neither the items nor the empty message
        // change.
        if (games.isEmpty()) return

        val gamesByDate = games.groupBy { it.startDay }
        // The first and last games set the range ends, so this relies on games arriving in start
        // order.
        var currentMonth = games.first().startDay.withDayOfMonth(1)
        val lastMonth = games.last().startDay.plusMonths(1)
        val items = mutableListOf<ScheduleListItem>()

        // Only the month is compared, not the year, so the loop runs from the first game's month
        // up to and including the last game's month. For example, a first game in October and a
        // last game in April cover October through April and stop on May.
        while (currentMonth.month != lastMonth.month) {
            // Add month header date UI
            val headerKey = "header-${currentMonth.formatKey()}"
            items.add(ScheduleSpacer(0f, key = "$headerKey-top"))
            items.add(MonthHeader(key = headerKey, header = currentMonth.format(monthFormatter)))
            items.add(ScheduleSpacer(0f, key = "$headerKey-bot"))

            // Find the Sunday before (or on) the first-of-month
            var sunday = currentMonth
            // Steps back 0 to 6 days. For example, a month starting on a Wednesday begins its grid
            // 3 days earlier.
            while (sunday.dayOfWeek != DayOfWeek.SUNDAY) sunday = sunday.minusDays(1)

            // Find the Saturday after (or on) the last-of-month
            val lastOfMonth = currentMonth.with(TemporalAdjusters.lastDayOfMonth())
            var end = lastOfMonth
            while (end.dayOfWeek != DayOfWeek.SATURDAY) end = end.plusDays(1)

            // Iterate until we finish padding out the weeks for this month, doing week by week so we can more easily build up the UI
            var weekCount = 0
            // end is always a Saturday and each pass covers Sunday to Saturday, so the last row
            // ends exactly on end. For example, a 30-day month starting on a Wednesday pads to 35
            // days, which gives 5 rows.
            while (sunday < end) {
                val weekItems = mutableListOf<WeekRowData>()
                val weekRowData = (0..6)
                    .map { sunday.plusDays(it.toLong()) }
                    .map { day -> weekRow(team, day, currentMonth.monthValue, gamesByDate[day]) }
                weekItems.addAll(weekRowData)

                // A padded week can be drawn under two months, so the month value and week count
                // keep its keys apart from the same Sunday in the neighbouring grid.
                val key = "${currentMonth.monthValue}-${sunday.dayOfMonth}-$weekCount"
                items.add(WeekItems(items = weekItems.toImmutableList(), key = "week-$key"))
                items.add(ScheduleDivider(key = "divider-$key"))

                sunday = sunday.plusWeeks(1)
                weekCount++
            }

            currentMonth = currentMonth.plusMonths(1)
        }

        // If nothing was built, the rows already on screen stay in place.
        val shownItems = if (items.isEmpty()) uiState.value.items else items

        // Scroll to the header of the current month, or to the top if it is not in the schedule
        val currentHeaderKey = "header-${LocalDate.now().withDayOfMonth(1).formatKey()}"
        // This key must be built the same way as headerKey above, or the current month is never
        // found. A missing header gives -1, which becomes 0 (the top).
        val scrollIndex = items.indexOfFirst { (it as? MonthHeader)?.key == currentHeaderKey }.coerceAtLeast(0)

        uiStateFlow.update { it.copy(
            items = shownItems.toImmutableList(),
            isSeasonView = true,
            scrollToIndex = scrollIndex,
            emptyMessageRes = if (shownItems.isEmpty()) noGamesMessageRes else null,
        ) }
    }

    /**
     * Builds the "Game View" of the schedule, which is just a simple list of games.
     */
    internal suspend fun buildGameItems(team: Team, games: List<Game>) {
        // Each flag allows its header only once. A season type that shows up again later in the
        // list gets no second header.
        var preseasonShown = false
        var regularSeasonShown = false
        var postSeasonShown = false
        val items = mutableListOf<ScheduleListItem>()

        for (game in games) {
            // Add a header before the first game of each season type
            if (!preseasonShown && game.isPreseason) {
                addSeasonHeader(items, SeasonHeader("pre-season", resources.string(R.string.preseason)))
                preseasonShown = true
            } else if (!regularSeasonShown && game.isRegularSeason) {
                addSeasonHeader(items, SeasonHeader("reg-season", resources.string(R.string.regular_season)))
                regularSeasonShown = true
            } else if (!postSeasonShown && game.isPostSeason) {
                val title = when {
                    appInfo.app.isCFB -> resources.string(R.string.bowls)
                    appInfo.app.isCollegeOnly -> resources.string(R.string.tournament)
                    else -> resources.string(R.string.post_season)
                }
                addSeasonHeader(items, SeasonHeader("post-season", title))
                postSeasonShown = true
            }

            // Find the other team for this game
            val otherTeam = game.otherTeam(team.id)
            val isHome = game.homeId == team.id
            val isComplete = game.isCompleteCancelledPostponedOrForfeit
            val opponent = if (otherTeam != null) {
                val record = teamResources.teamRecord(otherTeam.id)
                OpponentInfo(
                    otherTeam.teamNames(appConfig),
                    record?.record,
                    teamFavoritesProvider.isFavorite(otherTeam),
                    record?.rank?.toString(),
                    record?.seed?.toString(),
                    otherTeam.teamKey(),
                )
            } else {
                OpponentInfo(TeamNames("", ""), "", false, null, null, null)
            }

            val details = gameDetails(
                game,
                team.id,
                alarmRepository.hasAlarm(game),
                appConfig,
                scheduleProvider.weekForGame(game),
                resources,
            )

            // Broadcast and weather info is only shown for games that are still to be played
            val tv = if (appConfig.showTv() && !game.isCompleteCancelledPostponedOrForfeit && !game.tv.isNullOrBlank()) {
                game.tv
            } else {
                null
            }
            val radio = if (appConfig.showRadio() && !game.isCompleteCancelledPostponedOrForfeit && !game.radio.isNullOrBlank()) {
                game.radio
            } else {
                null
            }
            val weather = if (appConfig.showWeather() && !game.isCompleteCancelledPostponedOrForfeit) {
                game.weather?.weatherInfo(resources.context.isMetric())
            } else {
                null
            }

            // Create the UI model
            items.add(GameRow(game.id, isHome, isComplete, opponent, details, BroadcastInfo(tv, radio, weather)))

            // Add the header of the current week after the last game of the week before it
            if (appInfo.app.isFootballOnly) {
                val currentWeekId = scheduleProvider.weekAt(java.time.Instant.now(), team.appLeague).weekId
                if (game.weekNumber != null) {
                    // The header for week N+1 goes after each game of week N when N+1 is the
                    // current week, so the header sits right above the current week's games.
                    val weekId = Week.weekId(game.gameType, (game.weekNumber ?: -1) + 1)
                    if (weekId == currentWeekId) {
                        val week = scheduleProvider.findWeek(weekId, team.appLeague)
                        if (week != null) {
                            items.add(WeekHeader(week.name))
                        }
                    }
                }
            }
        }

        val shownItems = if (items.isEmpty()) uiState.value.items else items

        // Scroll to a little above the last completed game, or to the top if there is none
        val lastCompleteIndex = items.indexOfLast { (it as? GameRow)?.isComplete == true }
        // Aims two rows above the last completed game. For example, a last completed row at index
        // 7 scrolls to index 5.
        val scrollIndex = if (lastCompleteIndex >= 0) lastCompleteIndex - 2 else 0

        uiStateFlow.update { it.copy(
            items = shownItems.toImmutableList(),
            isSeasonView = false,
            scrollToIndex = scrollIndex,
            emptyMessageRes = if (shownItems.isEmpty()) noGamesMessageRes else null,
        ) }
    }

    /**
     * Adds a season header surrounded by spacers.
     */
    private fun addSeasonHeader(items: MutableList<ScheduleListItem>, header: SeasonHeader) {
        // The top spacer is 4 and the bottom one 0. Both keys come from the header key, so the
        // header keys must stay distinct.
        items.add(ScheduleSpacer(4f, key = "${header.key}-top"))
        items.add(header)
        items.add(ScheduleSpacer(0f, key = "${header.key}-bot"))
    }

    /**
     * Reloads the schedule on [scope].
     */
    private suspend fun refresh() {
        withContext(scope) {
            // Without a team the refresh does nothing and the previous state stays; the saved
            // schedule type picks the view.
            ScheduleUpdateContinuation(this@TeamScheduleViewModel)(this)
        }
    }

    internal suspend fun refreshSchedule() = refresh()

    /** Saves the schedule type of the switch's [index] and shows the schedule that way. */
    fun onScheduleTypeSelected(index: Int) {
        viewModelScope.launch {
            ScheduleTypeContinuation(this@TeamScheduleViewModel, index)(this)
            SelectScheduleTypeContinuation(this@TeamScheduleViewModel)(TeamScheduleType.entries[index])
        }
    }

    override fun onPause() {}

    override fun onResume() {
        // init has already launched a refresh, so the first resume only clears the flag and later
        // resumes reload.
        if (!resumedOnce) {
            viewModelScope.launch {
                refresh()
            }
        }
        resumedOnce = false
    }

    /**
     * Creates the cell of a single day in the "Month View" calendar.
     *
     * @param date The current date being rendered.
     * @param monthVal The month being rendered (ie: March games would have [monthVal] = 3), used to detect
     * the "padded" days of the calendar that belong to another month.
     * @param games The list of games for the [date].
     *
     * @return Either an empty [WeekRowData] representing the padding for the calendar month, or the day's cell.
     */
    private suspend fun weekRow(team: Team, date: LocalDate, monthVal: Int, games: List<Game>?): WeekRowData {
        // Padded days from the neighbouring month get an empty cell with no day number.
        if (date.monthValue != monthVal) return WeekRowData() // Month spacing
        if (games.isNullOrEmpty()) return WeekRowData(day = date.dayOfMonth) // Empty schedule row

        val game = games.first()
        val hideScores = appConfig.hideScores(game)

        if (games.size == 1) {
            val isHome = game.isHome(teamId)
            val otherTeam = game.otherTeam(teamId)
            // Falls back to "???" when the opponent team cannot be found.
            val abbreviation = otherTeam?.teamAbbreviation(3) ?: "???"
            val homeAway = if (!isHome) "@$abbreviation" else abbreviation

            val result = when {
                !game.isCompleteCancelledPostponedOrForfeit -> null
                team.isBasketball() -> resources.string(game.basketballResultRes(teamId, hideScores))
                else -> {
                    val score = game.scoreText(teamId)
                    when {
                        // A shootout never produces a plain loss: the losing side always gets OTL.
                        !hideScores && game.isFinalShootOut ->
                            if (game.winningTeamId == teamId) "W $score" else "OTL $score"
                        // An overtime tie shows T before the winner check. A non-winning side is
                        // OTL only in hockey and L otherwise.
                        !hideScores && game.isFinalOvertime -> when {
                            game.homeScore == game.awayScore -> "T $score"
                            game.winningTeamId == teamId -> "W $score"
                            game.isHockey -> "OTL $score"
                            else -> "L $score"
                        }
                        // Reached by cancelled or postponed games, and by any finished game whose
                        // scores are hidden. These show the status text instead of a score.
                        hideScores || !game.isCompleteOrForfeit -> game.statusText(resources, hideScores)
                        game.homeScore == game.awayScore -> "T $score"
                        game.winningTeamId == teamId -> "W $score"
                        else -> "L $score"
                    }
                }
            }

            // The score is shown as its own field only for basketball, and only once the game is
            // complete or forfeited.
            val score = if (!hideScores && game.isCompleteOrForfeit && team.isBasketball()) game.scoreText(teamId) else null

            // Ties, and games that are not complete or forfeited, get no result colour.
            val resultColor = if (!hideScores && game.isCompleteOrForfeit && game.homeScore != game.awayScore) {
                if (game.winningTeamId == teamId) WinColor else LossColor
            } else {
                null
            }

            // Cancelled, postponed and finished games show no start time.
            val startTime = when {
                game.isCompleteCancelledPostponedOrForfeit -> null
                game.isTimeTBD -> "TBD"
                else -> resources.formatTime(game.startDate)
            }

            return WeekRowData(
                day = date.dayOfMonth,
                seasonTag = if (game.isPreseason) "PRE" else null,
                awayHomeAbbr = homeAway,
                startTime = startTime,
                result = result,
                score = score,
                resultColor = resultColor,
                gameId = game.id,
            )
        }

        // Several games on the same day
        val otherTeam = game.otherTeam(teamId)
        var sameOpponent = true
        var sameStart = true
        val opponents = mutableListOf<String>()
        for (dayGame in games) {
            val dayOtherTeam = dayGame.otherTeam(teamId)
            // Each game is compared with the first game of the day. Two games with no opponent
            // count as the same opponent.
            if (otherTeam?.id != dayOtherTeam?.id) sameOpponent = false
            if (game.start != dayGame.start) sameStart = false
            val abbreviation = dayOtherTeam?.teamAbbreviation(3) ?: "???"
            opponents.add(if (dayGame.homeId != teamId) "@$abbreviation" else abbreviation)
        }

        val label = when {
            // A shared start time takes precedence over the game count, so three games at one time
            // are still labelled SPLIT SQ.
            sameStart -> "SPLIT SQ"
            games.size > 2 -> "TRP HDR"
            else -> "DBL HDR"
        }

        return WeekRowData(
            day = date.dayOfMonth,
            seasonTag = if (game.isPreseason) "PRE" else null,
            awayHomeAbbr = if (sameOpponent) opponents.first() else opponents.joinToString("\n"),
            startTime = label,
            games = games.map { gameSummary(it) }.toImmutableList(),
        )
    }

    /**
     * Produces a [GameSummary] from a [Game], used for days with several games.
     */
    private fun gameSummary(game: Game): GameSummary {
        val other = game.otherTeam(teamId)
        val otherShort = other?.teamNames(appConfig, false, false)?.shortName ?: "???"
        // A TBD time leaves the text ending in ", ".
        val startTime = if (game.isTimeTBD) "" else resources.formatTime(game.startDate)
        val homeAway = if (game.isHome(teamId)) "vs" else "@"
        return GameSummary(text = "$homeAway $otherShort, $startTime", gameId = game.id)
    }
}
