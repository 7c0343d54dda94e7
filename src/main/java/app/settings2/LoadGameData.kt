package app.settings2

import kotlinx.coroutines.flow.first

suspend fun LoadGameData(store: SettingsStore): Any? {
    val data = store.dataStore4(store.context).data
    // Reads from dataStore4 and returns just the first emitted value.
    return SettingsStoreFlow(data, store, 2).first()
}
