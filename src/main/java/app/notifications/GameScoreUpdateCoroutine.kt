/*
 * Applies a score push to the stored game, then shows the notification inside the app as a
 * snackbar or a plain text message. Stored scores only move forward, because each side keeps the
 * larger of the stored and the incoming value, and the save runs on the repository's dispatcher.
 * The snackbar gets a view action unless the user is already on that game's or team's screen.
 */
package app.notifications

import app.settings.SnackbarState
import com.selterex.app.navigation.Route
import com.selterex.app.notification.SportsMessagingService
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.withContext

suspend fun SportsMessagingService.gameScoreUpdate(
    receivedNotification: ReceivedNotification
) {
    receivedNotification.game?.let { game ->
        val homeScore = receivedNotification.remoteMessage.data["home_score"]?.toIntOrNull() ?: -1
        val awayScore = receivedNotification.remoteMessage.data["away_score"]?.toIntOrNull() ?: -1
        if (game.homeScore < homeScore || game.awayScore < awayScore) {
            // Example: stored 70–65 with incoming 72 and -1 saves 72–65.
            val updatedGame = game.copy(homeScore = maxOf(game.homeScore, homeScore), awayScore = maxOf(game.awayScore, awayScore))
            val repository = gameRepository
            withContext(repository.dispatcher) {
                repository.saveGames(listOf(updatedGame))
            }
        }
    }
    val message = "${receivedNotification.title}\n${receivedNotification.getMessage(applicationContext)}"
    if (receivedNotification.game != null) {
        // The action is left out here because it would only navigate to the screen the user is
        // already on.
        if ((appConfig.currentRoute as? Route.Screen.Game)?.id == receivedNotification.game.id) {
            messaging.sendMessage(SnackbarState(message))
        } else {
            messaging.sendMessage(SnackbarState(message, resources.getFormattedString(R.string.view_game), Route.Screen.Game(receivedNotification.game.id)))
        }
    } else if (receivedNotification.team != null) {
        if ((appConfig.currentRoute as? Route.Screen.Team)?.id == receivedNotification.team.id) {
            messaging.sendMessage(SnackbarState(message))
        } else {
            messaging.sendMessage(SnackbarState(message, resources.getFormattedString(R.string.view_team), Route.Screen.Team(receivedNotification.team.id)))
        }
    } else {
        messaging.showTextMessage(message)
    }
}
