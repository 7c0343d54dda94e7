/*
 * Runs the data source's loadDialog on that source's own dispatcher and returns its nullable
 * string unchanged.
 */
package app.settings

import kotlinx.coroutines.withContext

class SourceLoader(
    private val sourceHolder: SettingsRepository
) {
    suspend fun load(): String? {
        return withContext(sourceHolder.dataSource.dispatcher) {
            sourceHolder.dataSource.loadDialog()
        }
    }
}
