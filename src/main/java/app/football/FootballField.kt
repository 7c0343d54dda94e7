package app.football

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.selterex.domain.model.game.field.FootballFieldInfo

/**
 * The field strip under a football game's header: end zones, the line of scrimmage (blue) and,
 * unless it is goal to go, the line to gain (yellow).
 */
@Composable
fun FootballField(modifier: Modifier, state: FootballFieldInfo) {
    Canvas(modifier) {
        val endZone = size.width / 12f
        val yard = (size.width - 2 * endZone) / 100f
        drawRect(Color(0xFF2E7D32))
        drawRect(Color(0xFF1B5E20), size = size.copy(width = endZone))
        drawRect(Color(0xFF1B5E20), topLeft = Offset(size.width - endZone, 0f), size = size.copy(width = endZone))
        val start = state.yardsFromGoalStart ?: return@Canvas
        val scrimmage = endZone + start * yard
        drawLine(Color(0xFF1E88E5), Offset(scrimmage, 0f), Offset(scrimmage, size.height), strokeWidth = 3f)
        val toGo = state.yardsToGo
        if (toGo != null && !state.isAndGoal && !state.isTouchdown) {
            val gain = (endZone + (start + toGo) * yard).coerceAtMost(size.width - endZone)
            drawLine(Color(0xFFFDD835), Offset(gain, 0f), Offset(gain, size.height), strokeWidth = 3f)
        }
    }
}
