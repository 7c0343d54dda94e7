/*
 * Turns an incoming Firebase message into a ReceivedNotification and passes it to
 * processInBackground. A numeric game_id leads to a game lookup, and otherwise team_id drives a
 * team lookup. Any thrown error is logged, and the message is still processed without a game or a
 * team.
 */
package app.notifications

import com.selterex.app.notification.SportsMessagingService
import kotlinx.coroutines.CoroutineScope
import app.logging.logError
import app.logging.logger
import java.util.logging.Level
import com.google.firebase.messaging.RemoteMessage as q_2

suspend fun SportsMessagingService.onMessageReceived(
    scope: CoroutineScope,
    remoteMessage: q_2
) {
    try {
        val gameId = remoteMessage.data["game_id"]?.toIntOrNull()
        if (gameId == null) {
            val teamId = remoteMessage.data["team_id"]?.toIntOrNull()
            // teamId is null when team_id is absent or not an integer, and it is passed to the
            // lookup as it is.
            val team = teamRepository.findTeamById(teamId)
            processInBackground(
                ReceivedNotification(
                    remoteMessage = remoteMessage,
                    resources = resources,
                    team = team
                )
            )
        } else {
            val game = gameRepository.fetchLeague(gameId)
            // A game id with no matching game drops the message after a warning; this is the only
            // path that produces no notification.
            if (game == null) {
                scope.logger().log(
                    Level.WARNING,
                    "Game Message Received, game is null ${remoteMessage.from}, ${remoteMessage.messageId}",
                    null as Throwable?
                )
            } else {
                processInBackground(
                    ReceivedNotification(
                        remoteMessage = remoteMessage,
                        resources = resources,
                        game = game
                    )
                )
            }
        }
    } catch (e: Throwable) {
        logError("onMessageReceived: $remoteMessage", e, scope.logger(), true)
        processInBackground(
            ReceivedNotification(
                remoteMessage = remoteMessage,
                resources = resources
            )
        )
    }
}
