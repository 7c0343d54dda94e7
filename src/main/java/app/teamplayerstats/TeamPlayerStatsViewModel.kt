/*
 * Loads one team's season player stats and turns them into a scrollable table of sections, each a
 * header row followed by one row per stat line. The stats flow is collected under job. Collection
 * starts when the network becomes available and on resume, and stops on pause; each start cancels
 * the last, so only one collection runs at a time. Each emission rebuilds the whole table. A
 * failure logs the error, updates the empty state and may notify when offline.
 */
package app.teamplayerstats

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.chart.table.DataRow
import app.chart.table.PlayerItem
import app.chart.table.ScrollableTableState
import app.chart.table.TableHeader
import app.chart.table.TableMeasurer
import app.chart.table.TextRes
import app.codec.PlayerStatsRepository
import app.lifecycle.PauseResumeObserver
import app.logging.log
import app.logging.logTag
import app.player.PlayerDetailsKey
import app.screen.updateTeamPlayerStatsEmptyState
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.ScheduleTextFormatter
import com.selterex.app.navigation.Route
import com.selterex.domain.model.player.firstInitialLast
import com.selterex.domain.model.stats.season.PlayerStats
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** emptyState is a string resource id; null means no empty-state message. */
data class TeamPlayerStatsState(val scrollableTableState: ScrollableTableState, val emptyState: Int?)

/**
 * The team page's Player Stats tab: the team's season player stats (/req/player-stats) as a table,
 * a section a part under its label and headers, a row a player of the roster.
 */
class TeamPlayerStatsViewModel(
    savedStateHandle: SavedStateHandle,
    connectivityObserver: ConnectivityMonitor,
    private val playerStatsRepository: PlayerStatsRepository,
    private val resources: ScheduleTextFormatter,
    private val messaging: ConnectivityNotifier,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel(), PauseResumeObserver {
    /**
     * The team id comes from the Team route this screen was opened with.
     */
    private val teamId = savedStateHandle.toRoute<Route.Screen.Team>().id
    private var job: Job? = null
    val emptyMessageRes = R.string.game_player_stats_not_available_team
    /**
     * Starts as an empty table with no empty-state message until the first stats arrive.
     */
    val stateFlow = MutableStateFlow(TeamPlayerStatsState(TableMeasurer(resources).build(), null))
    val state: StateFlow<TeamPlayerStatsState> = stateFlow.asStateFlow()

    init {
        connectivityObserver.observeNetwork(scope = viewModelScope, onAvailable = { observePlayerStats() })
    }

    override fun onPause() {
        job?.cancel()
    }

    override fun onResume() {
        observePlayerStats()
    }

    private fun observePlayerStats() {
        job?.cancel()
        // flowOn runs buildTable and the catch on dispatcher. After catch handles an error the
        // collection ends, and it starts again only on the next resume or network return.
        job = playerStatsRepository.getPlayerStats(teamId)
            .onEach(::buildTable)
            .catch { throwable ->
                log(Log.ERROR, null, throwable, logTag(this@TeamPlayerStatsViewModel))
                // A failure keeps a table already shown; the message shows only when there is none.
                updateTeamPlayerStatsEmptyState(this@TeamPlayerStatsViewModel)
                messaging.notifyIfOffline()
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    private fun buildTable(stats: PlayerStats) {
        // A fresh measurer is made each time, so rows from an earlier emission never carry over.
        val measurer = TableMeasurer(resources)
        stats.sections.forEachIndexed { index, section ->
            measurer.addSection {
                measurer.measureEntry(
                    TableHeader(key = "header-$index", label = section.label, data = section.headers.map { TextRes(it) }.toImmutableList())
                )
                section.stats.forEach { row ->
                    // playerIndex points into the roster; a player with an id opens their page.
                    val player = stats.roster?.getOrNull(row.playerIndex)
                    // A row links only when its player has a non-blank id. A missing roster, or an
                    // index past its end, yields an empty name and no link.
                    val link = player?.id?.takeIf { it.isNotBlank() }?.let { PlayerDetailsKey(it, teamId) }
                    val label = PlayerItem(link, player?.firstInitialLast.orEmpty())
                    // Keys join the section and player indexes: section 1 with player 4 gives
                    // "row-1-4".
                    measurer.measureEntry(
                        DataRow(
                            key = "row-$index-${row.playerIndex}",
                            id = label.takeIf { link != null },
                            label = label,
                            data = row.stats.map { TextRes(it) }.toImmutableList(),
                        )
                    )
                }
            }
        }
        // The new table replaces the old one with no message before the empty state is
        // re-evaluated.
        stateFlow.value = TeamPlayerStatsState(measurer.build(), null)
        updateTeamPlayerStatsEmptyState(this)
    }
}
