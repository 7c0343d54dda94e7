/*
 * Persists a TeamScheduleType on the AppSettings dispatcher, then reports its key as the
 * team_schedule user property.
 */
package app.settings

import app.settings.SettingsStore as AppConfig
import app.settings2.teamScheduleTypeUpdater
import com.selterex.domain.model.config.TeamScheduleType
import app.settings2.AppSettings
import kotlinx.coroutines.withContext

suspend fun AppConfig.saveTeamSchedule(type: TeamScheduleType) {
    val appSettings = settings as AppSettings
    withContext(appSettings.dispatcher) {
        teamScheduleTypeUpdater(appSettings, type)
    }
    // This runs only after the write returns, so a write that throws is never tracked.
    tracker.trackUserProperty("team_schedule", type.key)
}
