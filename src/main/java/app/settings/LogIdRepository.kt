package app.settings

import app.settings2.PreferencesStore as LogDataSource
import app.nav.LogIdProvider
import java.util.UUID

/**
 * Provides a stored random count and a stored log ID, creating and saving
 * each one the first time it is requested.
 *
 * The log ID is the first 12 characters of a random UUID without dashes.
 */
class LogIdRepository(private val logDataSource: LogDataSource) : LogIdProvider {

    var count: Int = 0

    /**
     * Returns the stored count if there is one; otherwise picks a value in 0..9999 inclusive and
     * passes it to logDataSource before returning it.
     */
    suspend fun nextRandomCount(): Int {
        return logDataSource.loadOddsData() ?: run { (0..9999).random()
            .also { new: Int -> logDataSource.loadLinesForKind(new) } }
    }

    override suspend fun createId(): String {
        // The UUID string has 36 characters, 4 of them dashes, so 32 hex remain and the first 12
        // become the ID.
        return logDataSource.loadAllLines() ?: run { UUID.randomUUID().toString().replace("-", "", ignoreCase = false)
            .substring(0, 12).also { it: String -> logDataSource.loadLinesForKey(it) } }
    }

    suspend fun refreshCount() {
        count = nextRandomCount()
    }
}
