package app.team

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.alarms.AlarmBell
import app.teamheader.TeamState
import app.ui.content.BackButton
import app.ui.theme.TitleTextColor
import app.ui.toolbar.topBarWithActions

/** The team's bar: back, the title, the alert bell and the favourite star. */
@Composable
fun teamHeader(state: TeamState, onBackTap: () -> Unit, onAlarmTap: (Int) -> Unit) {
        topBarWithActions({ BackButton(onBackTap) }, state.title, false, listOfNotNull(
            state.alarmState?.let { alarm -> { AlarmBell(alarm.isSet) { onAlarmTap(0) } } },
            state.favoriteState?.let { favorite ->
                {
                    IconButton(onClick = state.onFavoriteTap) {
                        Icon(if (favorite.favorite) Icons.Filled.Star else Icons.Outlined.Star, "Favorite", tint = TitleTextColor)
                    }
                }
            },
        ))
}
