package app.settings2

import kotlinx.coroutines.flow.first

suspend fun LoadOddsData(store: AppSettings): Any? {
    val data = store.dataStore(store.context).data
    // Returns one current value; later store changes are not observed.
    return AppSettingsFlow(data, store, 6).first()
}
