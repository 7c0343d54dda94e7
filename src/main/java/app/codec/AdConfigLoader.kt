/*
 * Fetches a key for the ad placement, decodes its configuration on the IO dispatcher and publishes
 * it to the config flow.
 */
package app.codec

import com.selterex.domain.model.ads.AdConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdConfigLoader(private val state: AdRepository) {
    suspend fun load() {
        val key = state.adApi.queryAll(state.adPlacement)
        val cfg = if (key == null) null else withContext(Dispatchers.IO) {
            AdConfigDecoder(state.adStore, key)() as AdConfiguration?
        }
        // A missing key or a null decode result leaves the flow's previous value in place.
        if (cfg != null) state.adConfigFlow.value = cfg
    }
}
