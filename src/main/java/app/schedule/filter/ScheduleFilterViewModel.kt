/*
 * Builds the checklist of schedule filter options and keeps the user's edits to those filters. The
 * options are conferences, divisions and teams, plus favorite, poll and college-division rows in
 * college-only apps. At construction the filters come from the filters repository. Init then loads
 * every conference, division and active team once and puts each into a selected set or a remaining
 * set, depending on whether the filters hold its id. Each search emission runs refresh, which
 * narrows those sets by the lowercase query and publishes an ordered list of rows and headers to
 * filterState. Taps turn one option over and pass the resulting filters to ApplyFilters. When the
 * view model is cleared, edited filters that differ from the stored ones are saved on the
 * background scope.
 */
package app.schedule.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.codec.DivisionRepository
import app.codec.LeagueRepository
import app.codec.TeamRepository
import app.codec.ConferenceRepository as ConferenceSource
import app.codec.ScheduleFiltersRepository as ScheduleFilterRepository
import app.ui2.getTeamDisplayNames as teamName
import app.nav.AppInfo
import app.league.isTournamentSeason
import app.search.SearchState
import app.settings.FavoriteScreenState
import app.settings.ScheduleTextFormatter
import app.settings.SettingsRepository
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import app.ui2.logoResource
import com.selterex.domain.model.app.isCBB
import com.selterex.domain.model.app.isCFB
import com.selterex.domain.model.app.isCollegeOnly
import com.selterex.domain.model.app.isMLB
import com.selterex.domain.model.league.CollegeDivision
import com.selterex.domain.model.league.Conference
import com.selterex.domain.model.league.Division
import com.selterex.domain.model.league.filterLabel
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import com.selterex.domain.model.team.Team
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.LinkedHashSet
import java.util.Locale

/**
 * leagueRepository is not kept as a property; it is read only at construction to fix
 * hasCollegeLeague.
 */
