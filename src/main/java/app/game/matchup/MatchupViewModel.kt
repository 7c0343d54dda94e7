/*
 * Builds the matchup screen's state for one game: an info box with venue, broadcast, weather and
 * ticket details, a side-by-side team record table, and a probable pitchers table. Every rebuild
 * goes through updateState, which runs when the network becomes available, on each emission of the
 * held game, and on each distinct emission of the league's team season stats. A mutex serializes
 * these triggers. The stats collection lives in collectJob, which is cancelled on pause and
 * restarted on resume. Each rebuild publishes a single MatchupUiState copy, so the UI sees one
 * consistent snapshot.
 */
package app.game.matchup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.app.hasPlayerDetails
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.isBaseball
import com.selterex.domain.model.game.isCancelledOrPostponed
import com.selterex.domain.model.game.isCollege
import com.selterex.domain.model.game.isCompleteCancelledPostponedOrForfeit
import com.selterex.domain.model.game.isHockey
import com.selterex.domain.model.game.isNFL
import com.selterex.domain.model.game.isPreseason
import com.selterex.domain.model.game.isWNBA
import com.selterex.domain.model.game.lastRecordGames
import com.selterex.domain.model.game.startDay
import com.selterex.domain.model.player.firstInitialLast
import com.selterex.domain.model.player.headshotId
import com.selterex.domain.model.player.headshotUrl
import com.selterex.domain.model.stats.StatsOrder
import com.selterex.domain.model.team.isDiv1OrFBS
import com.selterex.domain.model.team.sameConference
import com.selterex.domain.model.team.sameDivision
import com.selterex.domain.model.weather.forLocale
import com.sports.schedules.scores.basketball.women.wnba.R
import app.nav.AppInfo
import app.settings.SettingsStore as AppConfig
import app.settings.ConnectivityMonitor as ConnectivityObserver
import app.settings.GameViewModel as GameHolder
import app.settings.ConnectivityNotifier as Messaging
import app.settings.ScheduleTextFormatter as ResourceProvider
import app.settings.TeamLogoResolver as TeamResources
import app.boxscore.teamLabel
import com.selterex.domain.model.team.TeamRecord
import app.codec.ConferenceRepository
import java.time.LocalDate
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.player.toHandedness
import app.player.PlayerDetailsKey
import app.ui.themed.TeamSide
import app.codec.DivisionRepository
import app.codec.TeamStatsRepository as TeamSeasonStatsRepository
import app.lifecycle.PauseResumeObserver as PauseResumeAware
import app.ui.themed.RowTheme

