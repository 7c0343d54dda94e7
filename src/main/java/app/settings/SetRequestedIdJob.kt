/*
 * Records the id on the view model first, then persists it on the settings dispatcher.
 */
package app.settings

import app.settings2.AppSettings
import kotlinx.coroutines.withContext

suspend fun SettingsViewModel.setRequestedIdJob(id: Int) {
    gameRepositoryId = id
    val appSettings = settings as AppSettings
    withContext(appSettings.dispatcher) {
        appSettings.setFlag(id)
    }
}
