/*
 * Draws a settings row with a title, the current value and an arrow icon that anchors a dropdown
 * of options. Whether the menu is open lives in the caller's MutableState. This code only reads
 * that state and sets it back to false, on dismissal or after a pick, so something else must set
 * it to true. Choosing an option reports it through onChange and then closes the menu.
 */
package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.sports.schedules.scores.basketball.women.wnba.R
import components.Container
import components.HeaderText
import components.ValueText
import icons.DropdownArrow
import kotlinx.collections.immutable.ImmutableList
import theme.LocalAppTheme

@Composable
fun ScoreOptionsContainer(
    title: String,
    selectedOption: String,
    expanded: MutableState<Boolean>,
    options: ImmutableList<String>,
    onChange: (String) -> Unit
) {
    // The weighted title takes the spare width, leaving the value and the icon at their natural
    // size.
    Container {
        // Title text
        HeaderText(modifier = Modifier.weight(1f), text = title)
        // Currently selected option
        ValueText(text = selectedOption)
        // Options menu, anchored to the arrow icon
        Box {
            Icon(
                imageVector = DropdownArrow,
                contentDescription = stringResource(R.string.show_options),
                modifier = Modifier.padding(16.dp),
                tint = LocalAppTheme.current.text.secondary
            )
            // The offset places the menu 10 dp below its anchor. remember keeps one dismiss lambda
            // across recompositions.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = remember { { expanded.value = false } },
                modifier = Modifier.background(LocalAppTheme.current.background.popup, RectangleShape),
                offset = DpOffset(0.dp, 10.dp)
            ) {
                // Items appear in list order. onChange runs before the menu is closed, so it still
                // sees expanded as true.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(option) },
                        onClick = {
                            onChange(option)
                            expanded.value = false
                        }
                    )
                }
            }
        }
    }
}
