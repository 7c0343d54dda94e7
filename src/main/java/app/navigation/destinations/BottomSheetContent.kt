/*
 * Builds the body of a bottom sheet chosen by an integer kind. Each branch gets its own view model
 * through hiltViewModel and passes it, with a navigator callback, to the matching sheet
 * composable. The returned lambda runs inside a ColumnScope and receives the back stack entry, but
 * it never reads it.
 */
package app.navigation.destinations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.dispatch.NavigatorAction
import app.draft2.DraftSheet
import app.draft2.DraftViewModel
import app.notification.ui.ScheduleFilterUi
import app.notification.ui.showNotificationSettings
import app.notification.ui.showTimeZonePicker
import app.promo.PromoViewModel
import app.promo.ui.PromoDialog
import app.removeads.RemoveAdsViewModel
import app.removeads.ui.ResizeCommand
import app.schedule.filter.ScheduleFilterViewModel
import app.teamtheme.TeamThemeScreens
import notifications.AlarmEditViewModel
import settings.TeamThemeViewModel
import settings.TimeZoneViewModel

// kind picks which bottom sheet this content shows.
internal fun BottomSheetContent(
    navigator: NavHostController,
    kind: Int,
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    when (kind) {
        // Kinds 0 to 5 each select one sheet. Any other value, such as 6 or -1, falls through to
        // the team-theme sheet in the else branch.
        0 -> {
            val viewModel = hiltViewModel<RemoveAdsViewModel>()
            // remember(navigator) keeps one NavigatorAction per navigator across recompositions,
            // so the sheet gets a stable callback. Each branch builds its action with a different
            // integer code, here 7.
            ResizeCommand.RemoveAdsSheet(viewModel, remember(navigator) { NavigatorAction(navigator, 7) })
        }
        1 -> {
            val viewModel = hiltViewModel<AlarmEditViewModel>()
            showNotificationSettings(viewModel, remember(navigator) { NavigatorAction(navigator, 9) })
        }
        2 -> {
            val viewModel = hiltViewModel<ScheduleFilterViewModel>()
            ScheduleFilterUi.renderFilterDialog(viewModel, remember(navigator) { NavigatorAction(navigator, 10) })
        }
        3 -> {
            val viewModel = hiltViewModel<DraftViewModel>()
            DraftSheet(viewModel, remember(navigator) { NavigatorAction(navigator, 11) })
        }
        4 -> {
            val viewModel = hiltViewModel<PromoViewModel>()
            PromoDialog(viewModel, remember(navigator) { NavigatorAction(navigator, 12) })
        }
        5 -> {
            val viewModel = hiltViewModel<TimeZoneViewModel>()
            showTimeZonePicker(viewModel, remember(navigator) { NavigatorAction(navigator, 13) })
        }
        else -> {
            val viewModel = hiltViewModel<TeamThemeViewModel>()
            TeamThemeScreens.TeamThemeSheet(viewModel, remember(navigator) { NavigatorAction(navigator, 14) })
        }
    }
}
