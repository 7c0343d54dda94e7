/*
 * Holds the team schedule tab's ui state and row types, and builds the text of a game row.
 * gameDetails picks the date, or the week's name in football, and a status. The status is a win or
 * loss with the score, a final, postponed or cancelled text, "TBD", or the start time. Score
 * hiding and the TV, radio and weather switches are suspend reads of the settings store. The
 * alarm, score and abbreviation helpers feed the row fields.
 */
package app.schedule

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import app.codec.AlarmNotifier
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.StartingGameChecker
import app.settings.TeamLogoResolver
import app.settings.gameListAndScreenSettingLoader
import app.settings.gameScreenSettingLoader
import app.settings2.AppSettings
import app.settings2.StageBranchingFlow
import app.ui.shared.DateFormats
import app.ui.text.TeamDisplayName
import app.ui.themed.ThemedButtonBarState
import com.selterex.domain.model.alarm.alarmKey
import com.selterex.domain.model.app.isFootball
import com.selterex.domain.model.alarm.getAlarmKey
import com.selterex.domain.model.alarm.hasAnyNotification
import com.selterex.domain.model.config.ChannelSetting
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.GameStatus
import com.selterex.domain.model.game.Weather
import com.selterex.domain.model.game.isCompleteOrForfeit
import com.selterex.domain.model.game.isHome
import com.selterex.domain.model.game.isTimeTBD
import com.selterex.domain.model.game.startDate
import com.selterex.domain.model.game.startDay
import com.selterex.domain.model.game.winningTeamId
import com.selterex.domain.model.schedule.ScheduleWeek
import com.selterex.domain.model.team.TeamRecord
import com.selterex.domain.model.weather.forLocale
import com.sports.schedules.scores.basketball.women.wnba.R
import java.time.LocalDate
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The team schedule tab: its rows, the row to scroll to, and the list / month switch. */
data class ContentState(
    val items: ImmutableList<ScheduleListItem> = persistentListOf(),
    val isSeasonView: Boolean = false,
    val scrollToIndex: Int = 0,
    @StringRes val emptyMessageRes: Int? = null,
    val selectedLabels: ThemedButtonBarState? = null,
)

typealias TeamScheduleUiState = ContentState

/**
 * Game rows default their key to "game-<id>" and week headers to "week-header-<title>", so two
 * week headers with the same title share a key.
 */
sealed interface ScheduleListItem {
    val key: String
}

/**
 * The height is in dp and is turned into a Dp where the row is drawn.
 */
data class ScheduleSpacer(val height: Float, override val key: String) : ScheduleListItem
data class ScheduleDivider(override val key: String) : ScheduleListItem
data class MonthHeader(override val key: String, val header: String) : ScheduleListItem
data class SeasonHeader(override val key: String, val title: String) : ScheduleListItem
data class WeekHeader(val title: String, override val key: String = "week-header-$title") : ScheduleListItem
data class WeekItems(val items: ImmutableList<WeekRowData>, override val key: String) : ScheduleListItem

/**
 * isComplete decides whether the row shows the alarm icon.
 */
data class GameRow(
    val gameId: Int,
    val isHome: Boolean,
    val isComplete: Boolean,
    val opponent: OpponentInfo,
    val details: GameDetails,
    val broadcast: BroadcastInfo,
    override val key: String = "game-$gameId",
) : ScheduleListItem

/**
 * The row shows rank before the name, bolds the name of a favourite, and puts the record in the
 * detail line.
 */
data class OpponentInfo(
    val names: TeamDisplayName,
    val record: String?,
    val isFavorite: Boolean,
    val rank: String?,
    val seed: String?,
    val color: Color?,
)

/** The date (or week) of a game, its time or result, and whether an alarm is set. */
data class GameDetails(val date: String, val status: String, val resultColor: Color?, val hasAlarm: Boolean)

/**
 * Blank values are dropped where the row joins them.
 */
data class BroadcastInfo(val tv: String?, val radio: String?, val weather: String?)

/** One day of the month grid; an empty cell when [day] is null. */
data class WeekRowData(
    val day: Int? = null,
    val seasonTag: String? = null,
    val awayHomeAbbr: String? = null,
    val startTime: String? = null,
    val result: String? = null,
    val score: String? = null,
    val resultColor: Color? = null,
    val gameId: Int? = null,
    val games: ImmutableList<GameSummary>? = null,
)

/**
 * When a month cell has no game id of its own, it takes the id of its first game.
 */
data class GameSummary(val text: String, val gameId: Int)

/**
 * These colour the status of a finished game whose score is shown: WinColor when the team won,
 * LossColor otherwise.
 */
val WinColor = Color(0xFF2E7D32)
val LossColor = Color(0xFFC62828)

/**
 * Months are not zero-padded, so March of a year gives "<year>-3", and as text "-10" sorts before
 * "-3".
 */
fun LocalDate.formatKey(): String = "$year-$monthValue"

/**
 * Metric unless the default locale's country is one of the three listed. An empty country counts
 * as metric.
 */
fun Context.isMetric(): Boolean = Locale.getDefault().country.uppercase() !in setOf("US", "LR", "MM")

