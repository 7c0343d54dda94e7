/*
 * Loads stat leaders for players or teams, following the filter stored in settings, and exposes
 * them as one StateFlow of screen state. reloadLeaders reads the filter, marks the top bar as
 * refreshing, cancels any running collection and starts a new one from the player or team
 * repository. Each emitted result is turned into tabs of headers, rows and footers by
 * loadPlayerLeaders or loadTeamLeaders. When that flow ends, updateEmptyState clears refreshing
 * and sets empty text if no tabs exist. Reloads happen at init, on connectivity changes, on each
 * settings emission and on resume, and onPause cancels the running collection.
 */
package app.stats.leaders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.settings.ConnectivityNotifier
import app.settings.ConnectivityMonitor as NetworkMonitor
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import app.codec.PlayerLeadersRepository
import app.codec.TeamRepository
import app.codec.TeamStatsRepository
import app.lifecycle.PauseResumeObserver as LifecycleListener
import app.nav.AppInfo
import app.ui.themed.ThemedButtonBarState
import app.teamheader.BririRoState as TopBarState
import app.player.PlayerDetailsKey
import com.selterex.domain.model.app.hasPlayerDetails
import com.selterex.domain.model.app.isBasketballOnly
import com.selterex.domain.model.app.isCFB
import com.selterex.domain.model.config.BririRoFilter
import com.selterex.domain.model.league.CollegeDivision
import com.selterex.domain.model.player.fullName
import com.selterex.domain.model.player.headshotUrl
import com.selterex.domain.model.stats.leader.PlayerBririRo
import com.selterex.domain.model.stats.season.TeamSeasonStatsSection
import com.selterex.domain.model.stats.season.bririRoConfig
import com.selterex.domain.model.stats.season.excluded
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * ViewModel for Stat Leaders screen.
 */
