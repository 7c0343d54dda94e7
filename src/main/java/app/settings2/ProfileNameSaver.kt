/*
 * Suspend action that writes a fixed name into the AppSettings data store when it is invoked.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

/** Writes [name] to the settings data store. */
internal class ProfileNameSaver(
    private val store: AppSettings,
    private val name: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The edit call applies the changes made by saveName as one atomic write.
        store.getDataStore3(store.context).edit { store.saveName(it, name) }
    }
}
