/*
 * Draws the game header for the shared image on the theme's background colour. The team-tap and
 * left-logo-position callbacks are no-ops.
 */
package app.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.game.GameState
import app.header.ui.GameHeader
import app.theme.LocalAppColors

/** What the shared image shows: the game's header. */
@Composable
fun ShareImageContent(state: GameState) {
    Column(Modifier.background(LocalAppColors.current.background)) {
        GameHeader(state = state.gameHeaderState, onTeamTap = {}, leftLogoPosition = {})
    }
}
