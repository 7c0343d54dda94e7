/*
 * Stores the hide-scores toggle on the settings dispatcher, then reports the new value as the
 * hide_scores analytics property.
 */
package app.settings

import app.settings2.AppSettings
import kotlinx.coroutines.withContext
import settings.SettingsViewModel

suspend fun SettingsViewModel.hideScoresJob(hideScores: Boolean) {
    val appSettings = settings as AppSettings
    withContext(appSettings.dispatcher) {
        appSettings.setToggle(hideScores)
    }
    tracker.trackBooleanProperty("hide_scores", hideScores)
}
