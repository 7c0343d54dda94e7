package app.ui.content

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import app.teamheader.TeamsListState
import app.ui.theme.TitleTextColor

@Composable
private fun TopBarIcon(icon: ImageVector, description: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(icon, contentDescription = description, tint = TitleTextColor)
    }
}

/** Opens the main menu sheet. */
@Composable
fun MenuButton(onClick: () -> Unit) = TopBarIcon(Icons.Filled.Menu, "Menu", onClick)

@Composable
fun BackButton(onClick: () -> Unit) = TopBarIcon(Icons.AutoMirrored.Filled.ArrowBack, "Back", onClick)

/** Opens a filter sheet. */
@Composable
fun FilterActionButton(onClick: () -> Unit) = TopBarIcon(Icons.AutoMirrored.Filled.List, "Filter", onClick)

/** Shares the game's image (the first commit's renderTintedBox in app/support/AppHelpers.kt). */
@Composable
fun ShareButton(onClick: () -> Unit) = TopBarIcon(Icons.Filled.Share, "Share", onClick)

/** The team list's: back when it was opened from another screen, else the menu. */
@Composable
fun PanelButton(state: TeamsListState, onBackTap: () -> Unit, onMenuTap: () -> Unit) {
    if (state.showBackButton) BackButton(onBackTap) else MenuButton(onMenuTap)
}

/** The sub-division choices of the stat leaders' bar, when its state has them; a pick tells [onSelect] its index. */
@Composable
fun RowScope.SubDivisionOptions(state: app.teamheader.BririRoState, onSelect: (Int) -> Unit) {
    val options = state.subDivisionOptions ?: return
    var expanded by remember { mutableStateOf(false) }
    Box {
        TopBarIcon(Icons.Filled.MoreVert, "Division") { expanded = true }
        DropdownMenu(expanded, { expanded = false }) {
            options.forEachIndexed { index, option ->
                DropdownMenuItem({ Text(option.toString()) }, { expanded = false; onSelect(index) })
            }
        }
    }
}
