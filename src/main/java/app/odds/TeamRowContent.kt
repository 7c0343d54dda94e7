package app.odds

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Draws an OddsTeamRow as one table row. The away team sits at the start, the label in the center
 * and the home team at the end.
 */
@Composable
fun GameRowDrawer(
    item: OddsTeamRow
) {
    // All three texts share one box and are placed by align, not laid out in sequence.
    TableRowBox {
        // Each text has medium weight and 10dp of horizontal padding, so no text touches the row
        // edges.
        Text(
            text = item.away,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.align(Alignment.CenterStart).padding(horizontal = 10.dp)
        )
        Text(
            text = item.label,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 10.dp)
        )
        Text(
            text = item.home,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.align(Alignment.CenterEnd).padding(horizontal = 10.dp)
        )
    }
}
