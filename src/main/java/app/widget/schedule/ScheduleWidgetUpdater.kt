/*
 * Loads the games for the home-screen schedule widget, turns them into widget rows and publishes
 * them through a state flow that the Glance widget reads. fetchSchedule picks either a whole
 * football week or the next available day, applies the schedule filters when any are set, and
 * stores that week or date in private fields; getTitle reads those fields, so fetchSchedule must
 * run before a title is built. updateGames sorts and converts the games, skips publishing when
 * nothing changed, and then redraws every placed ScheduleWidget. Refreshes start from later
 * changes of the sync observer's state, from refresh(), from update() through WidgetUpdateAction,
 * and once at construction when a widget exists.
 */
package app.widget.schedule

import android.app.AlarmManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.updateAll
import app.codec.AlarmNotifier
import app.codec.DivisionRepository
import app.codec.LeagueRepository
import app.codec.TeamRepository
import app.filterlabel.FilterLabels
import app.codec.ConferenceRepository as ConferenceSource
import app.codec.ScheduleFiltersRepository as ScheduleFilterRepository
import app.logging.debug
import app.logging.logError
import app.logging.logger
import app.nav.AppInfo
import app.nav.ExpiryTimer
import app.nav.ScheduleRepository
import app.settings.SettingsStore as AppConfig
import app.settings.NetworkChecker as ConnectivityState
import app.settings.ScheduleTextFormatter
import app.settings.FavoriteScreenState as TeamFavorites
import app.settings.TeamLogoResolver as TeamResources
import app.settings.ThemeProvider
import app.startup.ScheduleSyncObserver
import app.util.isDebuggable
import app.logging.LogLevel
import com.selterex.domain.util.toLocalDateTime
import com.selterex.domain.model.app.isCBB
import com.selterex.domain.model.app.isFootballOnly
import com.selterex.domain.model.app.isWCBB
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.LiveStatusFootball
import com.selterex.domain.model.game.field.countString
import com.selterex.domain.model.game.isCompleteCancelledPostponedOrForfeit
import com.selterex.domain.model.game.isCompleteOrForfeit
import com.selterex.domain.model.game.isFootball
import com.selterex.domain.model.game.isInProgress
import com.selterex.domain.model.game.isLive
import com.selterex.domain.model.game.isTimeTBD
import com.selterex.domain.model.game.live
import com.selterex.domain.model.game.sport
import com.selterex.domain.model.game.startDate
import com.selterex.domain.model.game.startDay
import com.selterex.domain.model.game.winningTeamId
import com.selterex.domain.model.league.Sport
import com.selterex.domain.model.schedule.ScheduleWeek
import com.selterex.domain.model.schedule.filter.isEmpty
import com.selterex.domain.model.team.Team
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/*
 * Loads the games shown by the schedule widget and publishes the widget's state
 */

