/*
 * Builds the odds screen's row lists (previous games, betting trends, and current and opening
 * lines) for the game held by the selected-game flow, and publishes them through linesState. Each
 * non-null game from that flow runs OddsStateBuilder. Each emission of the repository's games
 * flow, and each resume, runs refreshGameDetails. That method collects the game's details, stores
 * previous games per line scope and rebuilds only the previous-games slot. The builders read the
 * mutable selection fields (lineScope, selectedLineIndex, selectedPreviousIndex), so a selection
 * must be stored before any rebuild that depends on it. onResume starts a periodic refresh job,
 * and onPause cancels it.
 */
package app.odds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.settings.SettingsStore as AppConfig
import app.settings.ScheduleTextFormatter as AppResources
import app.settings.GameViewModel as SelectedGame
import app.settings.TeamLogoResolver as TeamResources
import app.codec.AppDependencies as GameDetailsRepository
import app.codec.GameRepository
import app.codec.TeamRepository
import app.ui.shared.DateFormats.formatShortDate
import app.lifecycle.PauseResumeObserver as LifecycleCallbacks
import app.odds.RowTheme as HighlightText
import app.ui.measure.ButtonBarState as ToggleState
import app.odds.Labels as ScopeHeader
import app.odds.OddsRecordsHeader as BettingTrendsHeader
import app.odds.StatRow as RecordRow
import app.odds.HeadToHeadRow as HeadToHeadGameRow
import app.odds.GameRow as PreviousGameRow
import app.odds.CurrentRow as CurrentLinesRow
import app.odds.OpenRow as OpenLinesRow
import app.odds.LineRow as LineCell

import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.GameLines
import com.selterex.domain.model.game.GameOutcome
import com.selterex.domain.model.game.PreviousGameResults
import com.selterex.domain.model.game.PreviousGames
import com.selterex.domain.model.game.currentLines
import com.selterex.domain.model.game.isNeutralSite
import com.selterex.domain.model.game.lastRecordGames
import com.selterex.domain.model.game.openingLines
import com.selterex.domain.model.game.lineTypesOrdered
import com.selterex.domain.model.lines.LineScope
import com.selterex.domain.model.lines.LineType
import com.selterex.domain.model.team.Team
import com.sports.schedules.scores.basketball.women.wnba.R

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * gameRepository is not kept as a property: it is read only in init to subscribe to its games
 * flow.
 */
