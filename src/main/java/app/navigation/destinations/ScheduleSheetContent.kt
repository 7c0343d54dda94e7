package app.navigation.destinations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
// waits for the main menu sheet (app/sheet): import app.sheet.SheetScreen
import app.menu.MenuItem as SheetSource
// waits for the main menu sheet (app/sheet): import app.sheet.SheetViewModel
import kotlin.jvm.internal.Ref

/**
 * Reads selectedSchedule.element while composing, so the sheet shows whichever source was last
 * written, such as Schedule from ScheduleScreenContent.
 */
internal fun ScheduleSheetContent(
    selectedSchedule: Ref.ObjectRef<SheetSource>,
    navigator: NavHostController,
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    // waits for the main menu sheet (app/sheet): val viewModel = hiltViewModel<SheetViewModel>()
    // waits for the main menu sheet (app/sheet): SheetScreen(viewModel, selectedSchedule.element, remember(navigator) { NavActionHandler(navigator, 3) })
}
