package app.flows

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.settings.SettingsRepository
import app.settings2.SettingsStore
import kotlinx.coroutines.flow.first

/** The start values of the app's settings store, as StartViewModel reads them. */
internal val SettingsRepository.store: StartSettings get() = StartSettings(dataSource as SettingsStore)

internal class StartSettings(private val settings: SettingsStore) {
    /** The server's appUpgradeAvailable: while it is set the app opens on its default screen. */
    suspend fun getAlertsFlow(): Boolean = settings.getTeam() == true

    /** The server's initial screen ("stats", "standings", "news", "teams", "draft"). */
    suspend fun getStartAction(): String? = with(settings) { context.dataStore.data.first()[defaultMenuPreference] }

    suspend fun setLastUpdated(time: Long) {
        with(settings) { context.dataStore.edit { it[lastUpdatedPreference] = time } }
    }

    private companion object {
        val lastUpdatedPreference = longPreferencesKey("lastUpdated")
    }
}
