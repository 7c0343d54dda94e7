/*
 * Picks a dialog or a sheet for the server alert, loads it on the configured dispatcher, waits,
 * then navigates to the matching route.
 */
package app.settings

import app.settings.AlertInfoProvider as AlertController
import app.alerts.LoadDialogAction
import app.alerts.LoadSheetAction
import com.selterex.app.navigation.Route
import com.selterex.domain.model.schedule.delay
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ServerAlertRouter(
    private val owner: AlertController,
    private  val blockNav : (Route) -> Unit
) {

    suspend fun route() {

        // The dialog takes priority, and if neither check is true, nothing navigates.
        if (owner.showAlertDialog()) {
            val other = withContext(owner.configuration.dispatcher) { LoadDialogAction(owner.configuration)() }
            val delay = other?.delay
            // Uses the loaded alert's delay, or half a second if the load returned null or carried
            // no delay.
            val duration = delay ?: 0.5.toDuration(DurationUnit.SECONDS)
            kotlinx.coroutines.delay(duration)
            blockNav(Route.Dialog.ServerAlert)
        } else {
            if (owner.showAlertSheet()) {
                val other = withContext(owner.configuration.dispatcher)
                { LoadSheetAction(owner.configuration)() }

                val delay = other?.delay
                val duration = delay ?: 0.5.toDuration(DurationUnit.SECONDS)
                // Uses the same fallback delay as the dialog path.
                kotlinx.coroutines.delay(duration)
                blockNav(Route.Sheet.ServerAlert)
            }
        }
    }
}
