package app.codec

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdConfigLoader(private val state: AdRepository) {
    suspend fun load() {
        val key = state.adApi.adConfigKey(state.configName)
        val cfg = if (key == null) null else withContext(Dispatchers.IO) {
            AdConfigCache(state.adStore, key).invoke()
        }
        // A missing key or null config leaves the current flow value unchanged.
        if (cfg != null) state.adConfigFlow.value = cfg
    }
}
