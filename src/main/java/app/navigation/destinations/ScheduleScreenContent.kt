/*
 * Composes the schedule screen and, on every composition, marks Schedule as the current sheet
 * source in a shared reference that ScheduleSheetContent reads.
 */
package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.dispatch.NavigatorAction
import app.schedule2.ScheduleScreen
import app.teamheader.TopBarState
import app.schedule2.ScheduleViewModel
import com.selterex.domain.model.alarm.AlarmKey
import app.menu.MenuItem as SheetSource
import kotlin.jvm.internal.Ref

/**
 * The last handler adapts NavActionHandler code 1 into a function of a game id that passes
 * AlarmKey.GameAlarm(gameId). Like the other handlers, it is remembered per navigator, so the
 * screen keeps the same callback instances.
 */
internal fun ScheduleScreenContent(
    selectedSchedule: Ref.ObjectRef<SheetSource>,
    onSelect: (Any?) -> Unit,
    navigator: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    // Records that the schedule screen is the one being shown.
    selectedSchedule.element = SheetSource.Schedule
    val viewModel = hiltViewModel<ScheduleViewModel>()
    ScheduleScreen(
        viewModel,
        onSelect,
        remember(navigator) { NavigatorAction(navigator, 4) },
        remember(navigator) { NavActionHandler(navigator, 0) },
        remember(navigator) { NavActionHandler(navigator, 1).let { open -> { gameId: Int -> open(AlarmKey.GameAlarm(gameId)) } } },
    )
}
