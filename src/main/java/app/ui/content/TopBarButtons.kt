package app.ui.content

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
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

/** The team list's: back when it was opened from another screen, else the menu. */
@Composable
fun PanelButton(state: TeamsListState, onBackTap: () -> Unit, onMenuTap: () -> Unit) {
    if (state.showBackButton) BackButton(onBackTap) else MenuButton(onMenuTap)
}

/** The stat leaders' bar: the menu and the title; the type and sub-division pickers are on the screen's button bar. */
@Composable
fun TopBar(state: app.teamheader.BririRoState, onMenuTap: () -> Unit, onStatLeaderOptionSelection: (Int) -> Unit, onSubDivisionOptionSelection: (Int) -> Unit) =
    app.ui.toolbar.topBar({ MenuButton(onMenuTap) }, androidx.compose.ui.res.stringResource(com.sports.schedules.scores.basketball.women.wnba.R.string.stat_leaders), false, !state.includeBorder)