class MatchupViewModel(
    connectivityObserver: ConnectivityObserver,
    private val teamSeasonStatsRepository: TeamSeasonStatsRepository,
    private val messaging: Messaging,
    private val appConfig: AppConfig,
    private val resourceProvider: ResourceProvider,
    private val conferenceRepository: ConferenceRepository,
    private val divisionRepository: DivisionRepository,
    private val teamResources: TeamResources,
    private val appInfo: AppInfo,
    private val gameHolder: GameHolder,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel(), PauseResumeAware {

    /**
     * Starts with all four sections null until the first updateState finishes. This flow is public
     * and mutable, while uiState is its read-only view.
     */
    val uiStateFlow = MutableStateFlow(MatchupUiState(null, null, null, null))
    val uiState: StateFlow<MatchupUiState> = uiStateFlow.asStateFlow()

    /**
     * Holds the current team stats collection. Each subscribeToGame call replaces it, so only one
     * such collection runs at a time.
     */
    private var collectJob: Job? = null

    /**
     * Serializes updateState, which can be fired concurrently from the network callback, the game
     * flow and the stats flow.
     */
    private val updateMutex = Mutex()

    init {
        // Rebuilding when the network returns lets sections that depend on fetched data fill in
        // after the screen was opened offline.
        connectivityObserver.observeNetwork(
            viewModelScope,
            onAvailable = { updateState() },
        )
        // Every game emission rebuilds all sections. updateState reads the game again through
        // getGame rather than using the emitted value.
        gameHolder.game
            .onEach { updateState() }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)

        // If no game is held yet, this returns without collecting, and stats collection only
        // starts on a later resume.
        subscribeToGame()
    }

    /**
     * Returns early and keeps the previous state when no game is held. Sections are built in
     * sequence while holding the lock and then written in one copy, so collectors never see a
     * partly updated state.
     */
    private suspend fun updateState(): Unit = updateMutex.withLock {
        val game = getGame() ?: return
        val state = uiStateFlow.value

        // Uses the first locale of the app resources' configuration. That locale decides
        // temperature formatting and whether the venue country is shown.
        val infoBox = buildTicketInfo(resourceProvider.context.resources.configuration.locales[0], game)
        val recordBox = buildRecordSection()
        val pitcherBox = buildPitcherSection()

        uiStateFlow.value = state.copy(
            infoBox = infoBox,
            recordBox = recordBox,
            pitcherBox = pitcherBox,
            emptyMessage = getEmptyMessageRes(),
        )
    }

    /**
     * Maps a few short conference names to longer labels, for example "AL" becomes "American". Any
     * other short name passes through unchanged, including null when the conference isn't found.
     */
    private suspend fun getConferenceName(id: Int): String? {
        return conferenceRepository.findConference(id)?.shortName.let {
            when (it) {
                "E" -> "East"
                "W" -> "West"
                "AL" -> "American"
                "NL" -> "National"
                else -> it
            }
        }
    }

    /**
     * NFL games use the division's full name and other leagues use its short name. The two
     * baseball Central divisions are shortened further, for example "NL Central" becomes "NL
     * Cent". Returns null when the division isn't found.
     */
    private suspend fun getDivisionName(id: Int): String? {
        val division = divisionRepository.findDivision(id)
        val name = if (getGame()?.isNFL == true) {
            division?.name
        } else {
            division?.shortName
        }
        return when (name) {
            "AL Central" -> "AL Cent"
            "NL Central" -> "NL Cent"
            else -> name
        }
    }

    /**
     * Picks the text shown when sections are empty. The checks run in order, so a cancelled
     * preseason game gets the empty string, and a baseball game more than a week out gets the MLB
     * text rather than the check-back text.
     */
    private fun getEmptyMessageRes(): Int {
        val game = getGame() ?: return R.string.empty_string
        return when {
            game.isCancelledOrPostponed -> R.string.empty_string
            game.isPreseason -> R.string.game_empty_matchup_preseason
            game.isBaseball -> R.string.game_empty_matchup_mlb
            // isAfter is strict: counting today as day 0, a game starting on day 8 gets the
            // check-back text and one on day 7 does not.
            game.startDay.isAfter(LocalDate.now().plusDays(7)) -> R.string.game_empty_matchup_check_back
            else -> R.string.game_empty_matchup
        }
    }

    /**
     * Current value of the holder's game flow, or null when no game is loaded.
     */
    fun getGame(): Game? = gameHolder.game.value

    /**
     * TV and radio are blanked when their settings are off; the remaining fields are derived from
     * the game and the locale.
     */
    private suspend fun buildTicketInfo(locale: Locale, game: Game): Info {
        val tv = if (appConfig.showTv()) game.tv else null
        val radio = if (appConfig.showRadio()) game.radio else null

        // The weather row appears only if a description, icon or temperature exists. With
        // temperature text T, winds W and an icon, the text is "T W" and the description is left
        // out. Without an icon it becomes "T D W", with any missing part skipped.
        val weatherRow: Weather? = game.weather?.let { weather ->
            val hasContent = !weather.description.isNullOrBlank() || weather.icon != null || weather.temperature != null
            if (hasContent) {
                var s: String = weather.temperature?.forLocale(locale).orEmpty()
                val winds = weather.winds
                if (weather.icon != null && winds != null) {
                    s += if (s.isBlank()) winds else " $winds"
                } else {
                    val description = weather.description
                    if (description != null) s += if (s.isBlank()) description else " $description"
                    if (winds != null) s += if (s.isBlank()) winds else " $winds"
                }
                Weather(s, weather.icon?.let { resourceProvider.context.weatherIconRes(it) })
            } else null
        }

        val venueName = game.venue?.name

        // Needs a city, otherwise there is no location. Example: city "Toronto", state "ON",
        // country "can", for a user whose locale country differs, gives "Toronto, ON CAN". Without
        // a state it gives "Toronto, CAN". A country of US or USA is never appended.
        val location = game.venue?.let { venue ->
            val country = locale.country
            if (!venue.city.isNullOrBlank()) {
                var venueCountry = venue.country?.uppercase()
                // the venue's country is only shown outside the US and outside the user's own country
                if (venueCountry == "USA" || venueCountry == "US" || country?.uppercase() == venueCountry) {
                    venueCountry = null
                }
                if (!venue.state.isNullOrBlank()) {
                    listOfNotNull("${venue.city}, ${venue.state}", venueCountry).joinToString(" ")
                } else {
                    listOfNotNull(venue.city, venueCountry).joinToString(", ")
                }
            } else null
        }

        val bowlName = game.bowl

        val link = when {
            game.isCompleteCancelledPostponedOrForfeit || appConfig.hideTicketLinks() -> null
            game.ticketPrice != null -> {
                resourceProvider.getFormattedString(R.string.url_game_tickets, game.id) to resourceProvider.getFormattedString(R.string.buy_tickets_from, game.ticketPrice!!)
            }
            else -> when (game.appLeague) {
                AppLeague.WCBB -> null
                AppLeague.CFB, AppLeague.CBB -> if (game.homeTeam?.isDiv1OrFBS(conferenceRepository) == true) {
                    resourceProvider.getFormattedString(R.string.url_game_tickets, game.id) to resourceProvider.getFormattedString(R.string.buy_tickets)
                } else null
                else -> resourceProvider.getFormattedString(R.string.url_game_tickets, game.id) to resourceProvider.getFormattedString(R.string.buy_tickets)
            }
        }?.let { (url, label) ->
            TicketLink(url = url, label = label)
        }

        return Info(stadium = venueName, stadiumLocation = location, bowl = bowlName, weather = weatherRow, tv = tv, radio = radio, ticketLink = link)
    }

    /**
     * Returns null unless both teams exist, both have a TeamRecord in the records repository keyed
     * by team id, and both have played at least one game. Rows appear in this order: conference
     * (college only), overall, division or conference (pro leagues other than WNBA), last N, and
     * streak.
     */
    private suspend fun buildRecordSection(): BannerPosition? {
        val game = getGame() ?: return null

        val homeTeamEntity = game.homeTeam ?: return null
        val awayTeamEntity = game.awayTeam ?: return null

        // A repository entry that isn't a TeamRecord is treated as missing, which drops the whole
        // section.
        val homeTeam = teamResources.teamRecordsRepository.getRecords()[homeTeamEntity.id] as? TeamRecord ?: return null
        val awayTeam = teamResources.teamRecordsRepository.getRecords()[awayTeamEntity.id] as? TeamRecord ?: return null

        if (awayTeam.gamesPlayed <= 0 || homeTeam.gamesPlayed <= 0) return null

        val rows = mutableListOf<Record>().apply {
            buildRecordRow(
                title = resourceProvider.getFormattedString(R.string.record_conference),
                home = homeTeam.conferenceRecord,
                away = awayTeam.conferenceRecord,
                enabled = game.isCollege,
            )?.let { add(it) }

            buildRecordRow(
                title = resourceProvider.getFormattedString(R.string.record),
                home = homeTeam.record,
                away = awayTeam.record,
                enabled = true,
            )?.let { add(it) }

            // A shared division takes priority over a shared conference. A missing id falls back
            // to 0, and a null lookup result falls back to the generic title.
            if (!game.isCollege && !game.isWNBA) {
                if (homeTeamEntity.sameDivision(awayTeamEntity)) {
                    val name = getDivisionName(homeTeamEntity.divisionId ?: 0) ?: resourceProvider.getFormattedString(R.string.record_division)
                    // This row skips the enabled check but is still dropped when both values are
                    // blank.
                    buildRecordRowAlways(
                        title = name,
                        home = homeTeam.divisionRecord,
                        away = awayTeam.divisionRecord,
                    )?.let { add(it) }
                } else if (homeTeamEntity.sameConference(awayTeamEntity)) {
                    val name = getConferenceName(homeTeamEntity.conferenceId ?: 0) ?: resourceProvider.getFormattedString(R.string.record_conference)
                    buildRecordRowAlways(
                        title = name,
                        home = homeTeam.conferenceRecord,
                        away = awayTeam.conferenceRecord,
                    )?.let { add(it) }
                }
            }

            // Only a window of 5 gets the last-5 title; any other value uses the last-10 title.
            // The row also requires both teams to have played more games than the window. For
            // example, with a window of 10, a team at exactly 10 games hides the row.
            val length = game.lastRecordGames
            buildRecordRow(
                title = resourceProvider.getFormattedString(
                    when (length) {
                        5 -> R.string.record_last_5
                        else -> R.string.record_last_10
                    },
                ),
                home = homeTeam.lastRecord,
                away = awayTeam.lastRecord,
                enabled = homeTeam.gamesPlayed > length && awayTeam.gamesPlayed > length,
            )?.let { add(it) }

            buildRecordRow(
                title = resourceProvider.getFormattedString(R.string.record_streak),
                home = homeTeam.streak,
                away = awayTeam.streak,
                enabled = true,
            )?.let { add(it) }
        }

        if (rows.isEmpty()) return null

        // The home team takes the left image and the away team the right, matching the left and
        // right values in each row.
        return BannerPosition(
            rows = rows.toImmutableList(),
            imgLeft = homeTeamEntity.teamLabel(4),
            imgRight = awayTeamEntity.teamLabel(4),
        )
    }

    /**
     * Returns null only when neither probable pitcher is known. A missing side shows "Unknown"
     * with empty stats. The first rows are a header and the names, followed by stat rows whose
     * order decides which side is highlighted.
     */
    private suspend fun buildPitcherSection(): ImmutableList<MatchupTableRow>? {
        val game = getGame() ?: return null

        val home = game.probablePitchers?.home
        val away = game.probablePitchers?.away

        if (home == null && away == null) return null

        return persistentListOf<MatchupTableRow>(
            ProbableHeader(
                title = resourceProvider.getFormattedString(R.string.probable_pitchers),
                homeAbbreviation = game.homeTeam?.shortName.orEmpty(),
                awayAbbreviation = game.awayTeam?.shortName.orEmpty(),
            ),
            PitchersRow(
                key = "pp-names",
                homePitcher = Pitcher(
                    name = home?.firstInitialLast ?: "Unknown",
                    extra = home?.jersey,
                    hand = home?.hand?.toHandedness(),
                    headshotUrl = if (appConfig.showHeadshots()) game.homeTeam?.headshotUrl(home?.headshotId) else null,
                    playerLink = home?.id.let { playerId ->
                        if (appInfo.app.hasPlayerDetails && !playerId.isNullOrBlank()) {
                            // A link is built only when the app has player detail screens and the
                            // pitcher id is not blank; otherwise the name has no link.
                            PlayerDetailsKey(
                                playerId = playerId,
                                teamId = game.homeId,
                            )
                        } else null
                    },
                ),
                awayPitcher = Pitcher(
                    name = away?.firstInitialLast ?: "Unknown",
                    extra = away?.jersey,
                    hand = away?.hand?.toHandedness(),
                    headshotUrl = if (appConfig.showHeadshots()) game.awayTeam?.headshotUrl(away?.headshotId) else null,
                    playerLink = away?.id.let { playerId ->
                        if (appInfo.app.hasPlayerDetails && !playerId.isNullOrBlank()) {
                            PlayerDetailsKey(
                                playerId = playerId,
                                teamId = game.awayId,
                            )
                        } else null
                    },
                ),
            ),
            buildSideRow(
                id = "pp-record",
                title = resourceProvider.getFormattedString(R.string.record),
                home = home?.stats?.record,
                away = away?.stats?.record,
                isRecord = true,
            ),
            buildSideRow(
                id = "pp-ip",
                title = resourceProvider.getFormattedString(R.string.innings_pitched),
                home = home?.stats?.inningsPitched,
                away = away?.stats?.inningsPitched,
            ),
            buildSideRow(
                id = "pp-era",
                title = resourceProvider.getFormattedString(R.string.era),
                home = home?.stats?.era,
                away = away?.stats?.era,
                order = StatsOrder.Ascending,
            ),
            buildSideRow(
                id = "pp-whip",
                title = resourceProvider.getFormattedString(R.string.whip),
                home = home?.stats?.whip,
                away = away?.stats?.whip,
                order = StatsOrder.Ascending,
            ),
            buildSideRow(
                id = "pp-k",
                title = resourceProvider.getFormattedString(R.string.strike_outs),
                home = home?.stats?.strikeOuts,
                away = away?.stats?.strikeOuts,
                order = StatsOrder.Descending,
            ),
            buildSideRow(
                id = "pp-hits",
                title = resourceProvider.getFormattedString(R.string.hits),
                home = home?.stats?.hits,
                away = away?.stats?.hits,
                order = StatsOrder.Ascending,
            ),
            buildSideRow(
                id = "pp-walks",
                title = resourceProvider.getFormattedString(R.string.walks),
                home = home?.stats?.walks,
                away = away?.stats?.walks,
                order = StatsOrder.Ascending,
            ),
        )
    }

    // Records are compared as win-loss records (hockey aware), other stats by the given order.
    private fun buildSideRow(
        id: String,
        title: String,
        home: String?,
        away: String?,
        order: StatsOrder = StatsOrder.Unordered,
        isRecord: Boolean = false,
    ): SideRow {
        // TeamSide takes the away value first and then the home value, and the result marks which
        // cell wins. Records are compared with hockey rules when the held game is hockey.
        val side = if (isRecord) {
            TeamSide.fromRecords(away, home, getGame()?.isHockey == true)
        } else {
            TeamSide.fromStats(away, home, order)
        }
        // Home goes to the left cell and away to the right, so cells line up with the banner
        // images. A null value shows as empty text.
        return SideRow(
            id = id,
            title = title,
            left = RowTheme(
                value = home.orEmpty(),
                valueColor = null,
                win = side == TeamSide.Home,
            ),
            right = RowTheme(
                value = away.orEmpty(),
                valueColor = null,
                win = side == TeamSide.Away,
            ),
        )
    }

    /**
     * Cancels any earlier collection before starting a new one, so repeated calls such as on each
     * resume don't stack collectors. distinctUntilChanged skips equal repeated emissions. The
     * stats value itself isn't read here; each new emission only triggers updateState.
     */
    fun subscribeToGame() {
        val game = getGame() ?: return
        collectJob?.cancel()

        collectJob = teamSeasonStatsRepository.fetchTeamStats(game.leagueId, null).distinctUntilChanged()
            .onEach { updateState() }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Stops the stats collection while paused. The network and game triggers started in init keep
     * running.
     */
    override fun onPause() {
        collectJob?.cancel()
        collectJob = null
    }

    /**
     * Restarts stats collection, which is a no-op if no game is held.
     */
    override fun onResume() {
        subscribeToGame()
    }

}

/**
 * A row is kept only when it is enabled and at least one side has non-blank text. A null side
 * shows "-", so home "5-3" with away null gives "5-3" against "-". A blank but non-null side stays
 * blank.
 */
private fun buildRecordRow(title: String, home: String?, away: String?, enabled: Boolean): Record? {
    if (enabled && (!home.isNullOrBlank() || !away.isNullOrBlank())) {
        return Record(
            title = title,
            home = home ?: "-",
            away = away ?: "-",
        )
    }
    return null
}

/**
 * Same as buildRecordRow with enabled fixed to true, so only the blank check can drop the row.
 */
private fun buildRecordRowAlways(title: String, home: String?, away: String?): Record? =
    buildRecordRow(title, home, away, enabled = true)
