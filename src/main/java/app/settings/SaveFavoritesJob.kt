/*
 * Writes the given favourite ids to app settings, switching to the settings dispatcher for the
 * write.
 */
package app.settings

import app.settings2.AppSettings
import kotlinx.coroutines.withContext
import settings.SettingsViewModel

suspend fun SettingsViewModel.saveFavoritesJob(favoriteIds: Set<Int>) {
    val appSettings = settings as AppSettings
    withContext(appSettings.dispatcher) {
        appSettings.setFavorites(favoriteIds)
    }
}
