package app.files

import android.content.Context
import app.storage.LocalStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * What reading the bundled schedule (the raw resources of the offline seed) needs: the app's
 * context for its resources and the JSON codec.
 */
class LocalScheduleStore(
    val context: Context,
    val store: LocalStore,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
