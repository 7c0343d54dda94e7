/*
 * Wraps the time zone and theme row contents in clickable Containers and passes each tap to the
 * caller's callback.
 */
package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.scores.ui.Container

/**
 * clickable comes before padding, so the 8dp vertical padding is part of the tap area.
 */
@Composable
internal fun TimeZoneSetting(callback: () -> Unit, state: SettingsState) = Container(
    Modifier
        .clickable { callback() }
        .padding(vertical = 8.dp)
) { TimeZoneContent(state) }

@Composable
internal fun ThemeSetting(callback: () -> Unit, state: SettingsState) = Container(
    Modifier
        .clickable { callback() }
        .padding(vertical = 8.dp)
) { ThemeContent(state) }
