/*
 * Stores a mode setting as text inside a DataStore transaction.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import com.selterex.domain.model.config.ModeSetting
import kotlinx.coroutines.withContext

suspend fun AppSettings.saveMode(isMode: ModeSetting): Unit = withContext(dispatcher) {
    context.dataStore.edit {
        // Overwrites any earlier value with the setting's toString() text.
        it[mode] = isMode.toString()
    }
}
