package app.alarms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.teamheader.AlarmState
import app.ui.content.BackButton
import app.ui.theme.TitleTextColor
import app.ui.toolbar.topBarWithActions

/** A back button and the alert bell, filled while an alert is set; the bell opens the alert sheet. */
@Composable
fun AlarmScreen(state: AlarmState, onBackTap: () -> Unit, onAlarmTap: (Int) -> Unit) =
    topBarWithActions({ BackButton(onBackTap) }, "", false, listOf({ AlarmBell(state.isSet) { onAlarmTap(0) } }))

@Composable
fun AlarmBell(isSet: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(if (isSet) Icons.Filled.Notifications else Icons.Outlined.Notifications, "Alerts", tint = TitleTextColor)
    }
}
