/*
 * Wraps a remote message together with its resolved game or team, and builds the display text from
 * the message data. Title and body fall back to empty strings when the keys are absent.
 */
package app.notifications

import android.content.Context
import app.settings.ScheduleTextFormatter
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.startDate
import com.selterex.domain.model.team.Team
import com.sports.schedules.scores.basketball.women.wnba.R
import instants.minus
import instants.plus
import java.time.Instant
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.google.firebase.messaging.RemoteMessage as q_2

data class ReceivedNotification(
    val remoteMessage: q_2,
    val resources: ScheduleTextFormatter,
    val game: Game? = null,
    val team: Team? = null,
) {
    val title get() = remoteMessage.data["title"] ?: ""

    fun getMessage(context: Context): String {
        game?.let {
            val type = remoteMessage.data["type"] ?: ""
            // For start notices the text is generated by comparing the game's start with a window
            // of three minutes either side of now. For example, a start five minutes ago gives
            // game_started, and a start one minute ahead gives game_start_now.
            if (type.startsWith("game_start_") || type == "gameStart") {
                val earlyBound = Instant.now().minus(3.toDuration(DurationUnit.MINUTES))
                val lateBound = Instant.now().plus(3.toDuration(DurationUnit.MINUTES))
                return context.getString(
                    when {
                        it.start.isBefore(earlyBound) -> R.string.game_started
                        it.start.isAfter(lateBound) -> R.string.game_will_start
                        else -> R.string.game_start_now
                    },
                    resources.formatTime(it.startDate)
                )
            }
        }
        // Any other type, or a notification without a game, uses the body as sent.
        return remoteMessage.data["body"] ?: ""
    }
}
