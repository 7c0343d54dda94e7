/*
 * Decodes the bundled raw games resource into GamesAndWeeks with the store's serialization format,
 * off the main thread.
 */
package app.settings

import android.content.Context
import app.codec.GamesAndWeeks
import app.files.LocalScheduleStore
import app.logging.logThrowable
import app.logging.loggerFor
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.decodeFromStream

class GamesResourceLoader(private val holder: LocalScheduleStore) {

    suspend fun load(): GamesAndWeeks? {
        // The stream is opened on the caller's dispatcher, but it is read and closed on the IO
        // dispatcher.
        val stream = (holder.context as Context).resources.openRawResource(R.raw.games)
        return withContext(Dispatchers.IO) {
            try {
                holder.store.format().decodeFromStream(GamesAndWeeks.serializer(), stream)
            } catch (e: Throwable) {
                val logger = loggerFor(this)
                // Any decode failure is logged and becomes a null result instead of being
                // rethrown.
                logThrowable("decode stream: $stream", e, logger, true)
                null
            } finally {
                stream.close()
            }
        }
    }
}
