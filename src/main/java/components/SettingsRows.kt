/*
 * Compose settings rows: a switch row and a row that opens a dropdown of options, plus two helpers
 * that map broadcast and theme choices to string resource ids through the mapping functions.
 * Neither row holds a setting itself. Each reports a change through its callback, and the caller
 * passes the new value back in as checked or selectedOption.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import mapping.channelLabel
import mapping.preferenceLabel
import settings.BroadcastOption
import settings.DarkMode
import settings.SettingOption

/** A row with a title and a switch; tapping the row or the switch flips it. */
@Composable
fun SettingsToggle(title: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onChange(!checked) }.padding(horizontal = 18.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the title all the width left over, which pushes the switch to the row's
        // end.
        Text(title, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

/** A row with a title and the selected value; tapping opens the options. */
@Composable
fun <T> ClickableSetting(title: String, selectedOption: String, options: ImmutableList<SettingOption<T>>, onChange: (T) -> Unit) {
    // Whether the menu is open lives only in this composition. remember keeps it across
    // recompositions, and it starts closed again when the row re-enters the composition.
    var expanded by remember { mutableStateOf(false) }
    Box {
        Row(
            Modifier.fillMaxWidth().clickable { expanded = true }.padding(horizontal = 18.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, Modifier.weight(1f))
            Text(selectedOption)
        }
        // Dismissing the menu or picking an option closes it. A pick also reports the option's
        // value rather than its label, so T never has to be a string.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { option ->
                DropdownMenuItem(text = { Text(option.label) }, onClick = {
                    expanded = false
                    onChange(option.value)
                })
            }
        }
    }
}

/**
 * Both helpers return a string resource id, not text; the caller resolves it.
 */
fun optionLabel(option: BroadcastOption): Int = channelLabel(option)

fun themeModeLabel(mode: DarkMode): Int = preferenceLabel(mode)
