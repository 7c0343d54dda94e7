/*
 * Lists the view model's menu items as full-width rows, each showing its localized title. The row
 * equal to selected is bold and carries a check icon. Tapping any row, including the selected one,
 * passes that item to onSelect. A private extension maps each MenuItem to its string resource.
 */
package app.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.menu.MenuItem
import com.sports.schedules.scores.basketball.women.wnba.R

/** The main menu: one row per entry, the screen in view ticked; a tap hands the entry to [onSelect]. */
@Composable
fun SheetScreen(viewModel: SheetViewModel, selected: MenuItem?, onSelect: (MenuItem) -> Unit) {
    Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(vertical = 8.dp)) {
        // Rows appear in MenuItem.entries order, since that is the list SheetViewModel exposes.
        viewModel.items.forEach { item ->
            Row(
                Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(horizontal = 24.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(item.title),
                    Modifier.weight(1f),
                    fontWeight = if (item == selected) FontWeight.Bold else FontWeight.Normal,
                )
                if (item == selected) Icon(Icons.Default.Check, contentDescription = null)
            }
        }
    }
}

/**
 * The when has no else branch, so adding a MenuItem entry breaks compilation here until that entry
 * is given a title.
 */
private val MenuItem.title: Int
    get() = when (this) {
        MenuItem.Schedule -> R.string.schedule
        MenuItem.News -> R.string.news
        MenuItem.Standings -> R.string.standings
        MenuItem.BririRo -> R.string.stat_leaders
        MenuItem.Teams -> R.string.teams
        MenuItem.Draft -> R.string.draft
        MenuItem.Settings -> R.string.settings
        MenuItem.RemoveAds -> R.string.remove_ads_title
    }
