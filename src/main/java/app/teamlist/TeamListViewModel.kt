/*
 * Builds the team list's row state and rebuilds it when favourites, alarms, the search or the
 * lifecycle change. Team order and filtering live in teamStore, and listState holds the rows
 * drawn, each with its name, logo, alarm bell and favourite star. Favourite changes, alarm-channel
 * emissions and resume all hand off to TeamListRefresher, while a changed non-null search goes to
 * TeamSearchLoader. Favourites are loaded before CollegeFlagLoader runs.
 */
package app.teamlist

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.codec.AlarmNotifier
import app.codec.TeamRepository
import app.nav.AppInfo
import app.nav.EntityType
import app.settings.FavoriteScreenState
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import app.teamheader.AlarmState
import app.teamheader.FavoriteStatus
import app.ui.text.TeamDisplayName
import app.ui2.getTeamDisplayNames
import app.ui2.logoResource
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.model.app.isCollegeOnly
import com.selterex.domain.model.team.Team
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The team list: every active team by name, with its favourite star and alert bell (set or not); college-only
 * apps search it by name. Favourites changed anywhere show at once.
 */
class TeamListViewModel(
    val appInfo: AppInfo,
    teamRepository: TeamRepository,
    val displayOptions: SettingsStore,
    val teamFavorites: FavoriteScreenState,
    val teamResources: TeamLogoResolver,
    val alarmRepository: AlarmNotifier,
) : ViewModel(), DefaultLifecycleObserver {

    val teamStore = TeamListStore(teamRepository)

    /**
     * The list stays empty until updateItems first runs.
     */
    private val _listState = MutableStateFlow(TeamListState(persistentListOf(), showLogos = true))
    val listState: StateFlow<TeamListState> = _listState.asStateFlow()

    /** The search while one is open; only college-only apps have it. */
    val searchQuery = MutableStateFlow(if (appInfo.app.isCollegeOnly) TeamListStage("") else null)
    val searchFlow: StateFlow<TeamListStage?> = searchQuery.asStateFlow()

    init {
        viewModelScope.launch {
            teamFavorites.loadFavorites()
            CollegeFlagLoader(this@TeamListViewModel).load()
        }
        // drop(1) skips the flow's first value. Each later value replaces favoriteIds before the
        // rows are refreshed, and ids that are not numbers are left out: "12" becomes 12, and "x"
        // is dropped.
        teamFavorites.favoriteTeams.drop(1).onEach { ids ->
            teamFavorites.favoriteIds = ids.orEmpty().mapNotNull { it.toIntOrNull() }.toSet()
            TeamListRefresher(this).refresh()
        }.launchIn(viewModelScope)
        // Any alarm-channel emission refreshes the rows, so each bell reflects the current alarms.
        alarmRepository.channelFlow.onEach { TeamListRefresher(this).refresh() }.launchIn(viewModelScope)
        // The starting stage is skipped, and a null stage loads nothing.
        searchQuery.drop(1).onEach { stage -> stage?.let { TeamSearchLoader(it, this).load() } }.launchIn(viewModelScope)
    }

    fun teamName(team: Team): TeamDisplayName = team.getTeamDisplayNames(displayOptions, false, true, 10)

    fun onSearch(text: String) {
        // The query is only replaced while a search is active. When it is null, typing does not start a search.
        searchQuery.value = if (searchQuery.value != null) TeamListStage(text) else null
    }

    override fun onResume(owner: LifecycleOwner) {
        viewModelScope.launch { TeamListRefresher(this@TeamListViewModel).refresh() }
    }

    /**
     * Each team becomes one row, and its bell shows as set when the notifier holds an alarm for
     * the team's key. Ticket and shop states are null, so those buttons draw nothing, and logos
     * are always shown.
     */
    fun updateItems(teams: List<Team>) {
        _listState.value = TeamListState(
            items = teams.map { team ->
                val favorite = teamFavorites.isFavoriteId(team.id)
                Item(
                    teamId = team.id,
                    teamName = teamName(team),
                    logoResource = team.logoResource(teamResources, false),
                    alarmState = AlarmKey.TeamAlarm(team.id).let { AlarmState(it, alarmRepository.getAlarm(it) != null) },
                    favoriteState = FavoriteStatus(favorite, team.id, EntityType.TeamList),
                    ticketState = null,
                    apparelState = null,
                    showApparel = false,
                )
            }.toImmutableList(),
            showLogos = true,
        )
    }
}
