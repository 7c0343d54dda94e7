package app.settings2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/** Reads the first mapped value from the settings data store. */
internal class DataSnapshotReader(
    private val store: AppSettings,
) : suspend (CoroutineScope) -> Any? {
    /**
     * first() waits past null results, so this suspends until parseApiKey yields a value.
     */
    override suspend operator fun invoke(scope: CoroutineScope) =
        store.getDataStore3(store.context).data.mapNotNull(store::parseApiKey).first()
}
