package app.settings2

import kotlinx.coroutines.flow.first

suspend fun LoadScheduleData(store: AppSettings): Any? {
    val data = store.dataStore(store.context).data
    // first() takes a single snapshot and ignores later emissions.
    return AppSettingsFlow(data, store, 1).first()
}