/**
 * The temperature is formatted for the UK locale when metric and the US locale otherwise. An empty
 * temperature is dropped, so the result can be only the description, or empty.
 */
fun Weather.weatherInfo(isMetric: Boolean): String =
    listOfNotNull(temperature?.forLocale(if (isMetric) Locale.UK else Locale.US)?.takeIf { it.isNotEmpty() }, description)
        .joinToString(" ")

/**
 * Takes the first length characters of the short name in upper case, e.g. length 3 gives at most
 * three letters.
 */
fun com.selterex.domain.model.team.Team.teamAbbreviation(length: Int): String = shortName.take(length).uppercase()

/**
 * Looks the team up by id in the synced records. A missing entry, or one that is not a TeamRecord,
 * gives null.
 */
fun TeamLogoResolver.teamRecord(teamId: Int): TeamRecord? = teamRecordsRepository.getRecords()[teamId] as? TeamRecord

/** A game alarm decides by its notifications; without one, an alarm on either team counts. */
fun AlarmNotifier.hasAlarm(game: Game): Boolean =
    getAlarm(game.alarmKey)?.hasAnyNotification
        ?: listOfNotNull(game.homeTeam, game.awayTeam).any { getAlarm(it.getAlarmKey()) != null }

/** The score as the team's side first, e.g. "80-72". */
fun Game.scoreText(teamId: Int): String = if (isHome(teamId)) "$homeScore-$awayScore" else "$awayScore-$homeScore"

/**
 * Postponed and Cancelled get their own strings, and every other status reads as final.
 */
fun Game.statusText(resources: ScheduleTextFormatter, hideScores: Boolean): String = resources.getString(
    when (status) {
        GameStatus.Postponed -> R.string.status_postponed
        GameStatus.Cancelled -> R.string.status_cancelled
        else -> R.string.status_final
    },
)

/**
 * Hidden scores or an unfinished game give the final string. Otherwise it is a win when
 * winningTeamId matches the team, and a loss in any other case.
 */
@StringRes
fun Game.basketballResultRes(teamId: Int, hideScores: Boolean): Int = when {
    hideScores || !isCompleteOrForfeit -> R.string.status_final
    winningTeamId == teamId -> R.string.result_win
    else -> R.string.result_loss
}

/** The date (the week's name in football) and, for a finished game, its result, else its start time. */
suspend fun gameDetails(
    game: Game,
    teamId: Int,
    hasAlarm: Boolean,
    appConfig: SettingsStore,
    week: ScheduleWeek?,
    resources: ScheduleTextFormatter,
): GameDetails {
    // Read first because both the status text and its colour depend on it.
    val hideScores = appConfig.hideScores(game)
    // Football uses the week's name when a week with a name is given. Every other case uses the
    // short start date.
    val date = week?.takeIf { game.appLeague.isFootball }?.name ?: resources.formatShortDate(game.startDay)
    // A level score never counts here, so a finished 80-80 game falls through to the final text of
    // the next branch.
    val complete = game.isCompleteOrForfeit && game.homeScore != game.awayScore
    val status = when {
        // For an away team losing 72-80, scoreText puts the team's side first and the status reads
        // "L 72-80".
        complete && !hideScores -> "${if (game.winningTeamId == teamId) "W" else "L"} ${game.scoreText(teamId)}"
        // Catches finished games whose score is hidden or level, plus postponed and cancelled
        // games.
        game.status in setOf(GameStatus.Completed, GameStatus.Forfeit, GameStatus.Postponed, GameStatus.Cancelled) ->
            game.statusText(resources, hideScores)
        // A game with an unknown start time shows "TBD" instead of a clock time.
        game.isTimeTBD -> "TBD"
        else -> resources.formatTime(game.startDate)
    }
    // Colour is set only in the case where the W/L text is shown.
    val color = if (complete && !hideScores) (if (game.winningTeamId == teamId) WinColor else LossColor) else null
    return GameDetails(date, status, color, hasAlarm)
}

fun ScheduleTextFormatter.string(@StringRes id: Int): String = getString(id)

/** Scores are hidden for today's games while "hide today's scores" is on. */
suspend fun SettingsStore.hideScores(game: Game): Boolean = StartingGameChecker(this, game).isStartingToday()

/**
 * TV shows only when the loaded setting equals GameListAndScreen.
 */
suspend fun SettingsStore.showTv(): Boolean = gameListAndScreenSettingLoader() == ChannelSetting.GameListAndScreen

/**
 * Radio follows the game-screen setting, compared to the same GameListAndScreen value.
 */
suspend fun SettingsStore.showRadio(): Boolean = gameScreenSettingLoader() == ChannelSetting.GameListAndScreen

@Suppress("UNCHECKED_CAST")
suspend fun SettingsStore.showWeather(): Boolean {
    // settings must be an AppSettings, and the cast throws otherwise.
    val store = settings as AppSettings
    // Reads only the first value of the flow. Both null and false count as off.
    return (StageBranchingFlow(with(store) { store.context.dataStore }.data, store, 5) as Flow<Boolean?>).first() == true
}
