package app.settings2

import kotlinx.coroutines.flow.first

suspend fun LoadStandingsData(store: AppSettings): Any? {
    val data = store.dataStore(store.context).data
    // Reads one snapshot only; subsequent updates are not collected here.
    return AppSettingsFlow(data, store, 8).first()
}
