/*
 * Shows the theme choices from the view model's uiState as a list, one row per option keyed by its
 * id. Each row draws a radio mark, an optional logo, the label and a colour dot. A tap on the row
 * passes the option to selectTheme and then closes the sheet through onDismiss.
 */
package app.teamtheme

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import settings.TeamThemeViewModel

/** The team-theme sheet: favourite teams, the colours, then every team; a tap stores the theme and closes. */
object TeamThemeScreens {
    @Composable
    fun TeamThemeSheet(viewModel: TeamThemeViewModel, onDismiss: () -> Unit) {
        val options by viewModel.uiState.collectAsState()
        LazyColumn {
            items(options, key = { it.id }) { option ->
                Row(
                    Modifier.fillMaxWidth().clickable {
                        // The choice reaches the view model before onDismiss runs.
                        viewModel.selectTheme(option)
                        onDismiss()
                    }.padding(horizontal = 18.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null, so the row's clickable handles every tap, including taps on
                    // the radio mark.
                    RadioButton(selected = option.selected, onClick = null)
                    option.logo?.let { Image(painterResource(it), null, Modifier.padding(start = 8.dp).size(28.dp)) }
                    Text(option.label, Modifier.weight(1f).padding(start = 12.dp))
                    // The clip comes before the background, so the fill is a 20dp circle.
                    Box(Modifier.size(20.dp).clip(CircleShape).background(option.color))
                }
            }
        }
    }
}