class ScheduleWidgetUpdater(
    internal val context: Context,
    internal val alarmManager: AlarmManager,
    private val appInfo: AppInfo,
    private val appInitialization: ScheduleSyncObserver,
    private val appConfig: AppConfig,
    private val teamRepository: TeamRepository,
    internal val connectivityState: ConnectivityState,
    private val teamFavoritesProvider: TeamFavorites,
    internal val scheduleProvider: ScheduleRepository,
    private val conferenceRepository: ConferenceSource,
    private val divisionRepository: DivisionRepository,
    private val teamResources: TeamResources,
    private val resources: ScheduleTextFormatter,
    private val alarmRepository: AlarmNotifier,
    private val scheduleFilterRepository: ScheduleFilterRepository,
    internal val leagueRepository: LeagueRepository,
    private val themeProvider: ThemeProvider,
) : CoroutineScope {
    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope, so the observer started in
     * init and later launches keep running; all work runs on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    internal val refreshInterval = 15.minutes // Minutes
    internal val liveRefreshInterval = 3.minutes // Minutes
    internal val throttle = ExpiryTimer(10.seconds)

    /**
     * Starts with no games and blank texts; updateGames keeps the current games whenever a load
     * produces no items, so this empty list stays only until a first load succeeds.
     */
    internal val state = MutableStateFlow(WidgetState(games = persistentListOf(), title = "", refreshText = ""))
    /**
     * Read-only view for the widget UI; only this class writes through state.
     */
    val stateHolder: StateFlow<WidgetState> = state.asStateFlow()

    /**
     * Computed once at construction: true unless the app is CBB or WCBB.
     */
    val isProLeague = !appInfo.app.isCBB && !appInfo.app.isWCBB
    /**
     * Set on every updateGames call and shown by getRefreshText; before the first update it holds
     * the construction time.
     */
    private var lastUpdated = Instant.now()
    /**
     * Written only by the football branch of fetchSchedule and read by getTitle for football apps.
     */
    private var currentWeek = ScheduleWeek.empty
    /**
     * Written only by the non-football branch of fetchSchedule and read by getTitle for all other
     * apps.
     */
    private var selectedDate = LocalDate.now()
    /**
     * Passed to FilterLabels.describe when the title includes filter text; stays false until other
     * code sets it.
     */
    var lastInitialization = false

    internal val themeRepository: ThemeProvider get() = themeProvider

    /** Live games show their status and TV line under the teams. */
    val showGameDetails: Boolean
        get() = stateHolder.value.games.any { !it.isCompleteCancelledPostponedOrForfeit && it.rightStatusText.contains('\n') }

    /**
     * drop(1) skips the observer's first emission, so only later state changes reload the widget;
     * each change runs fetchSchedule and updateGames in turn inside this scope.
     */
    init {
        // Observe changes that should trigger a widget refresh
        appInitialization.state
            .drop(1)
            .onEach { updateGames(fetchSchedule()) }
            .launchIn(this)

        // The first load runs only when at least one widget is placed, so nothing is fetched for
        // an app with no widget.
        launch {
            if (hasWidgets()) {
                updateGames(fetchSchedule())
            }
        }
    }

    // Order in which the games are listed in the widget
    private val gameComparator: Comparator<Game> = compareByDescending<Game> { it.isLive }
        .thenByDescending { isFavoriteGame(it) }
        .thenBy { it.startDate }

    /**
     * Returns the games to show and, as a side effect, records the week or date that getTitle will
     * display.
     */
    internal suspend fun fetchSchedule(): List<Game> {
        val filters = scheduleFilterRepository.getFilters()

        // Handle full weeks for football
        if (appInfo.app.isFootballOnly) {
            // The week containing the current instant in the app's first league; first() throws if
            // the app lists no leagues.
            currentWeek = scheduleProvider.weekAt(Instant.now(), appInfo.app.leagues.first())

            // With no filters set, the whole week is shown; otherwise the filtered query gets the
            // favorite team ids, a copy of the league ids, the filters and the week.
            return if (filters.isEmpty) {
                scheduleProvider.gameRepository.gamesForWeek(currentWeek)
            } else {
                // Apply the schedule filters to the week's games
                scheduleProvider.gameRepository.filteredGamesForWeek(
                    teamFavoritesProvider.favoriteIds,
                    ArrayList(scheduleProvider.leagueIds),
                    filters,
                    currentWeek,
                )
            }
        }

        // Handle single days for other sports
        selectedDate = scheduleProvider.nextAvailableDate(LocalDate.now())

        // Same choice as the football branch, but for the single date picked above, which may be
        // later than today.
        return if (filters.isEmpty) {
            scheduleProvider.gameRepository.gamesForDate(selectedDate)
        } else {
            // Apply the schedule filters to the day's games
            scheduleProvider.gameRepository.filteredGamesForDate(
                teamFavoritesProvider.favoriteIds,
                ArrayList(scheduleProvider.leagueIds),
                filters,
                selectedDate,
            )
        }
    }

    // ---------------------------------
    // Refresh
    // ---------------------------------

    fun refresh() {
        // Fire-and-forget: returns at once, and calls made close together each run their own load
        // in parallel.
        launch {
            updateGames(fetchSchedule())
        }
    }

    /** The widget's update alarm: refreshes the games and sets the next alarm. */
    fun update() {
        // Hands this updater and the launched coroutine's scope to WidgetUpdateAction, whose
        // invoke does the update-alarm work.
        launch { WidgetUpdateAction(this@ScheduleWidgetUpdater)(this) }
    }

    /** The live games are fetched for the widget only when the user follows a team. */
    internal fun hasFavoriteTeams(): Boolean = teamFavoritesProvider.favoriteIds.isNotEmpty()

    /** The app's own refresh: while it runs, its end refreshes the widget (the state observer above). */
    internal val syncManager get() = appInitialization.scheduleScope

    /** Debuggable builds keep the widget on the live interval. */
    internal val frequentUpdates get() = context.isDebuggable()

    /**
     * True when at least one ScheduleWidget instance exists on the home screen.
     */
    internal suspend fun hasWidgets(): Boolean =
        GlanceAppWidgetManager(context).getGlanceIds(ScheduleWidget::class.java).isNotEmpty()

    /**
     * Publishes a new WidgetState for the given games and redraws the widget only when that state
     * differs from the current one.
     */
    internal suspend fun updateGames(games: List<Game>) {
        val items: List<WidgetGame> = try {
            // Any throwable while sorting or converting triggers one retry without sorting; if
            // that retry also throws, the outer catch yields an empty list.
            try {
                games.sortedWith(gameComparator).map { createGameItem(it) }
            } catch (e: Throwable) {
                logError("Sorting widget games", e, logger, true)
                games.map { createGameItem(it) }
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, "fetchGames", e)
            emptyList()
        }

        logger.debug("items=${items.size}")
        // Stamped even when the list is empty or nothing is published, so the next refresh text
        // uses this time.
        lastUpdated = Instant.now()

        val title = getTitle()
        val refreshText = getRefreshText()
        // An empty result keeps the games already shown, so a failed or empty load leaves the old
        // rows in place while the title and refresh text still update.
        val itemList = if (items.isEmpty()) stateHolder.value.games else items.toImmutableList()
        // WidgetState supports copy, so it is a data class and this compares field by field; an
        // equal state skips both the write and the Glance redraw.
        if (WidgetState(games = itemList, title = title, refreshText = refreshText) == stateHolder.value) {
            return
        }

        logger.debug("updating widget")
        val current = stateHolder.value
        val newTitle = getTitle()
        val newRefreshText = getRefreshText()
        val newGames = if (items.isEmpty()) stateHolder.value.games else items.toImmutableList()
        // copy keeps any WidgetState fields other than games, title and refresh text from the
        // current state.
        state.value = current.copy(games = newGames, title = newTitle, refreshText = newRefreshText)

        // Redraws every placed ScheduleWidget so it reads the new state.
        ScheduleWidget().updateAll(context)
    }

    /**
     * Lowercasing with Locale.ROOT keeps the result independent of device case rules; a formatted
     * "7:05 PM" would become "updated 7:05 pm".
     */
    internal fun getRefreshText(): String {
        val time = lastUpdated.toLocalDateTime()
        return "updated " + resources.formatTime(time).lowercase(Locale.ROOT)
    }

    /**
     * Uses the football week name, or else the relative day name, falling back to the formatted
     * date when formatRelative returns null; with filters set, their description is appended after
     * ": ", giving "Today: <filters>".
     */
    internal suspend fun getTitle(): String {
        val title = if (appInfo.app.isFootballOnly) {
            currentWeek.name
        } else {
            val date = selectedDate
            resources.getRelativeDayName(date) ?: resources.formatDate(date)
        }

        if (scheduleFilterRepository.getFilters().isEmpty) {
            return title
        }

        val filterText = FilterLabels.describe(
            appInfo,
            scheduleFilterRepository.getFilters(),
            teamRepository,
            conferenceRepository,
            divisionRepository,
            resources,
            appConfig,
            lastInitialization,
        )
        // The filter description follows the base title after a colon and a space.
        return "$title: $filterText"
    }

    // ---------------------------------
    // Widget Data
    // ---------------------------------

    private fun isFavoriteGame(game: Game): Boolean =
        game.homeTeam?.let { teamFavoritesProvider.isFavorite(it) } == true ||
            game.awayTeam?.let { teamFavoritesProvider.isFavorite(it) } == true

    /**
     * Builds the right-hand status text; lines are joined with '\n', and showGameDetails looks for
     * that character in unfinished games.
     */
    private suspend fun getStatusText(game: Game): String {
        val live = game.live

        if (live != null) {
            return when (game.sport) {
                // Live baseball and unknown sports get no status text; the baseball diamond is
                // built separately in createGameItem.
                Sport.Baseball, Sport.Unknown -> ""
                Sport.Basketball -> {
                    when {
                        live.isHalftime -> resources.getFormattedString(R.string.status_halftime)
                        live.isPregame -> resources.getFormattedString(R.string.status_pre_game)
                        else -> {
                            "${live.periodDisplay ?: ""}\n${live.time ?: ""}"
                        }
                    }
                }
                // Hockey has no halftime case; live play shows period over clock, for example
                // "2nd\n12:30", with missing parts left blank.
                Sport.Hockey -> {
                    when {
                        live.isPregame -> resources.getFormattedString(R.string.status_pre_game)
                        else -> {
                            "${live.periodDisplay ?: ""}\n${live.time ?: ""}"
                        }
                    }
                }
                // Live football shows clock then period on one line, then either the highlight, or
                // down and distance followed by the yard line when known; a live status that is
                // not LiveStatusFootball gives "".
                Sport.Football -> {
                    when {
                        live.isHalftime -> resources.getFormattedString(R.string.status_halftime)
                        live.isPregame -> resources.getFormattedString(R.string.status_pre_game)
                        else -> (live as? LiveStatusFootball)?.let { football ->
                            val period = football.time ?: ""
                            // For example time "8:41" and period "2nd" give "8:41 2nd".
                            var statusText = "$period ${football.periodDisplay ?: ""}"
                            val downToGo = downAndDistance(football.down, football.yardsToGo)

                            if (!football.highlight.isNullOrBlank()) {
                                statusText += "\n" + football.highlight
                            } else if (!downToGo.isNullOrBlank()) {
                                statusText += "\n$downToGo"

                                football.describeYardLine()?.let { yardLine ->
                                    statusText += "\n$yardLine"
                                }
                            }

                            statusText
                        } ?: ""
                    }
                }
            }
        }

        // Show the date too unless the game is today (football always shows it)
        val showDate = game.isFootball || !game.startDay.isEqual(LocalDate.now())
        // Decides whether final statuses include scores.
        val showScores = appConfig.showScores(game)

        // Games on another day, and every football game, get a second line with the date.
        if (showDate) {
            if (game.isTimeTBD) {
                return "TBD\n" + resources.formatDate(game.startDay)
            }
            if (game.isCompleteCancelledPostponedOrForfeit) {
                return "${game.finalStatus(resources, showScores)}\n${resources.formatDate(game.startDay)}"
            }
            val startDate = game.startDate
            // An upcoming game on another day yields time then date on two lines, which also makes
            // showGameDetails true although the game is not live.
            return "${resources.formatTime(startDate)}\n${resources.formatDate(startDate.toLocalDate())}"
        }

        // Today's non-football games get one line: TBD, the final status, or the start time.
        return when {
            game.isTimeTBD -> "TBD"
            game.isCompleteCancelledPostponedOrForfeit -> game.finalStatus(resources, showScores)
            else -> resources.formatTime(game.startDate)
        }
    }

    /**
     * Converts one game into a widget row; a missing team becomes a placeholder named "--" with no
     * logo, rank, record or score.
     */
    private suspend fun createGameItem(game: Game): WidgetGame {
        val homeTeam = game.homeTeam?.let {
            createTeamItem(it, game, true)
        } ?: WidgetTeam("--", "--", null, null, null, null, null, false, false, false)

        val awayTeam = game.awayTeam?.let {
            createTeamItem(it, game, false)
        } ?: WidgetTeam("--", "--", null, null, null, null, null, false, false, false)

        val showScores = appConfig.showScores(game)
        val isComplete = game.isCompleteCancelledPostponedOrForfeit
        val status = getStatusText(game)
        // TV is hidden for finished, cancelled, postponed or forfeited games, when the setting is
        // off, and when the listing is blank.
        val tv = if (game.isCompleteCancelledPostponedOrForfeit) {
            null
        } else {
            game.tv.takeIf { appConfig.showTvNetworks() && !it.isNullOrBlank() }
        }

        // Present only when the game has live baseball field info; a missing inning or count
        // becomes an empty string.
        val baseballField = game.baseballLiveStatus?.fieldInfo?.let { field ->
            WidgetBaseballField(
                inning = field.inning.orEmpty(),
                count = field.countString.orEmpty(),
                runnerOnFirst = field.runnerOnFirst,
                runnerOnSecond = field.runnerOnSecond,
                runnerOnThird = field.runnerOnThird,
            )
        }

        return WidgetGame(
            gameId = game.id,
            homeTeam = homeTeam,
            awayTeam = awayTeam,
            hideScores = !showScores,
            isCompleteCancelledPostponedOrForfeit = isComplete,
            rightStatusText = status,
            tv = tv,
            bowl = game.bowl,
            baseballField = baseballField,
        )
    }

    /**
     * Builds one team line for a game; the home flag picks which score to show.
     */
    private fun createTeamItem(
        team: Team,
        game: Game,
        isHome: Boolean,
    ): WidgetTeam {
        // Scores appear only for live games and for games that are complete or forfeited; upcoming
        // games show none.
        val score = if (!game.isCompleteOrForfeit && !game.isLive) {
            null
        } else if (isHome) {
            game.homeScore
        } else {
            game.awayScore
        }
        // Possession can be true only for football games whose live status names this team.
        val hasPossession = game.isFootball && game.footballLiveStatus?.possessionTeamId == team.id
        // Only a complete or forfeited game can mark a winner, matched by team id.
        val isWinning = game.isCompleteOrForfeit && game.winningTeamId == team.id

        return WidgetTeam(
            name = team.getTeamDisplayNames(appConfig, includeBreaks = true, includeState = false).format(false),
            shortName = team.getShortName(6),
            logoResource = team.logoResource(teamResources),
            rank = team.getRankOrNull(teamResources, false),
            seed = team.getSeedOrNull(teamResources)?.toString(),
            record = if (game.isInProgress) null else team.getRecordText(game, teamResources),
            score = score,
            favorite = teamFavoritesProvider.isFavorite(team),
            possession = hasPossession,
            won = isWinning,
        )
    }
}
