/*
 * Turns each game update from the repository's gameState flow into the list of score rows for that
 * game, and publishes it through scoresFlow. Football and hockey plays become one row each, with a
 * period header row inserted whenever the period changes. Baseball rows come from toBaseballItems,
 * and basketball and soccer yield no rows. Each update replaces the whole state with the rows, an
 * empty-state label (set only when there are no rows) and the premium flag read at that moment.
 */
package app.scores.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.GameViewModel
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.hasLimitedCoverage
import com.selterex.domain.model.game.isBaseball
import com.selterex.domain.model.game.isHockey
import com.selterex.domain.model.game.isPostSeason
import com.selterex.domain.model.game.sport
import com.selterex.domain.model.game.team
import com.selterex.domain.model.game.plays.football.FootballScoreType
import com.selterex.domain.model.league.Sport
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class GameScoresViewModel(
    private val gameRepository: GameViewModel,
    private val resourceProvider: ScheduleTextFormatter,
    private val teamResources: TeamLogoResolver,
    dispatcher: CoroutineDispatcher,
    private val appConfig: SettingsStore
) : ViewModel() {

    /**
     * Collectors see no rows, no label and no premium flag until the first non-null game arrives.
     */
    private val scoresState = MutableStateFlow(ScoresState(persistentListOf(), null, false))
    val scoresFlow = scoresState.asStateFlow()

    init {
        // flowOn also covers the onEach before it, so onGameUpdate runs on the given dispatcher.
        // launchIn ties the collection to viewModelScope, so it stops when the view model is
        // cleared.
        gameRepository.gameState.onEach(::onGameUpdate).flowOn(dispatcher).launchIn(viewModelScope)
    }

    private suspend fun onGameUpdate(game: Game?) {
        // A null game leaves the published state exactly as it was.
        if (game == null) return
        val item = when (game.sport) {
            Sport.Football -> footballItems(game)
            Sport.Baseball -> baseballItems(game)
            Sport.Hockey -> hockeyItems(game)
            Sport.Basketball, Sport.Soccer -> emptyList()
        }
        val newItems = item.toImmutableList()
        // An update without items keeps the items already shown
        val emptyState = if (newItems.isEmpty() && scoresState.value.items.isNotEmpty()) scoresState.value.items else newItems
        // The label reads the repository's current game rather than the parameter. Limited
        // coverage is checked before the active-game case, so a limited-coverage game never gets
        // an in-game message. For example, an active hockey game with no rows gets
        // game_empty_scores_ingame_nhl.
        val emptyLabel = if (emptyState.isEmpty()) {
            val game = gameRepository.gameState.value
            when {
                game == null -> R.string.empty_string
                game.hasLimitedCoverage -> R.string.game_scores_not_available
                gameRepository.isGameActive() -> if (game.isHockey) {
                    R.string.game_empty_scores_ingame_nhl
                } else if (game.isBaseball) {
                    R.string.game_empty_scores_ingame_mlb
                } else {
                    R.string.game_empty_scores_ingame
                }
                game.isBaseball -> R.string.game_empty_scores_mlb
                game.isHockey -> R.string.game_empty_scores_nhl
                else -> R.string.game_empty_scores
            }
        } else null
        val usePremium = appConfig.isPremium()
        // The state is rebuilt on every update, so a change in premium status also shows up after
        // the next game update.
        scoresState.value = ScoresState(emptyState, emptyLabel, usePremium)
    }

    private fun footballItems(g: Game): List<ScoreItem> {
        var lastPeriod = 0
        val list = ArrayList<ScoreItem>()
        // If there are no plays or no football scores, the result is an empty list.
        val scores = g.plays?.footballScores ?: return list
        for ((index, s) in scores.withIndex()) {
            val period = s.quarter
            // lastPeriod starts at 0, so the first scored quarter always gets a header. Quarters
            // 1, 1, 2 give: header 1, play, play, header 2, play. A null quarter adds no header
            // and leaves lastPeriod unchanged.
            if (period != null && period.toInt() != lastPeriod) {
                lastPeriod = period.toInt()
                list.add(g.periodItem(lastPeriod))
            }
            // If the team lookup finds nothing, the name and description fall back to empty
            // strings and the logo to null.
            val team = g.team(s.teamId)
            list.add(
                SettingsDatabase(
                key = "play-$index",
                text = when (s.scoreType) {
                    null -> "Score"
                    FootballScoreType.Touchdown -> resourceProvider.getFormattedString(R.string.touchdown)
                    FootballScoreType.FieldGoal -> resourceProvider.getFormattedString(R.string.field_goal)
                    FootballScoreType.Safety -> resourceProvider.getFormattedString(R.string.safety)
                    FootballScoreType.ExtraPoint -> resourceProvider.getFormattedString(R.string.extra_point)
                    FootballScoreType.TwoPointConversion -> resourceProvider.getFormattedString(R.string.two_point_conversion)
                    FootballScoreType.Unknown -> resourceProvider.getFormattedString(R.string.score)
                },
                description = if (!s.time.isNullOrBlank()) "${s.time}: ${s.description ?: ""}" else s.description ?: "",
                teamName = team?.shortName() ?: "",
                teamLogoId = team?.teamLogoId(teamResources),
                teamContentDescription = team?.toDisplayNames()?.displayName() ?: "",
                homeScore = s.homeScore,
                awayScore = s.awayScore,
                homeTeamScored = s.teamId?.toInt() == g.homeId,
                driveSummary = s.driveSummary
            ))
        }
        return list;
    }

    private suspend fun baseballItems(g: Game): List<ScoreItem> {
        // Each element produced by Z9.n_2.Q0 expands into zero or more rows, which are appended in
        // order. Missing plays or missing baseball scores give an empty list.
        return g.plays?.baseballScores?.let { Z9.n_2.Q0(it) }?.flatMapTo(ArrayList<ScoreItem>()) { it.toBaseballItems(g, appConfig, teamResources) } ?: emptyList()
    }

    private fun hockeyItems(g: Game): List<ScoreItem> {
        var lastPeriod = 0
        val list = ArrayList<ScoreItem>()
        // This follows the same period-header rule as football, keyed on period. The row text puts
        // the event, when it is not blank, before the localized goal string. The row key uses the
        // play's index in scores.
        g.plays?.scores?.forEachIndexed { i, it ->
            val period = it.period
            if (period != null && period.toInt() != lastPeriod) {
                lastPeriod = period.toInt()
                list.add(g.periodItem(lastPeriod))
            }
            val team = g.team(it.teamId)
            list.add(
                SettingsDatabase(
                key = "play-$i",
                text = if (!it.event.isNullOrBlank()) "${it.event} ${resourceProvider.getFormattedString(R.string.goal)}" else resourceProvider.getFormattedString(R.string.goal),
                description = if (!it.time.isNullOrBlank()) "${it.time}: ${it.description ?: ""}" else it.description ?: "",
                teamName = team?.shortName() ?: "",
                teamLogoId = team?.teamLogoId(teamResources),
                teamContentDescription = team?.toDisplayNames()?.displayName() ?: "",
                homeScore = it.homeScore,
                awayScore = it.awayScore,
                homeTeamScored = it.teamId?.toInt() == g.homeId,
                driveSummary = null
            )
            )
        }

        return list
    }

    /**
     * Builds a header row keyed by period number. The league supplies the label, which takes the
     * post-season flag into account.
     */
    private fun Game.periodItem(period: Int) = PeriodItem(
        key = "period-$period",
        label = appLeague.getPeriodLabel(period, isPostSeason),
        homeLogoResource = homeTeam?.teamLogoId(teamResources),
        awayLogoResource = awayTeam?.teamLogoId(teamResources),
        homeShortName = homeTeam?.shortName() ?: "",
        awayShortName = awayTeam?.shortName() ?: "",
        homeContentDescription = homeTeam?.toDisplayNames()?.displayName() ?: "",
        awayContentDescription = awayTeam?.toDisplayNames()?.displayName() ?: ""
    )
}
