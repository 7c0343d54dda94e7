package app.settings2

import kotlinx.coroutines.flow.first

suspend fun LoadTeamData(store: AppSettings): Any? {
    val data = store.dataStore(store.context).data
    // first() suspends until the store emits, then returns that value.
    return AppSettingsFlow(data, store, 7).first()
}
