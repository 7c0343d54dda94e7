/*
 * Renders the injuries tab from the view model's state flow. It shows a centered message when
 * there are no rows and a message is set. Otherwise it shows a lazy list with one layout per row
 * kind.
 */
package injury

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sports.schedules.scores.basketball.women.wnba.R

/** The injuries of both teams: a header per team, then its injured players with status and practice. */
@Composable
fun InjuriesContent(viewModel: InjuryViewModel) {
    val state by viewModel.uiState.collectAsState()
    val message = state.emptyMessage
    // With no rows and no message, the code falls through to an empty list instead of the message.
    if (state.items.isEmpty() && message != null) {
        Text(stringResource(message), Modifier.fillMaxWidth().padding(24.dp), textAlign = TextAlign.Center)
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        itemsIndexed(state.items) { index, item ->
            when (item) {
                is Headshot -> Text(item.text, Modifier.padding(start = 16.dp, top = 16.dp, bottom = 6.dp), fontWeight = FontWeight.Bold)
                CloseCommand -> Text(stringResource(R.string.no_injuries_team), Modifier.padding(16.dp))
                is InfoRow -> Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // Missing parts are dropped before the join. For example, name "A", no
                    // position and jersey "7" give "A #7".
                    Text(listOfNotNull(item.playerName, item.position, item.jersey?.let { "#$it" }).joinToString(" "))
                    // Status and practice are resource ids resolved here. Absent parts are dropped
                    // and the rest are joined with a middle dot.
                    Text(listOfNotNull(item.status?.let { stringResource(it) }, item.practice?.let { stringResource(it) }, item.description).joinToString(" · "))
                }
            }
            // After each row's content, an InjuryItemLambda is built from the row's index, 0 and
            // the whole state, then invoked with it as receiver.
            with(InjuryItemLambda(index, 0, state)) { invoke() }
        }
    }
}
