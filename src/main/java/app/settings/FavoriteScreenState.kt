package app.settings

import analytics.AnalyticsTracker
import app.datasource.SettingsDataSource
import app.settings2.AppSettings
import app.settings2.SettingsState
import kotlinx.coroutines.CoroutineDispatcher

class FavoriteScreenState(
    val settingsDataSource: SettingsDataSource,
    val eventTracker: AnalyticsTracker,
    val scope: CoroutineDispatcher,
) {
    /**
     * The cast runs at construction and throws unless settingsDataSource is an AppSettings.
     */
    val settings: SettingsState = (settingsDataSource as AppSettings).store
    /**
     * Starts empty; each toggle replaces it with a new set.
     */
    var favoriteIds: Set<Int> = emptySet()
}