class OddsViewModel(
    private val appConfig: AppConfig,
    internal val resources: AppResources,
    private val teamRepository: TeamRepository,
    private val teamResources: TeamResources,
    private val gameDetailsRepository: GameDetailsRepository,
    gameRepository: GameRepository,
    private val selectedGame: SelectedGame,
    internal val dispatcher: CoroutineDispatcher,
) : ViewModel(), LifecycleCallbacks {
    /**
     * An index into lineTypes, set by buildBettingTrends. It must stay below lineTypes.size,
     * because buildBettingTrends indexes the array directly and an out-of-range value throws.
     */
    internal var selectedLineIndex = 0
    private var detailsLoaded = false
    internal var loading = false
    /**
     * All five slots start null. onLineSelected replaces only trends, and refreshGameDetails
     * replaces only previousGames; the other slots are left as they were.
     */
    internal val linesState = MutableStateFlow(OddsState(null, null, null, null, null))
    val linesFlow = linesState.asStateFlow()

    /**
     * -1 means no tab has been chosen, so buildPreviousGames picks a default tab. The field is
     * stored only after the emptiness checks in that method pass.
     */
    internal var selectedPreviousIndex = -1
    /**
     * The same scope keys both previousGamesByScope and the teams' betting records, so one change
     * affects both sections.
     */
    internal var lineScope = LineScope.FullGame
    /**
     * The map is replaced whole when a details emission carries previous games. An emission
     * without them keeps the earlier map.
     */
    private var previousGamesByScope: Map<LineScope, PreviousGames> = emptyMap()

    /**
     * Holds every LineToggle entry in declaration order. Position i in this array is toggle label
     * i and maps to its LineType.
     */
    private val lineTypes: Array<LineToggle> by lazy {
        LineToggle.entries.toTypedArray()
    }

    init {
        // A null game is ignored, so the screen keeps the state built for the last non-null game.
        selectedGame.game
            .onEach { game ->
                if (game != null) {
                    OddsStateBuilder(this, game)()
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
        // The emitted games themselves are not read; any emission only triggers a details refresh
        // for the currently selected game.
        gameRepository.gamesFlow
            .onEach { refreshGameDetails() }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Returns null when there is no game, when the current scope has no entry, or when the away,
     * home and head-to-head lists are all null or empty. It also returns null when either team is
     * missing.
     */
    internal fun buildPreviousGames(index: Int): ImmutableList<Any>? {
        val game = game() ?: return null
        val games = previousGamesByScope[lineScope] ?: return null
        if (games.away.isNullOrEmpty() && games.home.isNullOrEmpty() && games.headToHead.isNullOrEmpty()) {
            return null
        }
        selectedPreviousIndex = index
        val homeTeam = game.homeTeam ?: return null
        val awayTeam = game.awayTeam ?: return null
        // Tab order is away, the optional "Head to Head", then home. With three tabs index 1 is
        // head to head; with two tabs index 1 is home.
        val tabs = listOfNotNull(
            awayTeam.shortName,
            if (!games.headToHead.isNullOrEmpty()) "Head to Head" else null,
            homeTeam.shortName,
        ).toImmutableList()

        // With no explicit selection, prefer head to head, then the side that has games
        val selected = if (index == -1) {
            // Example: a non-empty head-to-head list selects 1, the head-to-head tab. With no
            // head-to-head games, an empty away list and a non-empty home list, tabs has two
            // entries and 1 selects home. Otherwise the away tab is chosen.
            when {
                !games.headToHead.isNullOrEmpty() -> 1
                games.away.isNullOrEmpty() && !games.home.isNullOrEmpty() -> 1
                else -> 0
            }
        } else {
            index
        }
        // Only the two team lists set the padding length. Example: 3 away and 5 home games give
        // maxRows 5, so the away tab gets 2 EmptyPreviousGameRow entries. Head-to-head rows are
        // never trimmed to this length.
        val maxRows = maxOf(games.away?.size ?: 0, games.home?.size ?: 0)

        val rows = ArrayList<Any>()
        val sectionTitle = resources.getString(R.string.odds_section_previous_games)
        // The last ToggleState argument is 1 only when the head-to-head tab exists, and null
        // otherwise.
        rows.add(PreviousGamesHeader("previous-games-header", sectionTitle, ToggleState(tabs, selected, false, if (tabs.size == 3) 1 else null)))
        rows.add(ScopeHeader(lineScope.title(resources)))

        val previous: List<Any> = when {
            selected == 0 -> buildTeamPreviousGames(false, game, games.away)
            // This branch is taken only when head to head is present. Any other index, including 1
            // with two tabs and 2 with three, falls through to the home team's list.
            selected == 1 && tabs.size == 3 -> games.headToHead?.mapIndexedNotNull { i, results ->
                val resultHomeTeam = when (results.homeTeamId) {
                    game.homeId -> game.homeTeam
                    game.awayId -> game.awayTeam
                    else -> return@mapIndexedNotNull null
                }
                // An unmatched winning id, such as a tie, gives no winner. The label then falls
                // back to the result's home team.
                val winner = when (results.winningTeamId) {
                    game.homeId -> game.homeTeam
                    game.awayId -> game.awayTeam
                    else -> null
                }
                HeadToHeadGameRow(
                    "previous-game-hth-$i",
                    results.gameId,
                    formatShortDate(parseDate(results.date)),
                    resultHomeTeam?.shortLabel(4) ?: "",
                    results.result,
                    winner?.shortLabel(4) ?: resultHomeTeam?.shortLabel(4),
                    if (appConfig.isPremium) winner?.logoRes(teamResources) ?: R.drawable.logo_blank else null,
                    results.spread ?: "",
                    if (results.spread == "PK") "" else winner?.shortName,
                    results.spreadOutcome?.toIndicator(),
                    results.total ?: "",
                    results.totalOutcome?.toIndicator(),
                )
            } ?: emptyList()
            else -> buildTeamPreviousGames(true, game, games.home)
        }
        rows.addAll(previous)
        // Tops the list up to maxRows with empty rows; nothing is added when it is already that
        // long.
        if (previous.size < maxRows) {
            repeat(maxRows - previous.size) {
                rows.add(EmptyPreviousGameRow)
            }
        }
        return rows.toImmutableList()
    }

    /**
     * selectedLineIndex is stored before the game and record checks, so the choice survives a null
     * result.
     */
    internal fun buildBettingTrends(index: Int): ImmutableList<Any>? {
        val game = game() ?: return null
        selectedLineIndex = index
        val lineType = lineTypes[index].toLineType()
        // MLB first inning spread records are not shown
        val hideRecords = game.appLeague == AppLeague.MLB &&
            lineScope == LineScope.FirstInning &&
            lineType == LineType.Spread

        // Returns null when neither team has betting records for the current scope.
        val homeScopeRecords = game.homeTeam?.record(teamResources)?.bettingRecords?.get(lineScope)
        val awayScopeRecords = game.awayTeam?.record(teamResources)?.bettingRecords?.get(lineScope)
        if (homeScopeRecords == null && awayScopeRecords == null) {
            return null
        }
        val homeRecord = game.homeTeam?.record(teamResources)
        val awayRecord = game.awayTeam?.record(teamResources)

        val rows = ArrayList<Any>()
        val sectionTitle = resources.getString(R.string.odds_section_betting_trends)
        // Labels are built in lineTypes order, so the toggle index passed in matches the line type
        // chosen above.
        val labels = lineTypes.map { toggle ->
            resources.getString(
                when (toggle) {
                    LineToggle.Spread -> R.string.toggle_label_spread
                    LineToggle.Moneyline -> R.string.toggle_label_money_line
                    LineToggle.Total -> R.string.toggle_label_total
                }
            )
        }.toImmutableList()
        rows.add(BettingTrendsHeader("odds-records-header", sectionTitle, ToggleState(labels, index, lineTypes.size > 3, null)))
        rows.add(
            OddsTeamRow("odds-records-teams",
                lineScope.title(resources),
                game.homeTeam?.shortName ?: "",
                game.awayTeam?.shortName ?: "",
                if (appConfig.isPremium) game.homeTeam?.logoRes(teamResources) else null,
                if (appConfig.isPremium) game.awayTeam?.logoRes(teamResources) else null,
            )
        )

        val homeBetting = homeRecord?.bettingRecords(lineScope, lineType)
        val awayBetting = awayRecord?.bettingRecords(lineScope, lineType)
        // A team with no record counts as 0 games played, which only affects the last-games row
        // below.
        val homeGames = homeRecord?.gamesPlayed ?: 0
        val awayGames = awayRecord?.gamesPlayed ?: 0

        val records = ArrayList<Any>()
        recordRow(
            R.string.record_overall,
            R.string.record_overall,
            "record-overall",
            if (hideRecords) "-" else homeBetting?.overall,
            if (hideRecords) "-" else awayBetting?.overall,
        )?.let { records.add(it) }
        // At a neutral site both teams show their neutral record. Otherwise the home team's home
        // record is set against the away team's away record.
        if (game.isNeutralSite) {
            recordRow(
                R.string.record_neutral,
                R.string.record_neutral,
                "record-neutral",
                if (hideRecords) "-" else homeBetting?.neutral,
                if (hideRecords) "-" else awayBetting?.neutral,
            )?.let { records.add(it) }
        } else {
            recordRow(
                R.string.record_home,
                R.string.record_away,
                "record-home-away",
                if (hideRecords) "-" else homeBetting?.home,
                if (hideRecords) "-" else awayBetting?.away,
            )?.let { records.add(it) }
        }

        // The favorite is the last team with a negative spread; an unknown team id means no favorite
        val favorite: TeamSide? = run {
            val teamLines = game.currentLines(lineScope)?.teamLines ?: return@run null
            var side: TeamSide? = null
            for (teamLine in teamLines) {
                val teamSide = when (teamLine.teamId) {
                    game.homeId -> TeamSide.Home
                    game.awayId -> TeamSide.Away
                    else -> return@run null
                }
                // Example: a home spread of "-3.5" and an away spread of "+3.5" make Home the
                // favorite. "PK" does not parse as a float, so neither side is marked and no
                // favorite row is added.
                val spread = teamLine.spread?.toFloatOrNull()
                if (spread != null && spread < 0f) {
                    side = teamSide
                }
            }
            side
        }
        if (favorite != null) {
            // Each team's label follows its own role, so exactly one side reads favorite and the
            // other reads underdog.
            val homeLabel = if (favorite == TeamSide.Home) R.string.record_favorite else R.string.record_underdog
            val awayLabel = if (favorite == TeamSide.Away) R.string.record_favorite else R.string.record_underdog
            val homeValue = when {
                hideRecords -> "-"
                favorite == TeamSide.Home -> homeBetting?.favorite
                else -> homeBetting?.underdog
            }
            val awayValue = when {
                hideRecords -> "-"
                favorite == TeamSide.Away -> awayBetting?.favorite
                else -> awayBetting?.underdog
            }
            recordRow(homeLabel, awayLabel, "record-fave-dog", homeValue, awayValue)?.let { records.add(it) }
        }

        // Shown only when at least one team has played more games than lastRecordGames. The label
        // is last 5 when that value is 5, and last 10 for any other value.
        if (homeGames > game.lastRecordGames || awayGames > game.lastRecordGames) {
            val lastLabel = if (game.lastRecordGames == 5) R.string.record_last_5 else R.string.record_last_10
            recordRow(
                lastLabel,
                lastLabel,
                "record-last",
                if (hideRecords) "-" else homeBetting?.last,
                if (hideRecords) "-" else awayBetting?.last,
            )?.let { records.add(it) }
        }

        // When neither streak has text, the records are returned without a streak row.
        if (homeBetting?.streak.isNullOrBlank() && awayBetting?.streak.isNullOrBlank()) {
            rows.addAll(records)
            return rows.toImmutableList()
        }
        // Away is passed first and home second, the same order recordRow uses.
        val leader = Leader.compare(
            Leader.streakValue(awayBetting?.streak),
            Leader.streakValue(homeBetting?.streak),
            false,
        )
        // Parsed as: when hideRecords then "-", otherwise the streak, or "-" when it is null.
        val homeStreak = if (hideRecords) "-" else homeBetting?.streak ?: "-"
        val awayStreak = if (hideRecords) "-" else awayBetting?.streak ?: "-"
        records.add(
            RecordRow(
                "record-streak",
                R.string.record_streak,
                R.string.record_streak,
                HighlightText(homeStreak, null, leader == Leader.Home),
                HighlightText(awayStreak, null, leader == Leader.Away),
            )
        )
        rows.addAll(records)
        return rows.toImmutableList()
    }

    /**
     * Produces one cell per line type, in the game's lineTypesOrdered order; Unknown types are
     * skipped. Example: spread "-3.5" gives text of the team's 3-character label followed by
     * "-3.5", with spreadOdds as the second value. A total of "210.5" with isOver gives "o210.5"
     * with overOdds.
     */
    internal fun buildCurrentLines(game: Game, key: String, team: Team, lines: GameLines, isOver: Boolean): CurrentLinesRow {
        val rowKey = "odds-lines-current-$key"
        val cells = ArrayList<LineCell>()
        for (type in game.lineTypesOrdered) {
            val cell = when (type) {
                LineType.Spread -> {
                    val teamLines = lines.teamLines.firstOrNull { it.teamId == team.id }
                    val text = teamLines?.spread?.let { spread -> "${team.shortLabel(3)} $spread" } ?: ""
                    LineCell(text, teamLines?.spreadOdds)
                }
                LineType.Moneyline -> {
                    val teamLines = lines.teamLines.firstOrNull { it.teamId == team.id }
                    val text = teamLines?.moneyLine?.let { moneyLine -> "${team.shortLabel(3)} $moneyLine" } ?: ""
                    // Moneyline cells carry two spaces in the odds slot, because the price is
                    // already in the text.
                    LineCell(text, "  ")
                }
                LineType.Total -> {
                    val prefix = if (isOver) "o" else "u"
                    val text = lines.total?.let { total -> prefix + total } ?: ""
                    LineCell(text, if (isOver) lines.overOdds else lines.underOdds)
                }
                LineType.Unknown -> null
            }
            if (cell != null) {
                cells.add(cell)
            }
        }
        return CurrentLinesRow(rowKey, cells.toImmutableList())
    }

    /**
     * Same type walk as buildCurrentLines, but each cell is a plain string. Example: spread "-3.5"
     * with odds "-110" gives "-3.5  -110", and a missing spread gives "". This row takes its cells
     * first and its key second.
     */
    internal fun buildOpenLines(game: Game, key: String, team: Team, lines: GameLines, isOver: Boolean): OpenLinesRow {
        val rowKey = "odds-lines-open-$key"
        val cells = ArrayList<String>()
        for (type in game.lineTypesOrdered) {
            val cell = when (type) {
                LineType.Spread -> {
                    val teamLines = lines.teamLines.firstOrNull { it.teamId == team.id }
                    teamLines?.spread?.let { spread ->
                        spread + (teamLines.spreadOdds?.let { odds -> "  $odds" } ?: "")
                    } ?: ""
                }
                LineType.Moneyline -> {
                    val teamLines = lines.teamLines.firstOrNull { it.teamId == team.id }
                    teamLines?.moneyLine ?: ""
                }
                LineType.Total -> {
                    val odds = if (isOver) lines.overOdds else lines.underOdds
                    lines.total?.let { total ->
                        total + (odds?.let { "  $it" } ?: "")
                    } ?: ""
                }
                LineType.Unknown -> null
            }
            if (cell != null) {
                cells.add(cell)
            }
        }
        return OpenLinesRow(cells.toImmutableList(), rowKey)
    }

    /**
     * Returns null when both values are null or blank. If only one side has a value, the other
     * side is shown as "-".
     */
    private fun recordRow(
        homeLabel: Int,
        awayLabel: Int,
        key: String,
        homeValue: String?,
        awayValue: String?,
    ): RecordRow? {
        if (!homeValue.isNullOrBlank() || !awayValue.isNullOrBlank()) {
            val leader = Leader.compare(awayValue, homeValue, false)
            return RecordRow(
                key,
                homeLabel,
                awayLabel,
                HighlightText(homeValue ?: "-", null, leader == Leader.Home),
                HighlightText(awayValue ?: "-", null, leader == Leader.Away),
            )
        }
        return null
    }

    /**
     * Reads the current value of the selected-game flow without collecting it.
     */
    internal fun game(): Game? = selectedGame.game.value

    /**
     * Keeps LineScope declaration order, limited to scopes that appear among the game's line keys.
     * The list is empty when there is no game, and onScopeSelected indexes into it.
     */
    fun availableScopes(): ArrayList<LineScope> =
        LineScope.entries.filterTo(ArrayList()) { scope ->
            game()?.lines?.keys?.contains(scope) == true
        }

    /**
     * Returns an empty list when the team or the results are missing. A result is dropped when the
     * team is on neither side of it or the opponent id is not found in the repository.
     */
    private fun buildTeamPreviousGames(isHome: Boolean, game: Game, results: List<PreviousGameResults>?): List<Any> {
        val side = if (isHome) "home" else "away"
        val team = if (isHome) game.homeTeam else game.awayTeam
        if (team == null || results == null) {
            return emptyList()
        }
        return results.mapIndexedNotNull { index, result ->
            val id = team.id
            val wasHome = when (id) {
                result.homeTeamId -> true
                result.awayTeamId -> false
                else -> return@mapIndexedNotNull null
            }
            val opponent = teamRepository.findTeamById(if (wasHome) result.awayTeamId else result.homeTeamId)
                ?: return@mapIndexedNotNull null
            PreviousGameRow(
                "previous-game-$side-$index",
                result.gameId,
                formatShortDate(parseDate(result.date)),
                opponent.shortLabel(4),
                if (appConfig.isPremium) opponent.logoRes(teamResources) else null,
                wasHome,
                result.result,
                when (result.outcome) {
                    GameOutcome.Win -> GameResult.Win
                    GameOutcome.Loss -> GameResult.Loss
                    GameOutcome.Tie -> GameResult.Tie
                    GameOutcome.OvertimeLoss -> GameResult.OTL
                    GameOutcome.ShootOut -> GameResult.ShootOut
                    GameOutcome.Unknown -> null
                    null -> null
                },
                result.spread ?: "",
                result.spreadOutcome?.toIndicator(),
                result.total ?: "",
                result.totalOutcome?.toIndicator(),
            )
        }
    }

    /**
     * Holds only the most recent periodic job, which is the one onPause cancels.
     */
    private var refreshJob: Job? = null

    override fun onPause() {
        refreshJob?.cancel()
    }

    override fun onResume() {
        refreshGameDetails()
        // Details are refreshed once right away, and then the periodic refresh runs in
        // viewModelScope on the dispatcher.
        refreshJob = viewModelScope.launch(dispatcher) { PeriodicRefresh(this@OddsViewModel)() }
    }

    internal fun refresh() = refreshGameDetails()

    /** A scope button: the whole state is rebuilt for that scope. */
    fun onScopeSelected(index: Int) {
        // An out-of-range index leaves the scope unchanged and rebuilds nothing. The scope is
        // stored before the rebuild because the builders read lineScope.
        lineScope = availableScopes().getOrNull(index) ?: return
        val game = game() ?: return
        viewModelScope.launch(dispatcher) { OddsStateBuilder(this@OddsViewModel, game)() }
    }

    /** The spread/moneyline/total toggle of the betting trends. */
    fun onLineSelected(index: Int) {
        // The trends are rebuilt on the caller's thread inside the state update, unlike the other
        // handlers, which launch on the dispatcher.
        linesState.update { it.copy(trends = buildBettingTrends(index)) }
    }

    /** The away/head-to-head/home tabs of the previous games. */
    fun onPreviousGamesSelected(index: Int) {
        viewModelScope.launch(dispatcher) { ScopeStateUpdate(this@OddsViewModel, index)() }
    }

    /**
     * Does nothing when no game is selected. Each call starts a new collection of the details flow
     * for the game's id. Each emission rebuilds the previous-games slot with the stored tab index,
     * so the selected tab is kept.
     */
    private fun refreshGameDetails() {
        val game = game() ?: return
        gameDetailsRepository.gameDetails(game.id)
            .onEach { details ->
                detailsLoaded = true
                details?.previousGames?.let { previousGamesByScope = it }
                linesState.update {
                    it.copy(previousGames = buildPreviousGames(selectedPreviousIndex))
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }
}
