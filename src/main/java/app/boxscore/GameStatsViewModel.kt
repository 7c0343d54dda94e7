/*
 * Turns the game held by the game repository into box-score screen state. An init collector parses
 * each game emission on the injected dispatcher. A tab tap stores the new index and launches
 * loadGame, and both paths run under one mutex. The Game tab yields a linescore plus per-group
 * team stat rows, while the Away and Home tabs build a measured player table for one team. Each
 * result is published by copying the previous state, so some fields survive when a new parse
 * yields nothing.
 */
package app.boxscore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chart.table.TableMeasurer
import app.codec.LegendRepository
import app.legends.loadLegendLink
import app.nav.AppInfo
import app.settings.GameViewModel
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.ThemeProvider
import app.ui.themed.TeamSide
import app.ui.measure.ButtonBarState
import app.ui.themed.RowTheme
import app.ui.themed.GameTab
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.hasLimitedCoverage
import com.selterex.domain.model.stats.game.order
import com.selterex.domain.model.stats.game.secondary
import com.selterex.domain.response.LegendKey
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GameStatsViewModel(
    private val gameRepository: GameViewModel,
    private val appConfig: SettingsStore,
    private val resources: ScheduleTextFormatter,
    internal val appInfo: AppInfo,
    internal val themeProvider: ThemeProvider,
    private val legendsRepository: LegendRepository,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Passed with the game's league id to load the legends handed to each run's TableMeasurer.
     */
    private val legendKey = LegendKey("gp")
    /**
     * Serializes the flow-driven parse and the tab-tap path, so two rebuilds never interleave
     * their read-copy-write of uiState.value.
     */
    private val parseMutex = Mutex()
    /**
     * Index into GameTab.entries, read on every parse; it starts at the Game tab's position and
     * must stay within the entries, or the lookup in parseStats throws.
     */
    private var selectedIndex: Int = GameTab.entries.indexOf(GameTab.Game)

    /**
     * Current value of the repository's flow, which can be null, for example before a game is
     * held.
     */
    internal val game: Game?
        get() = gameRepository.gameStateFlow.value

    /**
     * The button labels and hideToggle are computed once, here, so team names appear in the labels
     * only if a game was already held at construction.
     */
    private val uiState =
        MutableStateFlow(
            GameStatsState(
                gameStatItems = persistentListOf(),
                playerScrollableTableState = null,
                playerStatsTeamId = null,
                emptyState = null,
                buttonBarState =
                    ButtonBarState(GameTab.entries.map { tabLabel(it) }.toImmutableList(), selectedIndex, false, null),
                hideToggle = game?.hasLimitedCoverage == true,
                playerStatsEmptyText = null,
            ),
        )
    val stateHolder: StateFlow<GameStatsState> = uiState.asStateFlow()

    init {
        // Collection runs in viewModelScope and ends when the view model is cleared; flowOn moves
        // the upstream and the parse onto the injected dispatcher.
        gameRepository.gameStateFlow
            .onEach { parseMutex.withLock { parseStats(it) } }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /** The Away/Game/Home button tapped: the list is rebuilt for it from the game held. */
    fun onTabSelected(index: Int) {
        // Written before the launch, so the work done under the lock sees the new tab.
        selectedIndex = index
        viewModelScope.launch(dispatcher) { parseMutex.withLock { loadGame(this@GameStatsViewModel) } }
    }

    private fun tabLabel(tab: GameTab): String = when (tab) {
        // Without a game or away team the literal label is used; the Home branch mirrors this.
        GameTab.Away -> game?.awayTeam?.teamLabel(6) ?: "Away"
        GameTab.Game -> resources.getFormattedString(R.string.game)
        GameTab.Home -> game?.homeTeam?.teamLabel(6) ?: "Home"
    }

    internal suspend fun parseStats(game: Game?) {
        // A null game leaves the current state untouched.
        game ?: return
        when (GameTab.entries[selectedIndex]) {
            GameTab.Away -> loadPlayerStats(game, home = false)
            GameTab.Game -> {
                val gameStatItems = buildList<Any> {
                    // Each linescore entry becomes one column across the header, away and home
                    // rows; a null label or value becomes an empty string, and the entry's bold
                    // flag is kept per cell.
                    game.boxscore?.linescore?.takeIf { it.isNotEmpty() }?.let { linescores ->
                        val labels = mutableListOf<StatValue>()
                        val homeFields = mutableListOf<StatValue>()
                        val awayFields = mutableListOf<StatValue>()
                        linescores.forEach { linescore ->
                            labels += StatValue(linescore.label.orEmpty(), linescore.isBold)
                            homeFields += StatValue(linescore.values?.home.orEmpty(), linescore.isBold)
                            awayFields += StatValue(linescore.values?.away.orEmpty(), linescore.isBold)
                        }
                        if (labels.isNotEmpty()) {
                            add(
                                LinescoreState(
                                    headers = labels.toImmutableList(),
                                    away = awayFields.toImmutableList(),
                                    home = homeFields.toImmutableList(),
                                ),
                            )
                        }
                    }
                    // Each non-empty group adds a header followed by its rows. Keys combine the
                    // group and row indexes, so group 1, row 2 gives "stat-1-2", which is unique
                    // across the list.
                    game.boxscore?.stats?.forEachIndexed { groupIndex, statGroup ->
                        if (statGroup.stats.isEmpty()) return@forEachIndexed
                        add(
                            TeamNamesHeader(
                                key = "section-$groupIndex",
                                label = statGroup.label,
                                homeName = game.homeTeam?.teamLabel(6) ?: "",
                                awayName = game.awayTeam?.teamLabel(6) ?: "",
                            ),
                        )
                        statGroup.stats.forEachIndexed { index, stats ->
                            val higher = TeamSide.fromStats(stats.awayValue, stats.homeValue, stats.order)
                            add(
                                StatRow(
                                    key = "stat-$groupIndex-$index",
                                    label = stats.label,
                                    indent = stats.secondary,
                                    homeStat = RowTheme(stats.homeValue, null, higher == TeamSide.Home),
                                    awayStat = RowTheme(stats.awayValue, null, higher == TeamSide.Away),
                                ),
                            )
                        }
                    }
                }
                val items =
                    when {
                        // An empty parse keeps the previously held items, so an update without
                        // boxscore data does not blank a list already shown.
                        gameStatItems.isEmpty() -> uiState.value.gameStatItems
                        else -> gameStatItems.toImmutableList()
                    }
                val currentGame = this.game
                // The player-table fields are cleared, so switching to the Game tab drops the team
                // table.
                uiState.value = uiState.value.copy(
                    gameStatItems = items,
                    playerScrollableTableState = null,
                    emptyState = null,
                    playerStatsTeamId = null,
                    playerStatsEmptyText =
                        when {
                            items.isNotEmpty() -> null
                            currentGame == null -> R.string.empty_string
                            currentGame.hasLimitedCoverage -> R.string.game_stats_not_available
                            !gameRepository.isGameActive ->
                                R.string.game_empty_stats

                            else -> R.string.empty_string
                        },
                )
            }
            GameTab.Home -> loadPlayerStats(game, home = true)
        }
    }

    private suspend fun loadPlayerStats(game: Game, home: Boolean) {
        val playerStats = game.boxscore?.playerStats
        val favorites = appConfig.loadFavorites()
        val logoScale = 30.seconds
        // Legends are loaded on every player-table parse, before any section is known to exist.
        val legends = legendsRepository.loadLegendLink(game.leagueId, legendKey)
        val tableMeasurer = TableMeasurer(
            resources,
            legend = legends,
        )
        // The home flag picks the team used both for the rows and for playerStatsTeamId.
        val team = if (home) game.homeTeam else game.awayTeam

        var sectionAdded = false
        if (!playerStats.isNullOrEmpty()) {
            // Sections with no players on the chosen side are skipped. The index passed on is the
            // section's position in playerStats, not the count of sections added.
            playerStats.forEachIndexed { index, section ->
                val players = if (home) section.homePlayers else section.awayPlayers
                if (players.isNullOrEmpty()) return@forEachIndexed

                tableMeasurer.addSection(
                    PlayerRowsBuilder(
                        tableMeasurer,
                        index,
                        section,
                        players,
                        game,
                        this@GameStatsViewModel,
                        team,
                    ),
                )

                sectionAdded = true
            }
        }

        when {
            // A section was handed to the measurer. If the built table still has no sections, the
            // previously shown table is kept.
            sectionAdded -> {
                val scrollableTableState = tableMeasurer.build()
                val tableState =
                    if (scrollableTableState.sections.isNotEmpty()) scrollableTableState else uiState.value.playerScrollableTableState
                val currentGame = this.game
                val model =
                    uiState.value.copy(
                        gameStatItems = persistentListOf(),
                        playerScrollableTableState = tableState,
                        emptyState = null,
                        playerStatsTeamId = team?.id,
                        playerStatsEmptyText =
                            when {
                                // This mirrors the Game-tab text selection, but with the
                                // player-stats strings.
                                tableState?.sections?.isNotEmpty() == true -> null
                                currentGame == null -> R.string.empty_string
                                currentGame.hasLimitedCoverage -> R.string.game_player_stats_not_available
                                !gameRepository.isGameActive ->
                                    R.string.game_empty_player_stats

                                else -> R.string.empty_string
                            },
                    )
                uiState.value = model
            }

            else ->
                uiState.value =
                    uiState.value.copy(
                        gameStatItems = persistentListOf(),
                        playerScrollableTableState = null,
                        playerStatsTeamId = null,
                        emptyState =
                            R.string.game_player_stats_not_available_team,
                        playerStatsEmptyText = null,
                    )
        }
    }
}
