/*
 * Draws the draft board's team filter sheet: a header of two buttons around a title, then one row
 * per team from the view model's state. Taps change no row directly; they launch the view model's
 * suspend calls in its viewModelScope, and the rows update when the collected state emits.
 */
package app.draft2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.draft2.DraftItemContent.Divider
import app.schedule.filter.TeamId
import app.schedule.filter.TeamRowItem
import app.theme.LocalAppColors
import kotlinx.coroutines.launch

/** The draft board's team filter: a checked team's picks are the ones the board shows; none checked shows all. */
@Composable
fun DraftSheet(viewModel: DraftViewModel, onClose: () -> Unit) {
    val state by viewModel.state.collectAsState()
    val colors = LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Runs refreshItems in the view model's scope, so the call goes on even if the sheet
        // leaves composition first.
        TextButton(onClick = { viewModel.viewModelScope.launch { viewModel.refreshItems() } }) { Text("Clear") }
        Text("Teams", color = colors.text, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        TextButton(onClick = onClose) { Text("Done") }
    }
    LazyColumn {
        // Row ids are the list keys and must be distinct, since LazyColumn throws on a duplicate
        // key.
        items(state.items, key = { it.id }) { row ->
            DraftFilterRow(row, state.showingImages) {
                // The row's filterItem must be a TeamId; its id is what toggleFavorite receives.
                viewModel.viewModelScope.launch { viewModel.toggleFavorite((row.filterItem as TeamId).id) }
            }
            Divider()
        }
    }
}

/**
 * The row and its checkbox share onTap, so tapping either toggles the same team.
 */
@Composable
private fun DraftFilterRow(row: TeamRowItem, showImage: Boolean, onTap: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onTap).padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val logo = row.logo
        // The logo and its spacer show only when images are on and the row has a logo.
        if (showImage && logo != null) {
            Image(painterResource(logo), contentDescription = null, modifier = Modifier.size(28.dp))
            Spacer(Modifier.width(12.dp))
        }
        Text(
            row.teamName.displayName(false) + if (row.isFavorite) " \u2605" else "",
            Modifier.weight(1f),
            color = LocalAppColors.current.text,
            fontSize = 16.sp,
        )
        // The new checked value is ignored; the box keeps row.isChecked until the state brings a
        // changed row.
        Checkbox(checked = row.isChecked, onCheckedChange = { onTap() })
    }
}
