/*
 * Builds the lineup table for the chosen team side and publishes it through uiStateFlow. Every
 * game value from the store, and every side tap, runs parseLineup under one mutex on the given
 * dispatcher, so two parses never overlap. Each parse builds a fresh TableMeasurer and adds a
 * LineupSectionBuilder for each section that has players on the selected side. It then writes the
 * result into the single MutableStateFlow.
 */
package app.lineup

import app.chart.table.TableMeasurer
import app.codec.LegendRepository as LegendsRepository
import app.legends.loadLegendLink
import app.settings.GameViewModel
import app.settings.SettingsStore
import app.ui.measure.ButtonBarState
import app.settings.ScheduleTextFormatter as ResourceProvider
import app.ui.themed.TeamSide
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui2.getTeamDisplayNames
import app.util.asImmutableList
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.hasStarted
import com.selterex.domain.response.LegendKey
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.CoroutineDispatcher
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Logic of the lineup view.
 */
class LineupViewModel(
    internal val gameStore: GameViewModel,
    private val appConfig: SettingsStore,
    private val resources: ResourceProvider,
    private val legendsRepository: LegendsRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val legendKey = LegendKey("lu")
    /**
     * Serialises parses so the read-copy-write of uiState from the collector and from
     * onSideSelected cannot interleave and lose an update.
     */
    private val parseMutex = Mutex()
    private val sides = TeamSide.entries
    /**
     * Index into sides, starting on Away to match the button bar; parseLineup reads it when it
     * runs, so a tap takes effect on the next parse.
     */
    private var selectedIndex: Int = sides.indexOf(
        TeamSide.Away
    )

    /**
     * Button labels come from the game held at construction and parseLineup never recomputes them;
     * a missing team yields an empty label.
     */
    private val uiState = MutableStateFlow(LineupState(
        buttonBarState = ButtonBarState(
            sides.map { side ->
                val game = gameStore.gameStateFlow.value
                when (side) {
                    TeamSide.Away -> game?.awayTeam?.let { team ->
                        team.getTeamDisplayNames(appConfig).label(false)
                    } ?: ""
                    TeamSide.Home -> game?.homeTeam?.let { team ->
                        team.getTeamDisplayNames(appConfig).label(false)
                    } ?: ""
                }
            }.asImmutableList(),
            sides.indexOf(TeamSide.Away),
            false,
            null,
        ),
        scrollableTableState = TableMeasurer(resources).build(),
    ))
    val uiStateFlow = uiState.asStateFlow()

    init {
        // flowOn applies to the onEach above it, so each parse runs on dispatcher, and launchIn
        // ties collection to viewModelScope.
        gameStore.gameStateFlow.onEach { parseMutex.withLock { parseLineup(it) } }.flowOn(dispatcher).launchIn(viewModelScope)
    }

    /** The Away/Home button tapped: the table is rebuilt for that side from the game held. */
    fun onSideSelected(index: Int) {
        selectedIndex = index
        // Reparses the store's current game under the same mutex as the collector.
        viewModelScope.launch(dispatcher) { parseMutex.withLock { parseLineup(gameStore.gameStateFlow.value) } }
    }

    internal suspend fun parseLineup(game: Game?) {

        // A null game leaves uiState untouched, including teamId and emptyState.
        if (game == null) {
            return
        }

        val preview = game.preview
        val lineup = preview?.lineup
        val favorites = appConfig.loadFavorites()

        val segmentWidth = 30.sp

        val legendsProvider = legendsRepository.loadLegendLink(game.leagueId, legendKey)

        val builder = TableMeasurer(resources,
            iconSizeSp = segmentWidth, legend = legendsProvider)

        val side = sides[selectedIndex]
        val team = when (side) {
            TeamSide.Away -> game.awayTeam
            TeamSide.Home -> game.homeTeam
        }

        // A null or empty lineup adds no sections, so the fallback below applies.
        if (lineup != null && lineup.isNotEmpty()) {
            lineup.forEachIndexed { statIndex, stats ->

                val players = when (side) {
                    TeamSide.Away -> stats.awayPlayers
                    TeamSide.Home -> stats.homePlayers
                }

                // Sections with no players on this side are skipped, but sectionIndex stays the
                // lineup position, so numbering appears only if position 0 has players here.
                if (players != null && players.isNotEmpty()) {
                    builder.addSection(LineupSectionBuilder(
                        builder = builder,
                        sectionIndex = statIndex,
                        section = stats,
                        players = players,
                        team = team
                    ))
                }
            }
        }

        // keep the previous table when this lineup produced no sections
        val scrollableTable = builder.build().let { table ->
            when {
                // Example: switching to Home with no home players while the Away table is shown
                // keeps the Away table, yet teamId below becomes the Home team's id.
                table.sections.isNotEmpty() -> table
                else -> uiState.value.scrollableTableState
            }
        }
        uiState.value = uiState.value.copy(
            scrollableTableState = scrollableTable,
            teamId = team?.id,
            emptyState = when {
                // A kept previous table with sections also clears emptyState. Otherwise the
                // message depends on the store's current game: null gives empty_string, started
                // gives game_lineup_unavailable, and not started gives game_empty_lineup.
                scrollableTable.sections.isNotEmpty() -> null
                else -> {
                    gameStore.gameStateFlow.value.let { game ->
                        when {
                            game == null -> R.string.empty_string
                            game.hasStarted -> R.string.game_lineup_unavailable
                            else -> R.string.game_empty_lineup
                        }
                    }
                }
            }
        )
    }
}
