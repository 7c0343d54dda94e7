/*
 * Builds the reset app and clear notifications rows, which only raise a caller-owned dialog flag
 * when tapped.
 */
package settings

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.scores.ui.SettingsSection
import com.sports.schedules.scores.basketball.women.wnba.R

@Composable
internal fun ResetAppSetting(dialog: MutableState<Boolean>) = dialog.let {
    // Sets the flag to true only. Nothing here sets it back to false; that is left to whoever owns
    // the state.
    SettingsSection(Modifier.clickable { it.value = true }, title = stringResource(R.string.pref_reset_app))
}

@Composable
internal fun ClearNotificationsSetting(dialog: MutableState<Boolean>) = dialog.let {
    SettingsSection(Modifier.clickable { it.value = true }, title = stringResource(R.string.pref_clear_notifications))
}
