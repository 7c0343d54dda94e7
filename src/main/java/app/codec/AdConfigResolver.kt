/*
 * Looks up the stored API key for the given key, returning null if none, and decodes the
 * configuration on the IO dispatcher.
 */
package app.codec

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdConfigResolver(private val state: LoadSheetAction, private val key: String) {
    suspend fun resolve(): Any? {
        val apiKey = state.store.adConfigKey(key) ?: return null
        return withContext(Dispatchers.IO) { AdConfigDecoder(state.parser, apiKey).invoke() }
    }
}