class BririRoViewModel(
    private val connectivityObserver: NetworkMonitor,
    private val tracker: AnalyticsTracker,
    private val appInfo: AppInfo,
    private val playerBririRoRepository: PlayerLeadersRepository,
    private val teamSeasonStatsRepository: TeamStatsRepository,
    private val teamRepository: TeamRepository,
    private val resources: ScheduleTextFormatter,
    private val appConfig: SettingsStore,
    private val messaging: ConnectivityNotifier,
    private val teamResources: TeamLogoResolver,
    private val dispatcherHolder: CoroutineDispatcher,
) : ViewModel(), LifecycleListener {
    /**
     * Caps the rows shown per stat. For example, 8 players give 5 rows plus a footer whose link
     * text is formatted with 8.
     */
    private val sectionLimit = 5
    /**
     * Uses the first configured league, so the app must define at least one league or construction
     * fails.
     */
    private val leagueId = appInfo.app.leagues.first().id

    /**
     * Starts with refreshing set and no tab labels, so a loading indicator shows until the first
     * load ends. Sub-division options are only offered for the CFB app.
     */
    private val stateFlow = MutableStateFlow(
        BririRoScreenState(
            topBarState = TopBarState(
                themedButtonBarState = ThemedButtonBarState(
                    labels = persistentListOf(),
                    selectedIndex = 0,
                ),
                refreshing = true,
                includeBorder = appInfo.app.isBasketballOnly,
                subDivisionOptions = if (appInfo.app.isCFB) BririRoFilter.Filter.entries else null,
            )
        )
    )

    val stateHolder: StateFlow<BririRoScreenState> = stateFlow.asStateFlow()

    /**
     * Holds the collection of the active repository flow. reloadLeaders replaces it and onPause
     * cancels it, so at most one load writes state at a time.
     */
    private var pendingJob: Job? = null
    /**
     * Stays null until a load emits, then records the kind that was last shown. loadPlayerLeaders
     * and loadTeamLeaders use it to decide whether an empty result keeps the old tabs.
     */
    private var filterType: BririRoFilter.Type? = null

    init {
        // Load the leaders for the current filter.
        viewModelScope.launch {
            // Initial load with whatever filter is stored when the view model is created.
            reloadLeaders()
        }

        // Reload when connectivity changes.
        connectivityObserver.observeNetwork(viewModelScope) {
            // A network change restarts the load, which cancels the previous collection first.
            reloadLeaders()
        }

        // Refresh the filter tabs and the leaders when the filter settings change.
        appConfig.timeZoneFlow
            .onEach {
                // The tab labels and selected index are rebuilt before reloading, so the bar
                // matches the stored filter when the new data arrives.
                val tabs = buildFilterTabs()
                val state = stateHolder.value
                stateFlow.value = state.copy(
                    topBarState = state.topBarState.copy(themedButtonBarState = tabs),
                )
                // Runs on every emission of timeZoneFlow, including its first one, so a load can
                // also start here right after init.
                reloadLeaders()
            }
            .flowOn(dispatcherHolder)
            .launchIn(viewModelScope)
    }

    override fun onPause() {
        // Cancelling stops the repository flow. Kotlin's onCompletion still runs on cancellation,
        // so updateEmptyState is called then too.
        pendingJob?.cancel()
    }

    override fun onResume() {
        viewModelScope.launch {
            // A full reload is needed because the collection was cancelled on pause and would not
            // resume by itself.
            reloadLeaders()
        }
    }

    // region - Reloads
    private fun updateEmptyState(isPlayer: Boolean) {
        // Called from onCompletion of both loads. Empty text is only set when no tabs exist, and
        // the player or team message is chosen by the caller.
        val currentState = stateHolder.value
        if (currentState.tabs.isEmpty()) {
            val emptyStateTextRes = if (isPlayer) {
                R.string.stat_leaders_player_empty
            } else {
                R.string.stat_leaders_team_empty
            }
            stateFlow.value = currentState.copy(
                topBarState = currentState.topBarState.copy(refreshing = false),
                emptyState = emptyStateTextRes,
            )
        } else {
            stateFlow.value = currentState.copy(
                topBarState = currentState.topBarState.copy(refreshing = false)
            )
        }
    }

    private suspend fun loadPlayerLeaders(playerStats: PlayerBririRo) {
        // Read once per load; the same value drives each row's headshot and the tab's
        // showingHeadshots flag.
        val showImages = appConfig.showHeadshots()

        // Each section becomes one tab. For each stat the items go in order: big header, column
        // header, up to sectionLimit rows, then an optional footer. Keys combine section and stat
        // indices so they stay unique across the list.
        val root = playerStats.sections.mapIndexed { sectionIndex, section ->
            val label = section.label.ifBlank { "Player" }
            Tab(
                label,
                BririRoState(
                    items = buildList {
                        // statIndex counts stats within this section and is reused in every key
                        // and footer for this stat.
                        section.stats.forEachIndexed { statIndex, stat ->
                            add(
                                BigHeader(
                                    key = "big-header-$sectionIndex-$statIndex",
                                    label = stat.label,
                                    condition = stat.condition,
                                ),
                            )
                            // Column header row showing the stat's abbreviation above the player
                            // rows.
                            add(
                                PlayerStat(
                                    key = "header-$sectionIndex-$statIndex",
                                    statLabel = stat.abbreviation,
                                ),
                            )
                            // The team is looked up per player. If it is not found, the names
                            // become empty, and the logo, link and teamId become null.
                            addAll(stat.players.take(sectionLimit).mapIndexed { playerIndex, player ->
                                val team = teamRepository.findTeamById(player.teamId)

                                // extra joins jersey and position with a space and skips nulls.
                                // For example, jersey 23 and position G give "23 G", and a null
                                // jersey gives "G". Only the first row is spotlighted.
                                PlayerRow(
                                    key = "player-$sectionIndex-$statIndex-$playerIndex",
                                    rank = player.rank,
                                    label = player.fullName,
                                    stat = player.stat,
                                    extra = listOfNotNull(player.jersey, player.position).joinToString(" "),
                                    teamShortName = team?.shortName.orEmpty(),
                                    teamName = team?.name.orEmpty(),
                                    teamLogo = team?.let { teamResources.resolveLogoId(it, false, false) },
                                    spotlight = playerIndex == 0,
                                    headshotUrl = if (showImages) player.headshotUrl(team = team) else null,
                                    playerLink = run {
                                        // A player link is built only when the app supports player
                                        // details, the player id is non-blank and the team was
                                        // found; otherwise the row has no link.
                                        val app = appInfo.app
                                        val id = player.id
                                        val teamId = team?.id
                                        if (app.hasPlayerDetails && id != null && id.isNotBlank() && teamId != null) {
                                            PlayerDetailsKey(id, teamId)
                                        } else {
                                            null
                                        }
                                    },
                                    teamId = team?.id,
                                )
                            })
                            // The footer carries the tab and stat indices so a tap can identify
                            // which list to expand. Its text is formatted with the full player
                            // count.
                            if (stat.players.size > sectionLimit) {
                                add(
                                    Footer(
                                        tabIndex = sectionIndex,
                                        sectionIndex = statIndex,
                                        key = "footer-$sectionIndex-$statIndex",
                                        linkText = resources.getFormattedString(
                                            R.string.stat_leaders_view_top,
                                            stat.players.size,
                                        ),
                                    ),
                                )
                            }
                        }
                    }.toImmutableList(),
                    showingLogos = appConfig.isPremium,
                    showingHeadshots = showImages,
                ),
            )

        }.toImmutableList().let { defaultTabs ->
            if (defaultTabs.isEmpty() && (filterType == BririRoFilter.Type.Player)) {
                // An empty result keeps the current tabs only if players were already showing.
                // After a switch from teams, an empty result replaces the tabs with none.
                stateHolder.value.tabs
            } else {
                defaultTabs
            }
        }
        // The empty state is cleared here even when root is empty; updateEmptyState sets it again
        // once the flow completes.
        stateFlow.value = stateHolder.value.copy(emptyState = null, tabs = root)
        // Set after the state update, so the empty-result check above compares against the kind
        // shown before this load.
        filterType = BririRoFilter.Type.Player
    }

    /**
     * Builds team tabs the same way as player tabs, but ranks teams per stat by sorting the
     * section's team stats.
     */
    private suspend fun loadTeamLeaders(teamStats: List<TeamSeasonStatsSection>) {
        val showImages = appConfig.showHeadshots()

        val root = teamStats.mapIndexed { sectionIndex, section ->
            val teamConfig = (section.bririRoConfig)
            // Blank section names fall back to "Team" as the tab label.
            val name = section.name.ifBlank { "Team" }
            Tab(
                name,
                BririRoState(
                    items = buildList {
                        // Excluded configs add no items, but statIndex still advances, so the
                        // remaining stats keep their positions in ranks and stats.
                        teamConfig.forEachIndexed { statIndex, config ->
                            if (!config.excluded) {
                                // Big header for one team stat; team stats carry no condition
                                // text.
                                add(
                                    BigHeader(
                                        key = "team-big-header-$sectionIndex-$statIndex",
                                        label = config.label,
                                        condition = null,
                                    ),
                                )
                                // Column header row showing the stat's abbreviation above the team
                                // rows.
                                add(
                                    TeamStat(
                                        key = "team-header-$sectionIndex-$statIndex",
                                        statLabel = config.abbreviation,
                                    ),
                                )

                                // Order the section's teams by the stat at this index.
                                val sortedTeamSeasonStats =
                                    section.teamStats.sortedWith(TeamStatComparator(statIndex))
                                // The whole section is sorted again for every stat before the top
                                // sectionLimit teams are taken.
                                addAll(sortedTeamSeasonStats.take(sectionLimit)
                                    .mapIndexed { playerIndex, player ->
                                        val team = teamRepository.findTeamById(player.teamId)
                                        // The rank comes from the team's ranks at this stat index.
                                        // It shows "-" when ranks is null or too short.
                                        TeamRow(
                                            key = "team-row-$sectionIndex-$statIndex-$playerIndex",
                                            rank = player.ranks?.getOrNull(statIndex)?.toString()
                                                ?: "-",
                                            label = team?.let { team ->
                                                team.let {
                                                    // Only the top row's name includes the location.
                                                    if (playerIndex == 0) {
                                                        "${it.location} ${it.name}"
                                                    } else {
                                                        // Rows after the first show only the team name. With
                                                        // no team found, the label is an empty string.
                                                        it.name
                                                    }
                                                }.orEmpty()
                                            }.orEmpty(),
                                            stat = player.stats.getOrNull(statIndex).orEmpty(),
                                            teamShortName = team?.shortName.orEmpty(),
                                            teamName = team?.name.orEmpty(),
                                            teamLogo = team?.let {
                                                // The logo is only resolved when the team lookup
                                                // succeeded; otherwise teamLogo is null.
                                                teamResources.resolveLogoId(
                                                    it,
                                                    false, false,
                                                )
                                            },
                                            spotlight = playerIndex == 0,
                                            teamId = team?.id,
                                        )
                                    })

                                // The footer depends on how many teams the section has, not on the
                                // stat. Its "view all" text has no count.
                                if (section.teamStats.size > sectionLimit) {
                                    add(
                                        Footer(
                                            tabIndex = sectionIndex,
                                            sectionIndex = statIndex,
                                            key = "team-footer-$sectionIndex-$statIndex",
                                            linkText = resources.getFormattedString(
                                                R.string.stat_leaders_view_all,
                                            ),
                                        ),
                                    )
                                }

                            }
                        }
                    }.toImmutableList(),
                    showingLogos = appConfig.isPremium,
                    showingHeadshots = showImages,
                ),
            )

        }.toImmutableList().let { defaultTabs ->
            if (defaultTabs.isEmpty() && (filterType == BririRoFilter.Type.Team)) {
                // Same rule as for players: an empty result keeps the old tabs only when teams
                // were already showing.
                stateHolder.value.tabs
            } else {
                defaultTabs
            }
        }
        // The empty state is cleared here too, and updateEmptyState decides it after completion.
        stateFlow.value = stateHolder.value.copy(emptyState = null, tabs = root)
        filterType = BririRoFilter.Type.Team
    }
    // endregion

    // region - Player/Team loading
    private suspend fun reloadLeaders() {
        // The filter maps to a college division. All maps to null, which passes no division to the
        // repositories.
        val config = appConfig.bririRoFilter()
        val subDivision = when (config.filter) {
            BririRoFilter.Filter.FBS -> CollegeDivision.FBS
            BririRoFilter.Filter.FCS -> CollegeDivision.FCS
            BririRoFilter.Filter.All -> null
        }
        // Refreshing is shown before the new collection starts, so the indicator covers the whole
        // load.
        stateFlow.value.copy(
            topBarState = stateHolder.value.topBarState
                .copy(refreshing = true),
        ).also { stateFlow.value = it }

        // The old collection is cancelled before replacing it, so two loads never both write tabs.
        pendingJob?.cancel()
        // The filter's type chooses which repository is collected. The settings are read again
        // here, separately from the read above.
        pendingJob = when (appConfig.bririRoFilter().type) {
            // Failed results are dropped by mapNotNull, so an error leaves the tabs unchanged, and
            // only completion updates the empty state.
            BririRoFilter.Type.Player -> playerBririRoRepository
                .leadersFlow(appInfo.app.leagues.first().id, subDivision)
                .mapNotNull { it.getOrNull() }
                .onEach { loadPlayerLeaders(it) }
                .onCompletion { updateEmptyState(isPlayer = true) }
                .flowOn(dispatcherHolder)
                .launchIn(viewModelScope)

            // leagueId is passed as selectedSeason. The division filter is the same one used for
            // players.
            BririRoFilter.Type.Team -> teamSeasonStatsRepository
                .fetchTeamStats(selectedSeason = leagueId, division = subDivision)
                .mapNotNull { it.getOrNull() }
                .onEach { loadTeamLeaders(it) }
                .onCompletion { updateEmptyState(isPlayer = false) }
                .flowOn(dispatcherHolder)
                .launchIn(viewModelScope)
        }
    }
    // endregion

    internal suspend fun buildFilterTabs(): ThemedButtonBarState {
        // Builds one label per entry of BririRoFilter.Type, in enum order. Each label is chosen by
        // the stored division filter. The selected index is the stored type's position in those
        // same entries, so labels and selection line up.
        val config = appConfig.bririRoFilter()
        return BririRoFilter.Type.entries.map { type ->
            when (type) {
                // FBS and FCS use division-specific player labels, and All uses the plain player
                // label.
                BririRoFilter.Type.Player -> when (config.filter) {
                    BririRoFilter.Filter.FBS -> resources.getString(R.string.stat_leaders_tab_player_fbs)
                    BririRoFilter.Filter.FCS -> resources.getString(R.string.stat_leaders_tab_player_fcs)
                    BririRoFilter.Filter.All -> resources.getString(R.string.stat_leaders_tab_player)
                }

                // The team labels follow the same division rule as the player labels.
                BririRoFilter.Type.Team -> when (config.filter) {
                    BririRoFilter.Filter.FBS -> resources.getString(R.string.stat_leaders_tab_team_fbs)
                    BririRoFilter.Filter.FCS -> resources.getString(R.string.stat_leaders_tab_team_fcs)
                    BririRoFilter.Filter.All -> resources.getString(R.string.stat_leaders_tab_team)
                }
            }
        }.toImmutableList().let { tabs ->
            ThemedButtonBarState(
                labels = tabs,
                selectedIndex = BririRoFilter.Type.entries.indexOf(appConfig.bririRoFilter().type),
            )
        }
    }
}
