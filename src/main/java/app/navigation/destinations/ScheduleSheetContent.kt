/*
 * Composes the sheet screen using the source held in the shared reference. It shows whatever
 * ScheduleScreenContent last recorded there, or the caller's initial value if that screen has not
 * composed yet.
 */
package app.navigation.destinations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.sheet.SheetScreen
import app.menu.MenuItem as SheetSource
import app.sheet.SheetViewModel
import kotlin.jvm.internal.Ref

/**
 * The reference is read again on each composition rather than captured once.
 */
internal fun ScheduleSheetContent(
    selectedSchedule: Ref.ObjectRef<SheetSource>,
    navigator: NavHostController,
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<SheetViewModel>()
    SheetScreen(viewModel, selectedSchedule.element, remember(navigator) { NavActionHandler(navigator, 3) })
}
