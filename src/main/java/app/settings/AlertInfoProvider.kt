/*
 * Decides whether a server-configured alert dialog or sheet is due to show. Each loader returning
 * null yields false at once; otherwise the configuration's show call judges the id and install-day
 * delay.
 */
package app.settings

import app.settings.SettingsRepository as AlertConfiguration
import com.selterex.domain.model.schedule.AlertInfoDialog
import com.selterex.domain.model.schedule.AlertInfoSheet
import app.intro.IntroFlow
import kotlinx.coroutines.CoroutineDispatcher

class AlertInfoProvider(
    val configuration: AlertConfiguration,
    private val dispatcher: CoroutineDispatcher,
) {

    internal suspend fun showAlertDialog(): Boolean {

        val dialog: AlertInfoDialog = configuration.loadDialogAction() ?: return false

        return configuration

            .show(dialog.id, dialog.showAfterInstallDays, showOnlyWhenAdsArePresent = false)
    }

    suspend fun showAlertSheet(): Boolean {

        val sheet: AlertInfoSheet = configuration.loadSheetAction() ?: return false

        return configuration

            .show(sheet.id, sheet.showAfterInstallDays, showOnlyWhenAdsArePresent = sheet.respectRemoveAds == 1)
    }

    /** Opens the server's dialog, else its sheet, when one is due (the start sequence's last step). */
    suspend fun showStartupAlert(navigate: IntroFlow) = ServerAlertRouter(this, navigate).route()
}
