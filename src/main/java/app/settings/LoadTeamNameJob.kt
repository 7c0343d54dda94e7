/*
 * Reads the stored team name on the store's dispatcher; if that name is null, it returns
 * appInfo.buildDate instead.
 */
package app.settings

import app.settings.SettingsRepository as AlertConfiguration
import app.settings2.SettingsStore
import kotlinx.coroutines.withContext

suspend fun AlertConfiguration.loadTeamNameJob() =
    (dataSource as SettingsStore).let { store ->
        withContext(store.dispatcher) { store.getTeamName() }
    } ?: appInfo.buildDate
