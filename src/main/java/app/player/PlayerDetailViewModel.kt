/*
 * Drives the player detail screen. It reads the player and team IDs from the navigation route,
 * starts a load as soon as it is built, and exposes two state flows: one for the header's loading
 * flag and color, and one for the full player detail. loadPlayer passes the resolved team to
 * PlayerDetailsLoader. handleResponse turns a PlayerDetailResponse into both states and replaces
 * the team with the player's current team. Stat tables are built per category by TableMeasurer and
 * PlayerStatsRowBuilder, which receive this view model. teamBadge, imageCell and dataRow are
 * public helpers for building cells and rows.
 */
package app.player

import analytics.AnalyticsTracker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.toRoute
import app.chart.table.DataRow
import app.chart.table.OddsUiState
import app.chart.table.RankedEntry
import app.chart.table.Res as CellItem
import app.common.teamKey
import app.legends.loadLegendLink
import app.ui2.getTeamDisplayNames
import app.ui2.logoResource
import kotlinx.collections.immutable.ImmutableList as CellList
import app.chart.table.ImageRes
import app.chart.table.TableMeasurer
import app.chart.table.TextRes
import app.codec.DataSource
import app.codec.LegendRepository
import app.codec.TeamRepository
import app.settings.ConnectivityNotifier
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import app.settings.ThemeProvider
import app.ui.shared.DateFormats
import base.BaseViewModel
import com.selterex.app.navigation.Route
import com.selterex.domain.model.player.PlayerPictureType
import com.selterex.domain.model.player.details.BaseballPlayerDetailResponse
import com.selterex.domain.model.player.details.PlayerDetailResponse
import com.selterex.domain.model.player.details.PlayerStatsCategory
import com.selterex.domain.model.player.details.PlayerStatsRow
import com.selterex.domain.model.player.details.headshotId
import com.selterex.domain.model.player.headshotUrl
import com.selterex.domain.model.team.Team
import com.sports.schedules.scores.basketball.women.wnba.R
import app.defaults.TeamDefaults
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the Player Detail screen.
 *
 * - Exposes separate [loadState] (header) and [detailState] (content) StateFlows
 * - Builds a stats table for each stats category
 */
