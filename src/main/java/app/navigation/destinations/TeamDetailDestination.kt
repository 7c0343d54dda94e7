/*
 * Shows a team's page. It gets a TeamViewModel from Hilt, keeps callbacks keyed on the
 * NavHostController, and adapts them to TeamScreen's tap handlers. Team and game taps convert
 * their ids with toInt before navigating. Alarm taps wrap the game id in AlarmKey.GameAlarm.
 * Player taps pair the athlete id with the view model's teamId in a PlayerDetailsKey.
 */
package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.player.PlayerDetailsKey
import app.team.TeamScreen
import app.team.TeamViewModel
import app.teamheader.TeamUpdate
import com.selterex.domain.model.alarm.AlarmKey
import app.teamheader.TopBarState

class TeamDetailDestination(
    val onTopBarStateChange: (TopBarState) -> Unit,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val viewModel: TeamViewModel = hiltViewModel()
        val onBackNav = remember(navController) {
            NavActionHandler(navController, 15)
        }
        val onStatClickNav = remember(navController) {
            NavActionHandler(navController, 16)
        }
        val onGameNav = remember(navController) { NavActionHandler(navController, 0) }
        val onAlarmNav = remember(navController) { NavActionHandler(navController, 1) }
        val onTeamNav = remember(navController) { NavActionHandler(navController, 4) }
        // Legend taps pass straight through. The dispatcher already takes the league id and key as
        // TeamScreen supplies them.
        val onLegendNav = remember(navController) { LegendSheetDispatcher(navController) }
        // The scaffold's callback takes every TeamUpdate; the graph hands it on typed for the schedule's bar.
        @Suppress("UNCHECKED_CAST")
        val onTeamHeaderChange = onTopBarStateChange as (TeamUpdate) -> Unit
        // viewModel.teamId is read inside the player lambda, so each PlayerDetailsKey carries the
        // team id current at the moment of the tap, not when the lambda was created.
        TeamScreen(
            viewModel,
            onTeamHeaderChange,
            onTeamTap = { teamId -> onTeamNav(teamId.toInt()) },
            onGameTap = { gameId -> onGameNav(gameId.toInt()) },
            onAlarmTap = { gameId -> onAlarmNav(AlarmKey.GameAlarm(gameId.toInt())) },
            onPlayerTap = { athleteId -> onStatClickNav(PlayerDetailsKey(athleteId, viewModel.teamId)) },
            onLegendTap = onLegendNav,
        )
    }
}
