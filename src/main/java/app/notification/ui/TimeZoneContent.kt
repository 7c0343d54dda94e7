/*
 * Lists time-zone options from the view model's uiState. Tapping a row passes that option's
 * timeZoneId to selectTimeZone and then closes the sheet through onDismiss. ResourceTitledContent
 * places a title read from a string resource above any sheet content.
 */
package app.notification.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import settings.TimeZoneViewModel
import settings.selectTimeZone

/** The time-zone sheet's list: the automatic entry, then every zone with its offset; a tap stores it and closes. */
@Composable
fun TimeZoneContent(viewModel: TimeZoneViewModel, onDismiss: () -> Unit) {
    val options by viewModel.uiState.collectAsState()
    LazyColumn {
        // A null timeZoneId is keyed as "auto", so only one option may have a null id and no real
        // zone id may equal "auto".
        items(options, key = { it.timeZoneId ?: "auto" }) { option ->
            Row(
                Modifier.fillMaxWidth().clickable {
                    // The choice is handed to the view model before onDismiss runs, so closing the
                    // sheet comes after the selection.
                    viewModel.selectTimeZone(option.timeZoneId)
                    onDismiss()
                }.padding(horizontal = 18.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With onClick null the radio button does not handle taps itself; the whole row's
                // clickable does.
                RadioButton(selected = option.selected, onClick = null)
                Text(option.label, Modifier.weight(1f).padding(start = 12.dp))
                // The offset text appears only when the option has one.
                option.offset?.let { Text(it) }
            }
        }
    }
}

/** A sheet's title from resources above its content. */
@Composable
fun ResourceTitledContent(titleRes: Int, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // The two padding values set 18 dp horizontally and 12 dp vertically.
        Text(stringResource(titleRes), Modifier.padding(18.dp, 12.dp), fontSize = 17.sp, fontWeight = FontWeight.Medium)
        content()
    }
}