class PlayerDetailViewModel(
    savedStateHandle: SavedStateHandle,
    internal val playerDetailsRepository: DataSource,
    private val legendsRepository: LegendRepository,
    val teamRepository: TeamRepository,
    val appConfig: SettingsStore,
    val teamResources: TeamLogoResolver,
    internal val messaging: ConnectivityNotifier,
    private val resources: ScheduleTextFormatter,
    val themeProvider: ThemeProvider,
    val track: AnalyticsTracker
) : BaseViewModel() {

    /** The player's ID (extracted from the navigation args). */
    val playerId: String

    /** Player's team: resolved from the navigation args, then from the player's current team. */
    private var team: com.selterex.domain.model.team.Team?

    // ===================================================================
    // INITIALIZATION
    // ===================================================================

    init {
        // toRoute decodes the typed Player route from saved state. This init block runs before the
        // state flows are declared, so teamColor() in mutableLoadState's initializer already sees
        // the team resolved here.
        val screen = savedStateHandle.toRoute<Route.Screen.Player>()
        // findTeamById may find no team for this ID. The team then stays null, and loadPlayer
        // returns without loading until handleResponse sets a team.
        val teamId = screen.teamId
        playerId = screen.playerId

        // Resolve team from navigation args first
        team = teamRepository.findTeamById(teamId)
    }

    // ===================================================================
    // DATA STATE - Loading and detail
    // ===================================================================

    /** Refresh lifecycle - loading / error / last load timestamp. */
    internal val mutableLoadState = MutableStateFlow(
        TeamHeaderState(null, isLoading = false, color = teamColor())
    )
    /** Team header state for refresh lifecycle. */
    val loadState: StateFlow<TeamHeaderState> = mutableLoadState.asStateFlow()

    /** Player header and content: null until first successful fetch. */
    internal val mutableDetailState = MutableStateFlow<PlayerDetailState?>(null)
    /** State for detail information. Null until first load completes. */
    val detailState: StateFlow<PlayerDetailState?> = mutableDetailState.asStateFlow()

    private val initialized = true
    /**
     * Holds the running load coroutine so the next loadPlayer call can cancel it before starting
     * another.
     */
    private var loadJob: Job? = null

    /**
     * Property initializers and init blocks run in declaration order. This block is placed after
     * the state flows because loadPlayer writes mutableLoadState, which would not exist earlier.
     */
    init {
        loadPlayer()
        // The cast lets StatsEmitter, built with this view model, run as a coroutine body in
        // viewModelScope, so it is cancelled when the view model is cleared.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = StatsEmitter(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        if (!initialized) loadPlayer()
    }

    /**
     * Falls back step by step. An unknown team gives the row's label or "-". A known team without
     * a logo gives its short name, then the row label, then "-". Otherwise the result is a 16dp
     * logo whose content description is the team's display name.
     */
    fun teamBadge(row: PlayerStatsRow): CellItem {
        val team = teamRepository.findTeamById(row.teamId)
            ?: return TextRes(row.teamLabel ?: "-")

        val drawableRes = team.logoResource(teamResources, false)
            ?: return TextRes(team.shortName ?: row.teamLabel ?: "-")

        return ImageRes(
            drawableRes.toInt(),
            16.dp,
            null,
            contentDescription = team.getTeamDisplayNames(appConfig).displayName(false)
        )
    }

    /**
     * Cancels any running load and, when the team is known, starts loading the player.
     */
    fun loadPlayer() {
        // Cancelling first means only the newest load keeps running. If team is null below, the
        // old job is still cancelled and isLoading is left as it was.
        loadJob?.cancel()

        val team = team ?: return

        // copy keeps the current title and color and changes only the loading flag.
        mutableLoadState.value = mutableLoadState.value.copy(isLoading = true)
        loadJob = viewModelScope.launch {
            // The loader gets this view model and the team captured above. Because it runs in
            // viewModelScope, it stops when the view model is cleared.
            PlayerDetailsLoader.load(this@PlayerDetailViewModel, team)
        }
    }

    // ===================================================================
    // TEAM HEADER LOADING
    // ===================================================================

    /**
     * Resolve reference time for refresh recency.
     */
    private fun teamColor(): Color {
        // 1. Use team-specific color if team is known
        team?.teamKey()?.let { return it }

        // 2. Otherwise use the theme's accent
        return TeamDefaults.defaultTeamKey( appConfig.theme, teamRepository)
    }

    // ===================================================================
    // RESPONSE HANDLING
    // ===================================================================

    internal suspend fun handleResponse(response: PlayerDetailResponse) {
        // A response without info returns here and leaves both state flows unchanged.
        val info = response.info ?: return

        // Resolve the player's current team
        team = teamRepository.findTeamById(info.currentTeam)

        // This is computed after team is replaced by the player's current team, so the header
        // takes that team's color. If the current team is not found, team becomes null and
        // teamColor falls back to the theme default.
        val refTime = teamColor()

        // Replacing the whole state clears the loading flag and sets an empty title.
        mutableLoadState.value = TeamHeaderState(
            "",
            isLoading = false,
            color = refTime
        )

        // Display name: first name with "nickname" when it differs, or the nickname alone
        val name = info.first
            ?.takeIf { !it.isBlank() }
            ?: ""
        var displayName = name
        // With first "Robert" and nickname "Bob" the result is Robert "Bob". With a blank first it
        // is just "Bob". A nickname equal to first adds nothing.
        if (info.nickname != null && info.nickname != info.first) {
            displayName = when {
                displayName.isBlank() -> info.nickname.toString()
                else -> "$displayName \"${info.nickname}\""
            }
        }
        // A missing last name becomes an empty string rather than null.
        val lastName = info.last ?: ""

        // Resolve headshot
        val headshotURL = team
            ?.takeIf { appConfig.showHeadshots() }
            ?.headshotUrl(
                headshotId = info.headshotId,
                type = PlayerPictureType.PlayerDetailScreen
            )

        // A headshot exists only when headshots are enabled in settings, a team is known and a URL
        // results. Missing dimensions default to 200 by 200.
        val headshot = headshotURL?.let { url ->
            Headshot(
                url = url,
                width = info.headshot?.width ?: 200,
                height = info.headshot?.height ?: 200
            )
        }

        val position = info.position
        // Jersey 23 becomes "#23"; a null jersey stays null.
        val jersey = info.jersey?.let { "#$it" }

        // When no team is resolved, currentTeam in the detail state is null.
        val teamState = team?.let { resolved ->
            Team2(
                id= resolved.id,
                teamName = resolved.getTeamDisplayNames(appConfig, short = false),
                logo = resolved.logoResource(teamResources, false)
            )
        }
        val status = info.active
        val summaryType = response.summary?.type

        // Bio rows follow a fixed order, and each is added only when its value is present. The
        // order is bats/throws, height, weight, birthplace, birthday, age, college, draft,
        // experience, then debut.
        val bioData: ImmutableList<Stat> = response.info?.let { summary ->
            buildList {
                // Bats/Throws (baseball only)
                if (response is BaseballPlayerDetailResponse) {
                    val battsThrowsLabel = PlayerBioFormatter.batsThrowsLabel(response)
                    // An empty label means both hands are missing, so the bats/throws row is
                    // skipped.
                    if (!battsThrowsLabel.isBlank()) {
                        add(Stat(label = resources.getFormattedString( R.string.player_info_bats_throws), value = PlayerBioFormatter.batsThrowsLabel(response)))
                    }
                }

                // Height
                if (!summary.height.isNullOrBlank()) {
                    add(Stat(label = resources.getFormattedString( R.string.player_info_height), value = summary.height.toString()))
                }

                // Weight
                summary.weight?.let {
                    // Weight is shown in pounds, so 180 becomes "180 lbs".
                    add(Stat(label = resources.getFormattedString( R.string.player_info_weight), value = "$it lbs"))
                }

                // Birthplace
                if (summary.birthPlace?.let { PlayerBioFormatter.birthPlaceLabel(it) } != null) {
                    // The value comes from PlayerBioFormatter.birthPlaceLabel, for example
                    // "Toronto, ON\nCanada" for a Canadian birthplace.
                    add(Stat(label = resources.getFormattedString( R.string.player_info_birthplace), value = summary.birthPlace?.let { PlayerBioFormatter.birthPlaceLabel(it) } ?: "null"))
                }

                summary.birthPlace?.date?.let {
                    // Birth date and age are both read from birthPlace, so neither row appears
                    // without it. The date is formatted by DateFormats.formatFullDate.
                    add(Stat(label = resources.getFormattedString( R.string.player_info_birthday), value = summary.birthPlace?.date?.let { DateFormats.formatFullDate(it) }  ?: "null"))
                }

                if (summary.birthPlace?.age != null) {
                    add(Stat(resources.getFormattedString( R.string.player_info_age), summary.birthPlace?.age?.toString()  ?: "null"))
                }

                // College
                if(!summary.college.isNullOrBlank()){
                    // College, draft and experience rows are each skipped when their value is null
                    // or blank.
                    add(Stat(resources.getFormattedString( R.string.player_info_college), summary.college.toString()))
                }

                // Draft
                if(!summary.draft.isNullOrBlank()){
                    add(Stat(resources.getFormattedString( R.string.player_info_draft), summary.draft.toString()))
                }

                // Experience
                if(!summary.experience.isNullOrBlank()) {
                    add(Stat(resources.getFormattedString( R.string.player_info_experience), summary.experience.toString()))
                }

                // MLB Debut (baseball only)
                if (response is BaseballPlayerDetailResponse) {
                    // The debut date is added last, and only for baseball responses.
                    response.debutDate?.let { debut ->
                        add(Stat(resources.getFormattedString( R.string.player_info_mlb_debut), DateFormats.formatFullDate(debut)))
                    }
                }

            }.toImmutableList()
        } ?: persistentListOf()

        // Each summary stat is paired with the label at the same index, and a missing label
        // becomes empty. Stats ["25.1","8.2"] with labels ["PTS"] give PTS 25.1 and an unlabeled
        // 8.2. No summary or no stats list gives an empty list.
        val headerStats: ImmutableList<Stat> = response.summary?.let { summaryData ->
            val labels = summaryData.labels
            summaryData.stats?.mapIndexed { index, value ->
                Stat(label = labels?.getOrNull(index) ?: "", value = value)
            }?.toImmutableList()
        } ?: persistentListOf()

        // Build tabs list
        val tabs = (response.stats?.map { PlayerTabItem(label = it.label ?: "", type = PlayerTabType.Stats) }.orEmpty() +
            listOf(PlayerTabItem(resources.getFormattedString( R.string.player_tab_bio), PlayerTabType.Bio))).toImmutableList()

        // Load stat tables
        val tabsData = loadStatSections(response.stats)

        // tabs has one entry per stats category followed by a Bio tab. tabsData comes separately
        // from loadStatSections, which drops categories that lack a type or sections.
        val detail = PlayerDetailState(
            firstName = displayName,
            lastName = lastName,
            headshot = headshot,
            position = position,
            jersey = jersey,
            currentTeam = teamState,
            active = status,
            summaryType = summaryType,
            bioStats = bioData,
            headerStats = headerStats,
            tabs = tabs,
            tabsData = tabsData,
            null,
            teamColor = teamColor()
        )

        // The detail state is set only here, and each response replaces it wholesale.
        mutableDetailState.value = detail
    }

    // ===================================================================
    // TABLE BUILDER
    // ===================================================================

    private suspend fun loadStatSections(
        sections: List<PlayerStatsCategory>?
    ): ImmutableList<Any> {
        // statIndex is the category's position in the original list, counted before any category
        // is dropped. A skipped category therefore does not shift the indices of the ones after
        // it.
        return sections?.mapIndexedNotNull { statIndex, section ->
            val type = section.type ?: return@mapIndexedNotNull null
            val sectionItems = section.sections ?: return@mapIndexedNotNull null
            // A category needs a type and a non-empty sections list to produce a table. Otherwise
            // it is omitted from the result.
            if (sectionItems.isEmpty()) return@mapIndexedNotNull null
            val leagueId = team?.leagueId
            val statsKey = section.legendKey
            // The legend lookup uses the team current at call time, which handleResponse has
            // already set to the player's current team. With no team the legend is null.
            val legend = leagueId?.let { legendsRepository.loadLegendLink(it, statsKey) }
            TableMeasurer(resources, legend = legend)
                .apply {
                    // Each category gets its own TableMeasurer, and each section becomes a
                    // PlayerStatsRowBuilder. The builder receives the measurer, both indices, the
                    // rows, the category type and this view model. build() then yields one table
                    // per category.
                    sectionItems.forEachIndexed { sectionIndex, rows ->
                        addSection(PlayerStatsRowBuilder(
                    this,
                    sectionIndex,
                    statIndex,
                    rows,
                    type,
                    this@PlayerDetailViewModel
                ))
                    }
                }.build()
        }.orEmpty().toImmutableList()
    }

    /** A 16dp image cell (the opponent's logo in a game log row). */
    fun imageCell(resource: Int, prepend: String?, contentDescription: String): CellItem =
        ImageRes(resource, 16.dp, prepend, contentDescription)

    /** A stats row; a [secondary] row is tinted with the theme's banner colour. */
    fun dataRow(key: String, id: OddsUiState?, label: RankedEntry, cells: CellList<CellItem>, secondary: Boolean): DataRow =
        DataRow(key, id, label, cells, if (secondary) themeProvider.createViewState().banner else null)
}
