/*
 * Turns an alarm change result into a snackbar message. It picks a success or error string by
 * type, builds a matchup or single-team label from the two team ids, and sends the formatted text
 * through messaging. Unchanged results send nothing.
 */
package app.flows

import app.settings.toDisplayNames
import app.settings.TeamNameStyle as DisplayNameStyle
import com.selterex.domain.model.alarm.AlarmMessage
import app.settings.SnackbarState
import com.sports.schedules.scores.basketball.women.wnba.R

suspend fun StartViewModel.alarmMessageCoroutine(message: AlarmMessage) {
  // Retrieve and prepare data
  val provider = resources
  val resolver = routeStateLazy.value

  // Generate message
  val notification = if (message.type == AlarmMessage.Type.Unchanged) null else {
    // Update maps to the updated or error string; every other type that reaches here maps to
    // removed or error.
    val resId = when (message.type) {
      AlarmMessage.Type.Update -> if (message.success)
        R.string.notifications_updated else R.string.notifications_error
      else -> if (message.success)
        R.string.notifications_removed else R.string.notifications_error
    }
    val context = DisplayNameStyle.let { style ->
      val teamA = resolver.findTeamById(message.teamId)?.toDisplayNames(style)
      val teamB = resolver.findTeamById(message.otherTeamId)?.toDisplayNames(style)
      teamA to teamB
    }
    val resources = provider.resources
    val text = context.let {
      val (team1, team2) = it
      // Both teams give "A @ B", only the first gives the all-games string, and otherwise the
      // label is empty.
      if (team1 != null && team2 != null) {
        "${team1.text(false)} @ ${team2.text(false)}"
      } else if (team1 != null) {
        resources.getString(R.string.all_games_for, team1.text(false))
      } else ""
    }
    resources.getString(resId, text)
  }
  if (notification != null) {
    messaging.sendMessage(SnackbarState(notification))
  }
}