class ScheduleFilterViewModel(
    private val appInfo: AppInfo,
    private val teamFavoritesProvider: FavoriteScreenState,
    private val resourceProvider: ScheduleTextFormatter,
    private val scheduleFilterRepository: ScheduleFilterRepository,
    private val appConfig: SettingsStore,
    private val teamResources: TeamLogoResolver,
    leagueRepository: LeagueRepository,
    private val tracker: AnalyticsTracker,
    private val conferenceRepository: ConferenceSource,
    private val divisionRepository: DivisionRepository,
    private val teamRepository: TeamRepository,
    private val configuration: SettingsRepository,
    private val dispatcher: CoroutineDispatcher,
    private val backgroundScope: CoroutineScope
) : ViewModel() {

    // ── Job management ────────────────────────────────────────────────────────
    private var refreshJob: Job? = null

    // ── Mutable state ─────────────────────────────────────────────────────────
    private val _filterState = MutableStateFlow(ScheduleFilterState(items = persistentListOf(), showTip = false))
    /**
     * The screen reads this; refresh replaces its value with a whole new state, starting from an
     * empty list with the tip hidden.
     */
    val filterState = _filterState.asStateFlow()

    /** Filters being edited; compared against the stored ones when the view model is cleared. */
    @JvmField
    internal var filters: ScheduleFilters = scheduleFilterRepository.currentFilters()

    /**
     * Null in apps that are not college-only, which makes onSearch do nothing and turns off every
     * search match in refresh; college-only apps start with an empty query, so the first refresh
     * lists everything.
     */
    private val _searchQuery = MutableStateFlow(
        if (appInfo.app.isCollegeOnly) SearchState("") else null
    )
    val searchState = _searchQuery.asStateFlow()

    // ── Immutable data ────────────────────────────────────────────────────────

    private val hasCollegeLeague = leagueRepository.isTournamentSeason()

    // Selected options, listed first without a section header.
    private val selectedConferences = LinkedHashSet<Conference>()
    private val selectedDivisions = LinkedHashSet<Division>()
    private val selectedTeams = LinkedHashSet<Team>()

    // Remaining options, listed in their own sections.
    private val conferences = LinkedHashSet<Conference>()
    /**
     * These six sets are filled only in init, and each loaded item goes into one side of its
     * selected/remaining pair according to the filters as they stood at construction.
     */
    private val divisions = LinkedHashSet<Division>()
    private val teams = LinkedHashSet<Team>()

    init {
        viewModelScope.launch(dispatcher) {
            // Membership is decided by id, so an id held in the filters that the repository no
            // longer returns shows up in neither set.
            conferenceRepository.fetchConferences().forEach { conference ->
                if (filters.conferences.contains(conference.id)) selectedConferences.add(conference)
                else conferences.add(conference)
            }
            divisionRepository.getDivisions().forEach { division ->
                if (filters.divisions.contains(division.id)) selectedDivisions.add(division)
                else divisions.add(division)
            }
            teamRepository.activeTeams().forEach { team ->
                if (filters.teams.contains(team.id)) selectedTeams.add(team)
                else teams.add(team)
            }
            // A StateFlow hands its current value to a new collector at once, so the first refresh
            // runs as soon as the three loads above finish, then one more per new query; collect
            // does not return, so this coroutine lasts until viewModelScope is cancelled.
            searchState.collect { refresh() }
        }
    }

    /**
     * The receiver is the query, already lowercased by onSearch; names are lowercased with
     * Locale.ROOT too, so this is a case-insensitive substring test, e.g. "east" matches a
     * conference named "Big East".
     */
    private fun String.matchesConference(conference: Conference): Boolean =
        conference.name.lowercase(Locale.ROOT).contains(this) ||
            conference.shortName.lowercase(Locale.ROOT).contains(this)

    private fun String.matchesDivision(division: Division): Boolean =
        division.name.lowercase(Locale.ROOT).contains(this) ||
            division.shortName.lowercase(Locale.ROOT).contains(this)

    /**
     * Matches against the same display name that teamOption puts in the row, plus the short name,
     * so the query finds what the user sees.
     */
    private fun String.matchesTeam(team: Team): Boolean {
        val name = team.teamName(appConfig, false, !appInfo.app.isCollegeOnly).text(false)
        return name.lowercase(Locale.ROOT).contains(this) ||
            team.shortName.lowercase(Locale.ROOT).contains(this)
    }

    /**
     * The enum ordinal is stored in the filter item and turned back into a CollegeDivision through
     * entries in onItemTap, so reordering the enum changes which division a row maps to.
     */
    private fun CollegeDivision.collegeDivisionOption(): RowItem =
        RowItem(
            id = "cd-$name",
            label = filterLabel,
            filterItem = CollegeDivisionId(ordinal),
            isChecked = filters.collegeDivisions.contains(this)
        )

    /**
     * The kind prefixes keep row ids distinct across kinds: conference 7 and division 7 become
     * "conf-7" and "div-7"; isChecked reads filters at the moment the row is built.
     */
    private fun Conference.conferenceOption(): RowItem =
        RowItem(
            id = "conf-$id",
            label = name,
            filterItem = ConferenceId(id),
            isChecked = filters.conferences.contains(id)
        )

    private fun Division.divisionOption(): RowItem =
        RowItem(
            id = "div-$id",
            label = name,
            filterItem = DivisionId(id),
            isChecked = filters.divisions.contains(id)
        )

    /**
     * Team rows also carry favorite status and a logo, and their name uses the same display
     * options as matchesTeam.
     */
    private fun Team.teamOption(): TeamRowItem {
        val rowId = "team-$id"
        val teamName = teamName(appConfig, false, !appInfo.app.isCollegeOnly)
        val filterItem = TeamId(id)
        val isChecked = filters.teams.contains(id)
        val logo = logoResource(teamResources, false)
        val isFavorite = teamFavoritesProvider.isFavorite(this)
        return TeamRowItem(rowId, teamName, filterItem, isChecked, isFavorite, logo)
    }

    internal fun refresh() {
        // Cancelling the previous rebuild means only the latest query publishes, so a slower
        // earlier run cannot overwrite a newer list.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(dispatcher) {
            // Null when search is unavailable; a null or blank query skips all filtering below,
            // and the live sets are used as they are.
            val search = searchState.value?.search

            val allConferences: Set<Conference> =
                if (search.isNullOrBlank()) conferences
                else conferences.filterTo(HashSet()) { search.matchesConference(it) }
            val allDivisions: Set<Division> =
                if (search.isNullOrBlank()) divisions
                else divisions.filterTo(HashSet()) { search.matchesDivision(it) }
            val allTeams: Set<Team> =
                if (search.isNullOrBlank()) teams
                else teams.filterTo(HashSet()) { search.matchesTeam(it) }

            val checkedConferences: Set<Conference> =
                if (search.isNullOrBlank()) selectedConferences
                else selectedConferences.filterTo(HashSet()) { search.matchesConference(it) }
            val checkedDivisions: Set<Division> =
                if (search.isNullOrBlank()) selectedDivisions
                else selectedDivisions.filterTo(HashSet()) { search.matchesDivision(it) }
            val checkedTeams: Set<Team> =
                if (search.isNullOrBlank()) selectedTeams
                else selectedTeams.filterTo(HashSet()) { search.matchesTeam(it) }

            // The filtering above has no suspension points, so cancellation is noticed only
            // through this check and the one before publishing.
            if (!isActive) return@launch

            // Row order: selected conferences, divisions and teams with no header; then, in
            // college-only apps with no query, the favorites, poll and college-division rows;
            // then, in other apps, the remaining teams with no header; then the conference,
            // division and college-only team sections, each under a header and left out when
            // empty.
            val items = buildList {
                addAll(checkedConferences.map { it.conferenceOption() })
                addAll(checkedDivisions.map { it.divisionOption() })
                addAll(checkedTeams.map { it.teamOption() })

                // These special rows appear only with an empty query, so a search lists matching
                // named options alone.
                if (appInfo.app.isCollegeOnly &&
                    (search == null || search.isBlank())
                ) {
                    // The favorites row is offered only when at least one team is marked as a
                    // favorite.
                    if (teamFavoritesProvider.favoriteIds.isNotEmpty()) {
                        add(
                            RowItem(
                                id = "favorite-teams",
                                label = resourceProvider.getString(R.string.filter_favorite_teams),
                                filterItem = ScheduleFilterItem.FavoriteTeamsItem,
                                isChecked = filters.teamFavorites
                            )
                        )
                    }

                    // hasCollegeLeague is fixed at construction, so this label does not change
                    // while the view model lives.
                    val pollLabel =
                        if (hasCollegeLeague) resourceProvider.getString(R.string.filter_tournament)
                        else resourceProvider.getString(R.string.filter_top_25)
                    add(
                        RowItem(
                            id = "polls",
                            label = pollLabel,
                            filterItem = ScheduleFilterItem.PollsItem,
                            isChecked = filters.polls
                        )
                    )

                    // College-only apps that are neither CFB nor CBB get no college-division rows.
                    when {
                        appInfo.app.isCFB -> {
                            add(CollegeDivision.FBS.collegeDivisionOption())
                            add(CollegeDivision.FCS.collegeDivisionOption())
                        }

                        appInfo.app.isCBB -> {
                            add(CollegeDivision.D1.collegeDivisionOption())
                            add(CollegeDivision.D2.collegeDivisionOption())
                        }
                    }
                }

                if (!appInfo.app.isCollegeOnly && allTeams.isNotEmpty()) {
                    addAll(allTeams.map { it.teamOption() })
                }

                if (allConferences.isNotEmpty()) {
                    // MLB apps title this section with the leagues string instead of conferences.
                    val header = if (appInfo.app.isMLB) resourceProvider.getString(R.string.leagues) else resourceProvider.getString(R.string.conferences)
                    add(ScheduleFilterItem.HeaderItem(header))
                    addAll(allConferences.map { it.conferenceOption() })
                }

                if (allDivisions.isNotEmpty()) {
                    add(ScheduleFilterItem.HeaderItem(resourceProvider.getString(R.string.divisions)))
                    addAll(allDivisions.map { it.divisionOption() })
                }

                if (appInfo.app.isCollegeOnly && allTeams.isNotEmpty()) {
                    add(ScheduleFilterItem.HeaderItem(resourceProvider.getFormattedString(R.string.teams)))
                    addAll(allTeams.map { it.teamOption() })
                }
            }
            // Checked again so that a rebuild cancelled while the list was being built does not
            // publish; showTip is read fresh on each publish.
            if (isActive) {
                _filterState.value = ScheduleFilterState(
                    items = items.toImmutableList(),
                    showTip = appConfig.shouldShowTip()
                )
            }
        }
    }

    /** Applies the edited filters again with [item]'s option turned over. */
    fun onItemTap(item: FilterStateItem) {
        // Only these two row types carry a filter item; headers and any other item return with no
        // effect.
        val option = when (item) {
            is RowItem -> item.filterItem
            is TeamRowItem -> item.filterItem
            else -> return
        }
        val f = filters
        // Each id set is toggled with toggle; a tap on ConferenceId(8) with conferences {3, 8}
        // gives {3}.
        val next = when (option) {
            is ConferenceId -> f.copy(conferences = f.conferences.toggle(option.id))
            is DivisionId -> f.copy(divisions = f.divisions.toggle(option.id))
            is TeamId -> f.copy(teams = f.teams.toggle(option.id))
            is CollegeDivisionId -> f.copy(collegeDivisions = f.collegeDivisions.toggle(CollegeDivision.entries[option.ordinal]))
            ScheduleFilterItem.FavoriteTeamsItem -> f.copy(teamFavorites = !f.teamFavorites)
            ScheduleFilterItem.PollsItem -> f.copy(polls = !f.polls)
            else -> return
        }
        // The analytics event is sent before the filters are applied, with the option's toString
        // as its value.
        tracker.dispatchEvent(app.nav.TypedEvent("schedule_filter"), mapOf("item" to option.toString()))
        // ApplyFilters is cast to the suspend block type that launch takes; it receives this view
        // model and the toggled filters.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = ApplyFilters(this, next, null) as suspend CoroutineScope.() -> Unit)
    }

    fun clearFilters() {
        // Clearing runs through ClearFilters on viewModelScope, the same way taps run through
        // ApplyFilters.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = ClearFilters(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Only college-only apps have the search field. */
    fun onSearch(text: String) {
        // The query is lowercased once here with Locale.ROOT, which is what the matchers expect
        // from their receiver.
        if (_searchQuery.value != null) _searchQuery.value = SearchState(text.lowercase(Locale.ROOT))
    }

    /**
     * Returns a new set and leaves the receiver unchanged: {1, 2}.toggle(2) is {1}, and {1,
     * 2}.toggle(3) is {1, 2, 3}.
     */
    private fun <T> Set<T>.toggle(value: T): Set<T> = if (value in this) this - value else this + value

    companion object {
        /**
         * Exposes refresh to Java as a static method that takes the view model.
         */
        @JvmStatic
        fun refresh(viewModel: ScheduleFilterViewModel) = viewModel.refresh()
    }

    override fun onCleared() {
        // Stores the edited filters if they differ from the saved ones.
        if (filters != scheduleFilterRepository.currentFilters()) {
            // viewModelScope is already cancelled by the time onCleared runs, so the save is
            // launched on backgroundScope, which outlives this view model.
            backgroundScope.launch {
                scheduleFilterRepository.updateFilters(filters)
            }
        }
    }
}
