package app.settings2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/** Reads the first mapped value from the settings data store. */
internal class DataSnapshotCounter(
    private val store: AppSettings,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Only the first non-null parseApiKeys result is returned; this suspends until one appears.
     */
    override suspend operator fun invoke(scope: CoroutineScope) =
        store.getDataStore3(store.context).data.mapNotNull { store.parseApiKeys(it) }.first()
}
