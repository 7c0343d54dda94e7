/*
 * Maps a game to its header state: each side's name, record, logo, score and winner mark, a status
 * line and a detail line. Records come from the resolver flow's current value, read once per call.
 */
package mapping

import app.header.GameHeaderState
import app.header.HeaderTeam
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.GameStatus
import com.selterex.domain.model.game.hasStarted
import com.selterex.domain.model.game.isCompleteOrForfeit
import com.selterex.domain.model.game.live
import com.selterex.domain.model.game.startDate
import com.selterex.domain.model.game.winningTeamId
import com.selterex.domain.model.schedule.ScheduleWeek
import com.selterex.domain.model.team.Team
import com.selterex.domain.model.team.TeamRecord
import com.sports.schedules.scores.basketball.women.wnba.R

fun Game.toGameHeader(
    isFavorite: Boolean,
    resources: ScheduleTextFormatter,
    teamResources: TeamLogoResolver,
    appConfig: SettingsStore,
    showTeamLogoTip: Boolean,
    week: ScheduleWeek?,
): GameHeaderState {
    // This is a snapshot, so a later change to the flow shows only when the header is built again.
    val records = teamResources.teamRecordsFlow.value
    // The score shows only once the game has started. The winner mark shows only for a complete or
    // forfeited game whose winningTeamId is this side's id.
    fun side(team: Team?, id: Int, score: Int) = HeaderTeam(
        id = id,
        name = team?.name.orEmpty(),
        record = (records[id] as? TeamRecord)?.record,
        logoId = team?.let { teamResources.resolveLogoId(it, false, false) },
        score = if (hasStarted) score.toString() else null,
        isWinner = isCompleteOrForfeit && winningTeamId == id,
    )
    // The local copy lets the smart cast to non-null hold inside the when below.
    val live = live
    // The first matching branch wins: live, final, postponed, cancelled, then start time. For
    // example, period display "Q3" and time "4:12" give "Q3 4:12".
    val status = when {
        live != null -> listOfNotNull(live.periodDisplay, live.time).joinToString(" ")
        isCompleteOrForfeit -> resources.getString(R.string.game_status_final)
        status == GameStatus.Postponed -> resources.getString(R.string.game_status_postponed)
        status == GameStatus.Cancelled -> resources.getString(R.string.game_status_cancelled)
        else -> resources.formatTime(startDate)
    }
    return GameHeaderState(
        awayTeam = side(awayTeam, awayId, awayScore),
        homeTeam = side(homeTeam, homeId, homeScore),
        status = status,
        detail = week?.name ?: resources.formatLongDate(startDate.toLocalDate()),
        isFavorite = isFavorite,
        showTeamLogoTip = showTeamLogoTip,
    )
}
