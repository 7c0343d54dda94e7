package app.settings

import android.content.pm.ActivityInfo
import app.ui.TeamDatabase
import kotlinx.coroutines.flow.first

suspend fun LockOrientationTask(state: TeamDatabase) {
    val activity = state.activity as c.k_2
    // Reads one current value; null or false leaves orientation unspecified, and later changes are
    // not applied.
    val lockPortrait = (state.appConfig as SettingsStore).languageFlow.first()
    activity.setRequestedOrientation(
        if (lockPortrait == true) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    )
}
