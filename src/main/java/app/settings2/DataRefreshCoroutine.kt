package app.settings2

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.withContext

/** Stores the data refresh entry via DataStore's transactional edit. */
suspend fun AppSettings.dataRefresh(forceRefresh: Boolean): Unit = withContext(dispatcher) {
    context.dataStore.edit {
        // An existing entry is kept unless forceRefresh asks to overwrite it.
        if (it[dataRefreshKey] == null || forceRefresh) {
            it[dataRefreshKey] = DataRefresh(forceRefresh = forceRefresh)
        }
    }
}
