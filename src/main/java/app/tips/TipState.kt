package app.tips

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.settings.TeamEvent
import app.ui.TeamFilter
import com.sports.schedules.scores.basketball.women.wnba.R

/** The tip popup on screen: where it points, its text, and whether it is showing. */
data class TipState(
    val width: Dp,
    val offset: TeamFilter,
    val position: Alignment.Horizontal,
    val messageResId: Int,
    val action: TeamEvent,
    val isCurrentlyShown: Boolean,
) {
    companion object {
        /** The menu tip, under the menu button at the top start. */
        val Menu = TipState(
            width = 220.dp,
            offset = TeamFilter(8, 2),
            position = Alignment.Start,
            messageResId = R.string.tip_menu,
            action = TeamEvent.Menu,
            isCurrentlyShown = true,
        )
    }
}
